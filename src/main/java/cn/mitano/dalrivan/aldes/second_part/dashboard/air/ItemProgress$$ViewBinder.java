/*
 * Binds the two views of an ItemProgress. bind finds progress_image and progress_text in the
 * source and casts them to the types of mProgressImage and mProgressText. unbind sets both fields
 * back to null.
 */
package cn.mitano.dalrivan.aldes.second_part.dashboard.air;

import android.view.View;

import butterknife.ButterKnife;

import cn.mitano.dalrivan.aldes.R;

public class ItemProgress$$ViewBinder<T extends ItemProgress> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_image, "field 'mProgressImage'");
    target.mProgressImage = finder.castView(view, R.id.progress_image, "field 'mProgressImage'");
    view = finder.findRequiredView(source, R.id.progress_text, "field 'mProgressText'");
    target.mProgressText = finder.castView(view, R.id.progress_text, "field 'mProgressText'");
  }

  @Override public void unbind(final T target) {
    target.mProgressImage = null;
    target.mProgressText = null;
  }
}
