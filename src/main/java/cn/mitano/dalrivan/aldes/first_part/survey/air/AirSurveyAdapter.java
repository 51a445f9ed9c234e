/*
 * Supplies the three pages of the air survey to a pager and routes completion checks and saves to
 * the page at each position. getItem builds each page around the adapter's shared mData and keeps
 * it in page1 to page3. dataCompleted and saveData call into those stored pages, so getItem must
 * have run for a position first. Plain AIR_TYPE goes from family to family follow-up to healthy
 * living, and other types go from family to the two healthy living pages.
 */
package cn.mitano.dalrivan.aldes.first_part.survey.air;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.first_part.survey.SurveyAdapter;
import cn.mitano.dalrivan.aldes.first_part.survey.SurveyPage;
import cn.mitano.dalrivan.aldes.first_part.survey.SurveyYouAndFamilyFirstPage;
import cn.mitano.dalrivan.aldes.utils.Constants;

public class AirSurveyAdapter extends SurveyAdapter{

    private static final int NUMBER_OF_PAGES= 3;
    /**
     * Read once when the adapter is built. getItem uses it to choose pages 2 and 3.
     */
    int productType = AldesApplication.getDataSaver().getProductData().getType();

    private SurveyPage page1;
    private SurveyPage page2;
    private SurveyPage page3;

    public AirSurveyAdapter(final FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return NUMBER_OF_PAGES;
    }

    @Override
    public boolean dataCompleted(final int position) {
        Log.i("Save data", "Page : " + (position + 1));
        switch (position){
            case 0:
                return page1.isFullyCompleted();
            case 1:
                return page2.isFullyCompleted();
            case 2:
                return page3.isFullyCompleted();
        }
        // Positions outside 0 to 2 count as complete.
        return true;
    }

    @Override
    public void saveData(final int position) {
        Log.i("Save data", "Page : " + (position + 1));
        switch (position) {
            case 0:
                // The page's result replaces mData, so later pages merge into what earlier pages
                // wrote.
                mData = page1.mergeData(this.mData);
                break;
            case 1:
                mData = page2.mergeData(this.mData);
                break;
            case 2:
                mData = page3.mergeData(this.mData);
                break;
        }
    }

    @Override
    public Fragment getItem(final int position) {
        switch (position) {
            case 0:
                page1 = new SurveyYouAndFamilyFirstPage(productType, mData);
                return page1;
            case 1:
                if (productType == Constants.AIR_TYPE)
                {
                    page2 = new AirSurveyYouAndFamilySecondPage(mData);
                }
                else
                {
                    page2 = new AirSurveyHealthyLivingFirstPage(mData);
                }

                return page2;
            case 2:
                if (productType == Constants.AIR_TYPE)
                {
                    page3 = new AirSurveyHealthyLivingFirstPage(mData);
                }
                else
                {
                    page3 = new AirSurveyHealthyLivingSecondPage(mData);
                }
                return page3;
        }
        // Any position at or beyond getCount yields no fragment.
        return null;
    }
}
