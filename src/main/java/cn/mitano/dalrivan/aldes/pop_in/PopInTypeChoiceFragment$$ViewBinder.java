/*
 * Routes clicks on the water and air product views to the same onProductClick of
 * PopInTypeChoiceFragment; it stores no fields.
 */
package cn.mitano.dalrivan.aldes.pop_in;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.mitano.dalrivan.aldes.R;

public class PopInTypeChoiceFragment$$ViewBinder<T extends PopInTypeChoiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views share one handler, which tells them apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.water_product, "method 'onProductClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onProductClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.air_product, "method 'onProductClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onProductClick(p0);
      }
    });
  }

  /**
   * Empty, because bind assigns no fields.
   */
  @Override public void unbind(T target) {
  }
}
