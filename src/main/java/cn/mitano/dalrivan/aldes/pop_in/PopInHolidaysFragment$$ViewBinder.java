/*
 * Connects PopInHolidaysFragment to its layout. bind looks up each required view in source, casts
 * four of them into the target's fields, and attaches debouncing click listeners that call the
 * target's handlers for the from, to, delete and save buttons. unbind later clears those four
 * fields.
 */
package cn.mitano.dalrivan.aldes.pop_in;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.mitano.dalrivan.aldes.R;

public class PopInHolidaysFragment$$ViewBinder<T extends PopInHolidaysFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the fromButton field and the onFromClick listener; the to_button
    // lookup below does the same with toButton and onToClick.
    view = finder.findRequiredView(source, R.id.from_button, "field 'fromButton' and method 'onFromClick'");
    target.fromButton = finder.castView(view, R.id.from_button, "field 'fromButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFromClick();
      }
    });
    view = finder.findRequiredView(source, R.id.to_button, "field 'toButton' and method 'onToClick'");
    target.toButton = finder.castView(view, R.id.to_button, "field 'toButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onToClick();
      }
    });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.hand, "field 'mHandImageView'");
    target.mHandImageView = finder.castView(view, R.id.hand, "field 'mHandImageView'");
    // left_button and right_button bind only a click method, not a field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.left_button, "method 'onDeleteClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    view = finder.findRequiredView(source, R.id.right_button, "method 'onSaveClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  /**
   * Clears only the four fields set in bind; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.fromButton = null;
    target.toButton = null;
    target.mScrollView = null;
    target.mHandImageView = null;
  }
}
