/*
 * Wires PopInFilter to its layout: bind stores the information view in mInformationTextView and
 * attaches click listeners that call launchLandingPage and launchWebFilterPage from the discover
 * and order buttons.
 */
package cn.mitano.dalrivan.aldes.pop_in;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.mitano.dalrivan.aldes.R;

public class PopInFilter$$ViewBinder<T extends PopInFilter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.information, "field 'mInformationTextView'");
    target.mInformationTextView = finder.castView(view, R.id.information, "field 'mInformationTextView'");
    view = finder.findRequiredView(source, R.id.discover_button, "method 'launchLandingPage'");
    // A debouncing listener is used so that repeated rapid taps do not each trigger a launch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.launchLandingPage();
      }
    });
    view = finder.findRequiredView(source, R.id.order_button, "method 'launchWebFilterPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.launchWebFilterPage();
      }
    });
  }

  /**
   * Only the text field is cleared; the button listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mInformationTextView = null;
  }
}
