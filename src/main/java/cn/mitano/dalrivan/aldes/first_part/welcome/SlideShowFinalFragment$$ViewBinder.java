/*
 * Connects SlideShowFinalFragment's two buttons to its click methods. bind finds each required id
 * in source and gives it a debouncing listener that calls onStartClick or onLoginClick on the
 * target. unbind has nothing to clear because no view is kept in a field.
 */
package cn.mitano.dalrivan.aldes.first_part.welcome;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.mitano.dalrivan.aldes.R;

/**
 * Binder as ButterKnife generates it: slide_final_start_button and slide_final_login_button are
 * required ids in the layout.
 */
public class SlideShowFinalFragment$$ViewBinder<T extends SlideShowFinalFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.slide_final_start_button, "method 'onStartClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onStartClick();
      }
    });
    // The same local variable is reused here; the first button already holds its own listener.
    view = finder.findRequiredView(source, R.id.slide_final_login_button, "method 'onLoginClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onLoginClick();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
