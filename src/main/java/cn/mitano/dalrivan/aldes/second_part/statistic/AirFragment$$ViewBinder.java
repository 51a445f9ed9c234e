/*
 * Binds the view with ID chart to the target's mLineChart after the parent binder has bound its
 * own fields, and unbind clears that field after the parent has unbound.
 */
package cn.mitano.dalrivan.aldes.second_part.statistic;

import android.view.View;

import butterknife.ButterKnife;

import cn.mitano.dalrivan.aldes.R;

import com.github.mikephil.charting.charts.LineChart;

public class AirFragment$$ViewBinder<T extends AirFragment> extends BaseStatisticFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws rather than returning null when the layout lacks this view, and the
    // quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.chart, "field 'mLineChart'");
    target.mLineChart = finder.castView(view, R.id.chart, "field 'mLineChart'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mLineChart = null;
  }
}
