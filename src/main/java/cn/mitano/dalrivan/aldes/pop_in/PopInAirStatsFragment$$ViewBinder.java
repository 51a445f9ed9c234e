/*
 * Connects PopInAirStatsFragment to its layout: bind looks up the info_value view in the source,
 * fails if it is absent, and casts it into mInfoText; unbind clears that field.
 */
package cn.mitano.dalrivan.aldes.pop_in;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.mitano.dalrivan.aldes.R;

public class PopInAirStatsFragment$$ViewBinder<T extends PopInAirStatsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.info_value, "field 'mInfoText'");
    target.mInfoText = finder.castView(view, R.id.info_value, "field 'mInfoText'");
  }

  @Override public void unbind(T target) {
    target.mInfoText = null;
  }
}
