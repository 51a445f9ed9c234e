/*
 * Binds eight views found under the given source into the matching protected fields of a
 * BaseStatisticFragment and clears them again on unbind. Each view is looked up with ButterKnife's
 * findRequiredView, which fails with the quoted field description when the id is absent from the
 * layout. castView then converts it to the field's declared type. Binding must happen before the
 * fragment touches any of these fields.
 */
package cn.mitano.dalrivan.aldes.second_part.statistic;

import android.view.View;

import butterknife.ButterKnife;

import cn.mitano.dalrivan.aldes.R;

public class BaseStatisticFragment$$ViewBinder<T extends BaseStatisticFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookups run in a fixed order, and the first missing id stops binding, so fields after it
   * stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chart, "field 'mLineChart'");
    target.mLineChart = finder.castView(view, R.id.chart, "field 'mLineChart'");
    view = finder.findRequiredView(source, R.id.granularity_picker, "field 'mGranularityPicker'");
    target.mGranularityPicker = finder.castView(view, R.id.granularity_picker, "field 'mGranularityPicker'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.scale, "field 'mScaleStub'");
    target.mScaleStub = finder.castView(view, R.id.scale, "field 'mScaleStub'");
    view = finder.findRequiredView(source, R.id.circle_marker, "field 'mCircleMarker'");
    target.mCircleMarker = finder.castView(view, R.id.circle_marker, "field 'mCircleMarker'");
    view = finder.findRequiredView(source, R.id.marker_view, "field 'mMarkerView'");
    target.mMarkerView = finder.castView(view, R.id.marker_view, "field 'mMarkerView'");
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgressView'");
    target.mProgressView = finder.castView(view, R.id.progress, "field 'mProgressView'");
    view = finder.findRequiredView(source, R.id.scroll, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scroll, "field 'mScrollView'");
  }

  /**
   * Nulls exactly the eight fields that bind set, so the fragment keeps no views once its layout
   * is gone.
   */
  @Override public void unbind(T target) {
    target.mLineChart = null;
    target.mGranularityPicker = null;
    target.mListView = null;
    target.mScaleStub = null;
    target.mCircleMarker = null;
    target.mMarkerView = null;
    target.mProgressView = null;
    target.mScrollView = null;
  }
}
