/*
 * Connects a Dashboard to its layout. bind finds each required view by id in the source, casts it
 * to the field's type and stores it on the target, and gives the retry and holidays views click
 * listeners that call onRetryClick and onClickHolidays. unbind clears the same eight fields so the
 * fragment drops its view references, while the click listeners stay attached to the views.
 */
package cn.mitano.dalrivan.aldes.second_part.dashboard;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.utils.DashboardButton;

import com.dalrivan.keyrnel.view_pager_lib.CirclePageIndicator;
import com.rey.material.widget.ProgressView;

public class Dashboard$$ViewBinder<T extends Dashboard> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text argument names the field, and the method where there is one, for the error
    // ButterKnife raises when the view is missing or of the wrong type.
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.view_pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.loadingProgress, "field 'mLoadingView'");
    target.mLoadingView = finder.castView(view, R.id.loadingProgress, "field 'mLoadingView'");
    view = finder.findRequiredView(source, R.id.retry_btn, "field 'mRetryButton' and method 'onRetryClick'");
    target.mRetryButton = finder.castView(view, R.id.retry_btn, "field 'mRetryButton'");
    // DebouncingOnClickListener ignores repeat clicks until the main thread has run once more, so
    // a fast double tap calls onRetryClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRetryClick();
      }
    });
    view = finder.findRequiredView(source, R.id.holidays, "field 'holidaysMode' and method 'onClickHolidays'");
    target.holidaysMode = finder.castView(view, R.id.holidays, "field 'holidaysMode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickHolidays();
      }
    });
    view = finder.findRequiredView(source, R.id.demo_title, "field 'mDemoTitle'");
    target.mDemoTitle = finder.castView(view, R.id.demo_title, "field 'mDemoTitle'");
    view = finder.findRequiredView(source, R.id.info_title, "field 'mInfoTitle'");
    target.mInfoTitle = finder.castView(view, R.id.info_title, "field 'mInfoTitle'");
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared; bind must run again before any of them is used.
    target.mListView = null;
    target.mPager = null;
    target.mIndicator = null;
    target.mLoadingView = null;
    target.mRetryButton = null;
    target.holidaysMode = null;
    target.mDemoTitle = null;
    target.mInfoTitle = null;
  }
}
