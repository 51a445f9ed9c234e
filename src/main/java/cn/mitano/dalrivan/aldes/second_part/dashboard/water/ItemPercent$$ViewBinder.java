/*
 * Binds the percentage text view of an ItemPercent by id on bind, casting it to the field type,
 * and nulls it on unbind so the view is not held after the layout goes.
 */
package cn.mitano.dalrivan.aldes.second_part.dashboard.water;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.mitano.dalrivan.aldes.R;

public class ItemPercent$$ViewBinder<T extends ItemPercent> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.percentage_value, "field 'mPercentageValue'");
    target.mPercentageValue = finder.castView(view, R.id.percentage_value, "field 'mPercentageValue'");
  }

  @Override public void unbind(T target) {
    target.mPercentageValue = null;
  }
}
