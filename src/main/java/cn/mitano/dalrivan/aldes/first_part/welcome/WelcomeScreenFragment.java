/*
 * Hosts the welcome slide pager. bindView builds a SlideShowFragmentAdapter on the child
 * FragmentManager, attaches it and a styled CirclePageIndicator, listens for page changes and
 * restores the slide stored by SharedPrefUtils. onDestroyView stores the current slide again. Each
 * page selection tells the host FirstPartActivity whether the last slide is showing; reaching that
 * slide hides the profile link and stores the welcome-screen-viewed flag.
 */
package cn.mitano.dalrivan.aldes.first_part.welcome;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.mitano.dalrivan.aldes.BaseFragment;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.first_part.FirstPartActivity;
import cn.mitano.dalrivan.aldes.utils.Constants;
import cn.mitano.dalrivan.aldes.utils.SharedPrefUtils;

import com.dalrivan.keyrnel.view_pager_lib.CirclePageIndicator;

public class WelcomeScreenFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
  private SlideShowFragmentAdapter mAdapter;
  @Bind(R.id.view_pager)
  protected ViewPager mPager;
  @Bind(R.id.page_indicator)
  protected CirclePageIndicator indicator;
  @Bind(R.id.already_have_a_profile)
  protected TextView alreadyHaveAccountText;

  @Override
  protected int getLayoutRes() {
    return R.layout.fragment_slide_show;
  }

  @Override
  protected void bindView(View root) {
    // The child FragmentManager makes each slide a nested fragment, so its getParentFragment
    // returns this fragment.
    mAdapter = new SlideShowFragmentAdapter(getChildFragmentManager(), getContext());

    //== Number of item shown : not bounded to value in last SlideShowFragmentAdapter constructor
    //== Count can be set anywhere after the creation of the SlideShowFragmentAdapter
    mAdapter.setCount(5);

    mPager.setAdapter(mAdapter);

    indicator.setViewPager(mPager);
    int color;
    // The getColor overload that takes a Theme exists only from API 23; older versions use the
    // one-argument form.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      color = getResources().getColor(R.color.pager_indicator, getContext().getTheme());
    } else {
      color = getResources().getColor(R.color.pager_indicator);
    }
    indicator.setPageColor(color);
    indicator.setStrokeWidth(0);
    indicator.setRadius(getContext().getResources().getDimension(R.dimen.indicator_radius));
    // Registered before the restore below, so restoring a non-zero slide is reported through
    // onPageSelected.
    mPager.addOnPageChangeListener(this);

    // ViewPager clamps an out-of-range stored index to the last page.
    mPager.setCurrentItem(SharedPrefUtils.getCurrentWelcomeSlide(getContext()));
  }

  public void goToLastSlide() {
    // With the count of 5 set in bindView, this selects index 4.
    mPager.setCurrentItem(mAdapter.getCount() - 1);
  }

  /**
   * At index 0 it does not move and returns false; otherwise it steps back one page and returns
   * true.
   */
  public boolean goToPreviousPage() {
    int index = mPager.getCurrentItem();
    if (index > 0) {
      mPager.setCurrentItem(index - 1);
    }
    return index > 0;
  }

  @Override
  public void onDestroyView() {
    // Read back by bindView when the view is created again.
    SharedPrefUtils.setCurrentWelcomeSlide(getContext(), mPager.getCurrentItem());
    super.onDestroyView();
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    // Uses the same last-index test as goToLastSlide, so a skip also ends up in this branch.
    if (position == mAdapter.getCount() - 1) {
      alreadyHaveAccountText.setVisibility(View.INVISIBLE);
      ((FirstPartActivity) getActivity()).changeItems(Constants.WELCOME_FRAGMENT_FINAL_SLIDE);
      SharedPrefUtils.setWelcomeScreenAlreadyView(getContext(), true);
    } else {
      alreadyHaveAccountText.setVisibility(View.VISIBLE);
      ((FirstPartActivity) getActivity()).changeItems(Constants.WELCOME_FRAGMENT);
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  @OnClick(R.id.already_have_a_profile)
  public void launchLoginFragment() {
    ((FirstPartActivity) getActivity()).displayView(Constants.LOGIN_FRAGMENT);
  }
}
