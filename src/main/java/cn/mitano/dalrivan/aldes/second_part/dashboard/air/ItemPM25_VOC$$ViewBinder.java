/*
 * Wires the two views of an ItemPM25_VOC to its fields. bind finds ppm_value and voc in the source
 * and casts them into mPPMValue and voc. unbind then clears both references.
 */
package cn.mitano.dalrivan.aldes.second_part.dashboard.air;

import android.view.View;

import butterknife.ButterKnife;

import cn.mitano.dalrivan.aldes.R;

public class ItemPM25_VOC$$ViewBinder<T extends ItemPM25_VOC> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ppm_value, "field 'mPPMValue'");
    target.mPPMValue = finder.castView(view, R.id.ppm_value, "field 'mPPMValue'");
    view = finder.findRequiredView(source, R.id.voc, "field 'voc'");
    target.voc = finder.castView(view, R.id.voc, "field 'voc'");
  }

  @Override public void unbind(final T target) {
    target.mPPMValue = null;
    target.voc = null;
  }
}
