/*
 * Connects PopInResultFragment to its layout. bind looks up the title, text and image views and
 * casts them into the target's fields, and unbind nulls all three.
 */
package cn.mitano.dalrivan.aldes.pop_in;

import android.view.View;

import butterknife.ButterKnife;

import cn.mitano.dalrivan.aldes.R;

public class PopInResultFragment$$ViewBinder<T extends PopInResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if its id is missing from the layout, and the description string names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
    view = finder.findRequiredView(source, R.id.image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.image, "field 'mImageView'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mText = null;
    target.mImageView = null;
  }
}
