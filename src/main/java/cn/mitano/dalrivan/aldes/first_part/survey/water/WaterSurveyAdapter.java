/*
 * Supplies the fragments of the water survey and routes completion checks and saving to them. The
 * page count depends on the saved product type. With NO_PRODUCT_WATER_TYPE there are two pages:
 * the first page, then healthy living. Otherwise there are three: the first page, the dwelling and
 * equipment page, then healthy living. getItem records each page it builds in page1 to page3, and
 * dataCompleted and saveData act on those records, so getItem must have built a position before
 * either is called for it.
 */
package cn.mitano.dalrivan.aldes.first_part.survey.water;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.first_part.survey.SurveyAdapter;
import cn.mitano.dalrivan.aldes.first_part.survey.SurveyPage;
import cn.mitano.dalrivan.aldes.first_part.survey.SurveyYouAndFamilyFirstPage;
import cn.mitano.dalrivan.aldes.utils.Constants;

public class WaterSurveyAdapter extends SurveyAdapter {
    private SurveyPage page1;
    private SurveyPage page2;
    private SurveyPage page3;
    int productType;
    private int count;

    public WaterSurveyAdapter(FragmentManager fm) {
        super(fm);
        // The product type is read once here and decides both the page count and which page sits
        // at position 1.
        productType = AldesApplication.getDataSaver().getProductData().getType();
        if (productType == Constants.NO_PRODUCT_WATER_TYPE) {
            count = 2;
        }
        else{
            count = 3;
        }
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // A new page is built on every call, and the field keeps only the latest one for
                // this position.
                page1 = new SurveyYouAndFamilyFirstPage(productType, mData);
                return page1;
            case 1:
                if(productType == Constants.NO_PRODUCT_WATER_TYPE){
                    page2 = new WaterSurveyHealthyLivingFirstPage(mData);
                }
                else {
                    page2 = new WaterSurveyYouAndFamilySecondPage(mData);
                }
                return page2;
            case 2:
                page3 = new WaterSurveyHealthyLivingFirstPage(mData);
                return page3;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean dataCompleted(int pos) {
        Log.i("Save data", "Page : " + (pos + 1));
        switch (pos) {
            case 0:
                return page1.isFullyCompleted();
            case 1:
                return page2.isFullyCompleted();
            case 2:
                return page3.isFullyCompleted();
            default:
                return true;
        }
    }

    @Override
    public void saveData(int pos) {
        Log.i("Save data", "Page : " + (pos + 1));
        switch (pos) {
            case 0:
                // Each page merges its answers into mData, and the returned object replaces mData
                // so later pages build on it.
                mData = page1.mergeData(mData);
                break;
            case 1:
                mData = page2.mergeData(mData);
                break;
            case 2:
                mData = page3.mergeData(mData);
                break;
        }
    }
}
