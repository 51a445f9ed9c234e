package cn.mitano.dalrivan.aldes.first_part.survey;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.data.SurveyData;

/**
 * Pager adapter of the survey pages. The pages edit mData, which starts as the saved
 * SurveyData of the DataSaver.
 */
public abstract class SurveyAdapter extends FragmentPagerAdapter {

    /**
     * Read once at construction; if the DataSaver's SurveyData is later replaced, this adapter
     * keeps editing the earlier object.
     */
    protected SurveyData mData = AldesApplication.getDataSaver().getSurveyData();

    public SurveyAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * @return true when every question of the page at this position is answered
     */
    public abstract boolean dataCompleted(int position);

    /**
     * Merges the answers of the page at this position into mData.
     */
    public abstract void saveData(int position);

    public SurveyData getData() {
        return mData;
    }
}
