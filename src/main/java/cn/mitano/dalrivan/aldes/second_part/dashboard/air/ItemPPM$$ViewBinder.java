/*
 * Binds the single ppm_value view of an ItemPPM to mPPMValue in bind, casting it to the field's
 * type, and sets that field back to null in unbind.
 */
package cn.mitano.dalrivan.aldes.second_part.dashboard.air;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.mitano.dalrivan.aldes.R;

public class ItemPPM$$ViewBinder<T extends ItemPPM> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ppm_value, "field 'mPPMValue'");
    target.mPPMValue = finder.castView(view, R.id.ppm_value, "field 'mPPMValue'");
  }

  @Override public void unbind(final T target) {
    target.mPPMValue = null;
  }
}
