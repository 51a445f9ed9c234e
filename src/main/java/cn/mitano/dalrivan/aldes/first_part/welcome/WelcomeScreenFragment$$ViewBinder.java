/*
 * Binds the pager, page indicator and profile text views of a WelcomeScreenFragment layout into
 * its fields, and routes clicks on the profile text to launchLoginFragment. unbind sets the three
 * fields back to null, so the fragment keeps no views after release.
 */
package cn.mitano.dalrivan.aldes.first_part.welcome;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.mitano.dalrivan.aldes.R;

import com.dalrivan.keyrnel.view_pager_lib.CirclePageIndicator;

public class WelcomeScreenFragment$$ViewBinder<T extends WelcomeScreenFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mPager'");
    // castView casts the view to the field's declared type, so a layout view of a different type
    // fails here.
    target.mPager = finder.castView(view, R.id.view_pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.page_indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.page_indicator, "field 'indicator'");
    // One lookup serves both the field and the click listener, so the description names both for
    // the missing-view error.
    view = finder.findRequiredView(source, R.id.already_have_a_profile, "field 'alreadyHaveAccountText' and method 'launchLoginFragment'");
    target.alreadyHaveAccountText = finder.castView(view, R.id.already_have_a_profile, "field 'alreadyHaveAccountText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchLoginFragment();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mPager = null;
    target.indicator = null;
    target.alreadyHaveAccountText = null;
  }
}
