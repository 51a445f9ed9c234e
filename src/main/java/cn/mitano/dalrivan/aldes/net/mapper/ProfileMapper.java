package cn.mitano.dalrivan.aldes.net.mapper;

import android.content.res.Resources;
import android.support.annotation.ArrayRes;
import android.support.annotation.NonNull;

import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.data.PersonalData;
import cn.mitano.dalrivan.aldes.data.SurveyData;
import cn.mitano.dalrivan.aldes.net.model.Profile;

public class ProfileMapper {

    private final Resources mResources;

    public ProfileMapper(@NonNull Resources resources) {
        mResources = resources;
    }


    /**
     * Map a survey data object into a profile model object
     *
     * @param surveyData the survey containing all the answers and their index
     */
    @NonNull
    public Profile.Builder transform(@NonNull SurveyData surveyData) {
        // Every question is answered by index through getStringFromIndex, so an unanswered index
        // of 0 leaves that field null.
        Profile.Builder builder = new Profile.Builder();

        // Adult and child counts are passed as-is. Only the question answers are translated into
        // web-service strings.
        builder.setFamilyNbAdult(surveyData.getAdults())
                .setFamilyNbChild(surveyData.getKids())
                .setLivingQuestion(getStringFromIndex(R.array.living_web_services_array, surveyData.getLivingIndex()))
                .setDwellingQuestion(getStringFromIndex(R.array.dwelling_web_services_array, surveyData.getDwellingIndex()))
                .setAreaQuestion(getStringFromIndex(R.array.area_web_services_array, surveyData.getAreaIndex()))
                .setAllergiesQuestion(getStringFromIndex(R.array.allergies_web_services_array, surveyData.getAllergiesIndex()))
                .setHeadacheQuestion(getStringFromIndex(R.array.headache_web_services_array, surveyData.getHeadachesIndex()))
                .setImpactQuestion(getStringFromIndex(R.array.impact_web_services_array, surveyData.getImpactOnHealthIndex()))
                .setImprovingQuestion(getStringFromIndex(R.array.improving_air_web_services_array,
                        surveyData.getImprovingAirIndex()))
                .setSystemQuestion(getStringFromIndex(R.array.system_web_services_array, surveyData.getSystemIndex()))
                .setEquipmentQuestion(getStringFromIndex(R.array.equipment_web_services_array, surveyData.getEquipmentIndex()))
                .setInterestQuestion(getStringFromIndex(R.array.interest_web_services_array, surveyData.getInterestIndex()))
                .setConcernQuestion(getStringFromIndex(R.array.concern_web_services_array, surveyData.getConcernedIndex()))
                .setWhyQuestion(getStringFromIndex(R.array.reason_web_services_array, surveyData.getWhyIndex()));
        return builder;
    }

    /**
     * Map a pair of survey and personal data into a profile model object
     *
     * @param surveyData   store all answers of survey
     * @param personalData store all answers for the personal informations
     */
    @NonNull
    public Profile.Builder transform(@NonNull SurveyData surveyData, @NonNull PersonalData personalData) {
        // This overload fills only the personal fields, the family counts, and the area, dwelling
        // and living answers. The other questions stay unset.
        Profile.Builder builder = new Profile.Builder();


        // Empty strings become null so the field is left unset rather than sent blank. A null
        // name, last name or postal code throws NullPointerException on isEmpty().
        builder.setName(personalData.getName().isEmpty() ? null : personalData.getName())
                .setFirstName(personalData.getLastName().isEmpty() ? null : personalData.getLastName())
                .setZipCode(!personalData.getPostalCode().isEmpty() ? personalData.getPostalCode() : null)
                .setFamilyNbAdult(surveyData.getAdults())
                .setFamilyNbChild(surveyData.getKids())
                .setAreaQuestion(getStringFromIndex(R.array.area_web_services_array, surveyData.getAreaIndex()))
                .setDwellingQuestion(getStringFromIndex(R.array.dwelling_web_services_array, surveyData.getDwellingIndex()))
                .setLivingQuestion(getStringFromIndex(R.array.living_web_services_array, surveyData.getLivingIndex()));
        return builder;
    }


    /**
     * Map an answers index to a specific string related to the web services
     *
     * @param arrayId id of the array containing correspondence between the index and the string
     *                related to the web services
     * @param index   index of the answer
     * @return String specific to the web service if index >0, else null
     */
    private String getStringFromIndex(@ArrayRes int arrayId, int index) {
        // Indexes are 1-based, with 0 or less meaning no answer. For example, index 2 returns
        // array element 1. An index beyond the array length throws ArrayIndexOutOfBoundsException.
        return (index > 0) ? mResources.getStringArray(arrayId)[index - 1] : null;
    }
}
