/*
 * Binds the product-choice layout: the water option is stored in mWaterProduct and, like the air
 * option, sends clicks to onProductClick with the tapped view, while the no-product option calls
 * onNoProductClick.
 */
package cn.mitano.dalrivan.aldes.first_part.onboarding;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.mitano.dalrivan.aldes.R;

public class OnBoardingFirstFragment$$ViewBinder<T extends OnBoardingFirstFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.water_product, "field 'mWaterProduct' and method 'onProductClick'");
    target.mWaterProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The tapped view is passed on so that one handler can tell water from air by its id.
        target.onProductClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.air_product, "method 'onProductClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onProductClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_product, "method 'onNoProductClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onNoProductClick();
      }
    });
  }

  /**
   * Only mWaterProduct is cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mWaterProduct = null;
  }
}
