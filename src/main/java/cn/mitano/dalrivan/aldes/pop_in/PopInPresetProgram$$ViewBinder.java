/*
 * Connects PopInPresetProgram to its layout. bind stores the no-thanks button in its field and
 * attaches debouncing listeners that pass the clicked view to onNoThanksClick and onDiscoverClick.
 */
package cn.mitano.dalrivan.aldes.pop_in;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.mitano.dalrivan.aldes.R;

public class PopInPresetProgram$$ViewBinder<T extends PopInPresetProgram> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup gives both the mNoThanksButton field and its click listener.
    view = finder.findRequiredView(source, R.id.no_thanks_button, "field 'mNoThanksButton' and method 'onNoThanksClick'");
    target.mNoThanksButton = finder.castView(view, R.id.no_thanks_button, "field 'mNoThanksButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNoThanksClick(p0);
      }
    });
    // The discover button is bound only to a method, so no field keeps it.
    view = finder.findRequiredView(source, R.id.discover_button, "method 'onDiscoverClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDiscoverClick(p0);
      }
    });
  }

  /**
   * Only mNoThanksButton needs clearing, as it is the one stored field.
   */
  @Override public void unbind(T target) {
    target.mNoThanksButton = null;
  }
}
