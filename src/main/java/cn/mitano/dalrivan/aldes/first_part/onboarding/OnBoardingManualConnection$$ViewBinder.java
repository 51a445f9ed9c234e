/*
 * Binds the manual-connection layout: the modem input and the illustration are cast to their
 * widget types and assigned, and the confirm button calls nextStep through a debounced click
 * listener.
 */
package cn.mitano.dalrivan.aldes.first_part.onboarding;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.mitano.dalrivan.aldes.R;

import com.dalrivan.keyrnel.ui_lib.AdjustableImageView;

public class OnBoardingManualConnection$$ViewBinder<T extends OnBoardingManualConnection> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.modem_input, "field 'modemInput'");
    // castView fails if the view with this id is not an EditText, so a changed widget type shows
    // up at binding time and not later as a cast error.
    target.modemInput = finder.<EditText>castView(view, R.id.modem_input, "field 'modemInput'");
    view = finder.findRequiredView(source, R.id.illustration, "field 'illustration'");
    target.illustration = finder.<AdjustableImageView>castView(view, R.id.illustration, "field 'illustration'");
    view = finder.findRequiredView(source, R.id.confirm_button, "method 'nextStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.nextStep();
      }
    });
  }

  /**
   * Both fields are cleared; the confirm button keeps its listener.
   */
  @Override public void unbind(T target) {
    target.modemInput = null;
    target.illustration = null;
  }
}
