/*
 * Wires the skip view of a SlideShowFragment layout to skipWelcomeSlides through a debouncing
 * click listener; unbind does nothing because no view field is stored on the target.
 */
package cn.mitano.dalrivan.aldes.first_part.welcome;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.mitano.dalrivan.aldes.R;

public class SlideShowFragment$$ViewBinder<T extends SlideShowFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife throws if R.id.skip is absent from the layout, and the description names the
    // method in that error.
    view = finder.findRequiredView(source, R.id.skip, "method 'skipWelcomeSlides'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipWelcomeSlides();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
