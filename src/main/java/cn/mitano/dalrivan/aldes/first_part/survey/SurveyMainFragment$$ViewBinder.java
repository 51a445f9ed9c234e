/*
 * Connects the survey screen's views to SurveyMainFragment: the pager and the progress counter are
 * bound to their fields, and taps on the continue button are forwarded with the tapped view to
 * onContinueClick.
 */
package cn.mitano.dalrivan.aldes.first_part.survey;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.mitano.dalrivan.aldes.R;

public class SurveyMainFragment$$ViewBinder<T extends SurveyMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.view_pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.counter, "field 'mCounter'");
    target.mCounter = finder.castView(view, R.id.counter, "field 'mCounter'");
    view = finder.findRequiredView(source, R.id.continue_button, "method 'onContinueClick'");
    // Debounced, so a rapid double tap is not passed on twice and cannot skip a page.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onContinueClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mPager = null;
    target.mCounter = null;
  }
}
