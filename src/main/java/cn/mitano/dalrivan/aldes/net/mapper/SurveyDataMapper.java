package cn.mitano.dalrivan.aldes.net.mapper;

import android.content.res.Resources;
import android.support.annotation.ArrayRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.data.SurveyData;
import cn.mitano.dalrivan.aldes.net.model.Profile;

public class SurveyDataMapper {

    private final Resources mResources;

    public SurveyDataMapper(@NonNull Resources resources) {
        mResources = resources;
    }


    /**
     * Translate a web profile into a survey data
     *
     * @param profile the profile to map
     * @return a survey data
     */
    public SurveyData transform(Profile profile) {
        SurveyData.Builder builder = new SurveyData.Builder();
        // The answer arrays must be the same ones ProfileMapper reads, so an index round-trips to
        // the same string.
        builder.setAdults(profile.getFamilyNbAdult())
                .setKids(profile.getFamilyNbChild())
                .setLivingIndex(getAnswersIndex(profile.getLivingQuestion(), R.array.living_web_services_array))
                .setDwellingIndex(getAnswersIndex(profile.getDwellingQuestion(), R.array.dwelling_web_services_array))
                .setAreaIndex(getAnswersIndex(profile.getAreaQuestion(), R.array.area_web_services_array))
                .setAllergiesIndex(getAnswersIndex(profile.getAllergiesQuestion(), R.array.allergies_web_services_array))
                .setHeadachesIndex(getAnswersIndex(profile.getHeadacheQuestion(), R.array.headache_web_services_array))
                .setImpactOnHealthIndex(getAnswersIndex(profile.getImpactQuestion(), R.array.impact_web_services_array))
                .setImprovingAirIndex(getAnswersIndex(profile.getImprovingQuestion(), R.array.improving_air_web_services_array))
                .setInterestIndex(getAnswersIndex(profile.getInterestQuestion(), R.array.interest_web_services_array))
                .setConcernedIndex(getAnswersIndex(profile.getConcernQuestion(), R.array.concern_web_services_array))
                .setWhyIndex(getAnswersIndex(profile.getWhyQuestion(), R.array.reason_web_services_array));

        return builder.build();
    }


    /**
     * Get the index of the answer (assuming the answer is contained in arrayId)
     *
     * @param answers name of the answers
     * @param arrayId type of question/answers (and choose the right array)
     * @return 0 if answers is null or not found, else the index of the answer plus one
     */
    private int getAnswersIndex(@Nullable String answers, @ArrayRes int arrayId) {
        // 0 means unanswered, matching ProfileMapper, which turns 0 back into null.
        int index = 0;
        if (answers != null) {
            String[] possibleAnswers = mResources.getStringArray(arrayId);
            int length = possibleAnswers.length;

            for (int i = 0; i < length; i++) {
                // The match is exact and case-sensitive, and the first match wins. For example, an
                // answer equal to element 2 yields 3. A string the array does not contain yields
                // 0.
                if (possibleAnswers[i].equals(answers)) {
                    index = i + 1;
                    break;
                }
            }
        }

        return index;
    }

}
