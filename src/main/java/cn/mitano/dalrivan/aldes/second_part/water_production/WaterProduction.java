/*
 * Lets the user pick one of five drop production ranges by paging through WaterProductionItem
 * pages. onCreate reads the stored selection, and bindView marks that page selected, builds the
 * adapter and shows that page. Scroll and selection callbacks track the chosen page in
 * mNextSelectedPage and refresh the pages and texts through selectTheViewAtPosition. Touches on
 * the swipe area are forwarded to the pager. On destroy, UpdateProgramService is started with the
 * new choice only if it differs from the stored one.
 */
package cn.mitano.dalrivan.aldes.second_part.water_production;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.BaseFragment;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.second_part.UpdateProgramService;
import cn.mitano.dalrivan.aldes.utils.Constants;
import cn.mitano.dalrivan.aldes.utils.SharedPrefUtils;

import com.dalrivan.keyrnel.ui_lib.LockableViewPager;

public class WaterProduction
        extends BaseFragment
        implements ViewPager.OnPageChangeListener, View.OnTouchListener {

    @Bind(R.id.number_indicator)
    protected TextView mDropInformation;

    @Bind(R.id.swipe_area)
    protected View mSwipeArea;

    @Bind(R.id.view_pager)
    protected LockableViewPager mViewPager;

    @Bind(R.id.information)
    protected TextView mInformationView;

    protected WaterProductionItemAdapter mAdapter;

    /**
     * Selection read from shared preferences at creation, compared with mNextSelectedPage in
     * onDestroy.
     */
    private int mPreviousSelectedPage;
    private int mNextSelectedPage;
    /**
     * One flag per page, passed to the adapter as the initial selected states. The stored
     * selection must be 0 to 4 to index it.
     */
    private boolean[] mStates = new boolean[5];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPreviousSelectedPage = SharedPrefUtils.getProductionSelection(getContext());
    }

    @Override
    protected void bindView(View root) {

        // Only the stored page starts selected; the other flags keep their default false.
        mStates[mPreviousSelectedPage] = true;
        mAdapter = new WaterProductionItemAdapter(getChildFragmentManager(), mStates);
        mViewPager.setAdapter(mAdapter);

        // setCurrentItem runs before this fragment is added as a listener, so this jump is not
        // reported to onPageSelected.
        mViewPager.setCurrentItem(mPreviousSelectedPage);
        mViewPager.addOnPageChangeListener(this);
        // Four offscreen pages plus the current one let all five pages stay attached while the
        // user pages.
        mViewPager.setOffscreenPageLimit(4);
        mSwipeArea.setOnTouchListener(this);


        if(AldesApplication.getDataSaver().getProductData().getType() == Constants.NO_PRODUCT_WATER_TYPE) {
            mViewPager.setPagingEnabled(false);
        }

        selectTheViewAtPosition(mViewPager.getCurrentItem());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_water_production;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Once more than half of the next page shows, that page counts as chosen; position 1 with
        // offset 0.6 selects 2, while offset 0.4 keeps 1. The update runs only when the target
        // changes, not on every scroll frame.
        if (positionOffset > 0.5) {
            if (position + 1 != mNextSelectedPage) {
                mNextSelectedPage = position + 1;
                selectTheViewAtPosition(mNextSelectedPage);
            }
        } else {
            if (position != mNextSelectedPage) {
                mNextSelectedPage = position;
                selectTheViewAtPosition(mNextSelectedPage);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        mNextSelectedPage = position;
        selectTheViewAtPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Update the view to represent the selected item.
     *
     * @param position the position of the selected item
     */
    private void selectTheViewAtPosition(int position) {

        // Position 0 gives 2-3 and each later position p gives p+3 to p+4, so positions 0 to 4
        // give 2-3, 4-5, 5-6, 6-7 and 7-8, matching the adapter's page labels.
        int min = position == 0 ? position + 2 : position + 3;
        int max = min + 1;

        for (int i = 0; i < mAdapter.getCount(); ++i) {
            ((WaterProductionItem) mAdapter.getItem(i)).setSelected(i == position);
        }

        mDropInformation.setText(
                String.format("%1$d-%2$d", min, max)
        );

        // The same range fills the two placeholders of the information string.
        mInformationView.setText(String.format(getResources().getString(R.string.water_production_info), min, max));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // An update is sent only when the final page differs from the one read at creation.
        if (mPreviousSelectedPage != mNextSelectedPage) {
            getActivity()
                    .startService(
                            UpdateProgramService.buildUploadProductionInstance(getContext(), mNextSelectedPage)
                    );
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the event, so the swipe area itself does not handle it.
        mViewPager.dispatchTouchEvent(event);
        return true;
    }
}
