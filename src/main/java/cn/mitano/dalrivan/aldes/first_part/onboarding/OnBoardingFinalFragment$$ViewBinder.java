/*
 * Hooks the continue button of the pairing success screen to launchSurveyFragment through a
 * debounced click listener; no fields are bound, so unbind has nothing to clear.
 */
package cn.mitano.dalrivan.aldes.first_part.onboarding;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.mitano.dalrivan.aldes.R;

public class OnBoardingFinalFragment$$ViewBinder<T extends OnBoardingFinalFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding fails if the layout has no continue_button.
    view = finder.findRequiredView(source, R.id.continue_button, "method 'launchSurveyFragment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.launchSurveyFragment();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
