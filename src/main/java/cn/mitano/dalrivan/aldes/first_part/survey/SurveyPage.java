package cn.mitano.dalrivan.aldes.first_part.survey;

import cn.mitano.dalrivan.aldes.BaseFragment;
import cn.mitano.dalrivan.aldes.data.SurveyData;

/**
 * Base class for one survey question page. The adapter asks it whether it is complete and lets it
 * write its answers into the shared SurveyData.
 */
public abstract class SurveyPage extends BaseFragment {

    /**
     * Check if the data from current fragment is valid
     *
     * @return Boolean indicating if the data are valid and complete
     */
    public abstract boolean isFullyCompleted();

    /**
     * Function called from the Adapter to save the data (with possible legacy)
     *
     * @param data SurveyData with possibly some data from another page
     * @return SurveyData modified with its own data
     */
    public SurveyData mergeData(SurveyData data) {
        // By default a page adds nothing and returns the data it was given unchanged.
        return data;
    }
}
