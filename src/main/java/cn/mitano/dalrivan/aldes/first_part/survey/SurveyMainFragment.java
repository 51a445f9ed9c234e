/*
 * Hosts the onboarding survey as a pager of question pages, choosing the water or air page set
 * from the saved product type. Continue advances only once the current page is complete and saved;
 * past the last page it computes the survey result and opens the account-creation screen. The page
 * index is written to shared preferences in onDestroyView and restored in bindView. onPause pushes
 * the adapter's answers into the data saver.
 */
package cn.mitano.dalrivan.aldes.first_part.survey;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.BaseFragment;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.first_part.FirstPartActivity;
import cn.mitano.dalrivan.aldes.first_part.survey.air.AirSurveyAdapter;
import cn.mitano.dalrivan.aldes.first_part.survey.water.WaterSurveyAdapter;
import cn.mitano.dalrivan.aldes.utils.Constants;
import cn.mitano.dalrivan.aldes.utils.SharedPrefUtils;

import com.dalrivan.keyrnel.helpers.UIHelper;
import com.dalrivan.keyrnel.ui_lib.LockableViewPager;

/**
 * Main Fragment hosting all Survey fragments/questions
 */
public class SurveyMainFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @Bind(R.id.view_pager)
    protected LockableViewPager mPager;

    @Bind(R.id.counter)
    protected TextView mCounter;

    private SurveyAdapter mSurveyPagerAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.survey_main_fragment;
    }

    @Override
    protected void bindView(View root) {
        //Creating the correct Adapter/Pages based on the product type

        switch (AldesApplication.getDataSaver().getProductData().getType()) {
            // The product type must be one of these four values; any other value leaves
            // mSurveyPagerAdapter unset.
            case Constants.WATER_TYPE:
            case Constants.NO_PRODUCT_WATER_TYPE:
                mSurveyPagerAdapter = new WaterSurveyAdapter(getChildFragmentManager());
                break;
            case Constants.AIR_TYPE:
            case Constants.NO_PRODUCT_AIR_TYPE:
                mSurveyPagerAdapter = new AirSurveyAdapter(getChildFragmentManager());
                break;
        }

        //setup of views
        mPager.setPagingEnabled(false);
        // With paging disabled just above, the page moves only through this class's setCurrentItem
        // calls. The 50 dp margin is converted to pixels for the screen density.
        mPager.setPageMargin((int) UIHelper.convertDpToPixels(50, getContext()));
        mPager.setAdapter(mSurveyPagerAdapter);

        // The counter starts at 1 of getCount(), for example 1 of 6. The listener is added before
        // the restore, so restoring page 2 fires onPageSelected and shows 3 of 6.
        mCounter.setText(getString(R.string.survey_progress_counter, 1, mSurveyPagerAdapter.getCount()));
        mPager.addOnPageChangeListener(this);
        //Restore the current page from the last user input
        mPager.setCurrentItem(SharedPrefUtils.getCurrentSurveyPage(getContext()));
    }

    @OnClick(R.id.continue_button)
    public void onContinueClick(View v) {
        //Saving the data from the current page
        int currentPage = mPager.getCurrentItem();
        // An incomplete page does nothing: nothing is saved and the pager stays put.
        if (mSurveyPagerAdapter.dataCompleted(currentPage)) {
            mSurveyPagerAdapter.saveData(currentPage);
            // With 6 pages, pages 0 to 4 advance and page 5 goes to the results.
            if (currentPage < mSurveyPagerAdapter.getCount() - 1) {
                mPager.setCurrentItem(currentPage + 1);
            } else {
                //We are on the last page, we go to the results
                SurveyResult.getSurveyResult(AldesApplication.getDataSaver().getProductData().getType());
                ((FirstPartActivity) getActivity()).displayView(Constants.CREATE_ACCOUNT_FRAGMENT);
            }
        }
    }

    /**
     * Go Back a page in the Surveys
     *
     * @return true if a previous page was shown, false when already on the first page (0)
     */
    public boolean goToPreviousPage() {
        int currentPage = mPager.getCurrentItem();
        // The return value uses the page read before moving, so it is true exactly when a step
        // back was made.
        if (currentPage > 0) {
            mPager.setCurrentItem(currentPage - 1);
        }
        return currentPage > 0;
    }

    @Override
    public void onPause() {
        // The adapter's answers are written to the data saver on every pause.
        AldesApplication.getDataSaver().setSurveyData(mSurveyPagerAdapter.getData());
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Saved here and read back in bindView, so a recreated view reopens on this page.
        SharedPrefUtils.setCurrentSurveyPage(getContext(), mPager.getCurrentItem());
        super.onDestroyView();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position is zero-based, so index 0 is shown as page 1.
        mCounter.setText(getString(R.string.survey_progress_counter, position + 1, mSurveyPagerAdapter.getCount()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
