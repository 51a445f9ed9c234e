/*
 * Binds WaterProduction's pager, swipe area, drop range indicator and information text to their
 * views, failing when any required id is missing from the layout. On unbind it clears all four
 * fields.
 */
package cn.mitano.dalrivan.aldes.second_part.water_production;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.mitano.dalrivan.aldes.R;

import com.dalrivan.keyrnel.ui_lib.LockableViewPager;

public class WaterProduction$$ViewBinder<T extends WaterProduction> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.swipe_area, "field 'mSwipeArea'");
    // The swipe area is kept as a plain View, so no cast is needed.
    target.mSwipeArea = view;
    view = finder.findRequiredView(source, R.id.number_indicator, "field 'mDropInformation'");
    target.mDropInformation = finder.castView(view, R.id.number_indicator, "field 'mDropInformation'");
    view = finder.findRequiredView(source, R.id.information, "field 'mInformationView'");
    target.mInformationView = finder.castView(view, R.id.information, "field 'mInformationView'");
  }

  /**
   * Unbinding only nulls the fields; listeners already set on the views stay attached to them.
   */
  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mSwipeArea = null;
    target.mDropInformation = null;
    target.mInformationView = null;
  }
}
