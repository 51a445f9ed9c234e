/*
 * Binds a WaterProductionItem's range number, x label and selection image to views in the page's
 * layout, failing when any is missing. On unbind it clears the three fields.
 */
package cn.mitano.dalrivan.aldes.second_part.water_production;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.mitano.dalrivan.aldes.R;

public class WaterProductionItem$$ViewBinder<T extends WaterProductionItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.number_indicator, "field 'mNumberIndicator'");
    target.mNumberIndicator = finder.castView(view, R.id.number_indicator, "field 'mNumberIndicator'");
    view = finder.findRequiredView(source, R.id.x_label, "field 'mXLabel'");
    target.mXLabel = finder.castView(view, R.id.x_label, "field 'mXLabel'");
    // The selection image is the view whose visibility changeViewState toggles between selected
    // and unselected.
    view = finder.findRequiredView(source, R.id.selected_image, "field 'mSelectedImageView'");
    target.mSelectedImageView = finder.castView(view, R.id.selected_image, "field 'mSelectedImageView'");
  }

  @Override public void unbind(T target) {
    target.mNumberIndicator = null;
    target.mXLabel = null;
    target.mSelectedImageView = null;
  }
}
