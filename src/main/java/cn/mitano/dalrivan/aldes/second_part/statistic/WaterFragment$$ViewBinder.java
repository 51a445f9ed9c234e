/*
 * Binds the chart view of a WaterFragment into mLineChart after the parent binder has bound the
 * shared statistic views, failing when the id is missing. On unbind it clears that field after the
 * parent's unbind.
 */
package cn.mitano.dalrivan.aldes.second_part.statistic;

import android.view.View;

import butterknife.ButterKnife;

import cn.mitano.dalrivan.aldes.R;

import com.github.mikephil.charting.charts.LineChart;

public class WaterFragment$$ViewBinder<T extends WaterFragment> extends BaseStatisticFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.chart, "field 'mLineChart'");
    target.mLineChart = finder.castView(view, R.id.chart, "field 'mLineChart'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mLineChart = null;
  }
}
