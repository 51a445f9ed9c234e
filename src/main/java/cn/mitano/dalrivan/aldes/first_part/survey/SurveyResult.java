package cn.mitano.dalrivan.aldes.first_part.survey;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.data.SurveyData;
import cn.mitano.dalrivan.aldes.utils.Constants;

/**
 * Class used to find the Survey Type Result from the Survey data
 */
public final class SurveyResult {

    private SurveyResult() {

    }

    /**
     * Get correct Result based on Product Type
     *
     * @param productType Int representing the product 1 = Water - 2 = Air...
     * @return The Survey Result (0-5), or -1 for an unknown product type
     */
    public static int getSurveyResult(int productType) {
        SurveyData surveyData = AldesApplication.getDataSaver().getSurveyData();
        int computedSurveyResult = -1;
        switch (productType) {
            case Constants.WATER_TYPE:
            case Constants.NO_PRODUCT_WATER_TYPE:
                computedSurveyResult = getWaterResult(surveyData);
                break;
            case Constants.AIR_TYPE:
            case Constants.NO_PRODUCT_AIR_TYPE:
                computedSurveyResult = getAirResult(surveyData, productType);
                break;
        }
        return computedSurveyResult;
    }

    /**
     * Get Air Survey Result
     *
     * @param surveyData      The answers saved from the SurveyAdapter with all the data
     * @param productType     The product type
     * @return A result for the user (0-2)
     */
    private static int getAirResult(SurveyData surveyData, int productType) {

        int computedSurveyResult = 2;

        // Type 2 never reaches the improving-air check, so it can only end at 0, 1 or the default
        // of 2.
        if (surveyData.getAllergiesIndex() != 1 ||
                surveyData.getHeadachesIndex() == 1
                ) {
            computedSurveyResult = 0;
        } else if (
                surveyData.getImpactOnHealthIndex() == 1
                ) {
            computedSurveyResult = 1;
        } else if (
                productType != Constants.AIR_TYPE) {
            if (surveyData.getImprovingAirIndex() == 2) {
                computedSurveyResult = 1;
            }
        }
        return computedSurveyResult;

    }

    /**
     * Get Water Survey Result
     *
     * @param surveyData The answers saved from the SurveyAdapter with all the data
     * @return A result for the user (3-5)
     */
    private static int getWaterResult(SurveyData surveyData) {

        int computedSurveyResult = 3;
        //Initializing the Result Vector used for "comparison"
        int scores[] = new int[]{0, 0, 0};

        // Each row of WEIGHT_MATRIX scores one water result. The columns are grouped by answer:
        // interest index 1..n maps to column index-1, concerned index to index+3, and why index to
        // index+6.
        for (int i = 0; i < scores.length; i++) {
            scores[i] += Constants.WEIGHT_MATRIX[i][surveyData.getInterestIndex() - 1];
            scores[i] += Constants.WEIGHT_MATRIX[i][surveyData.getConcernedIndex() + 3];
            // A why index of 0 means no answer, and it adds no weight.
            if (surveyData.getWhyIndex() != 0) {
                scores[i] += Constants.WEIGHT_MATRIX[i][surveyData.getWhyIndex() + 6];
            }
        }

        // Result 3 wins ties with the other rows. Between rows 1 and 2, row 1 wins a tie and gives
        // 4, so 5 needs row 2 to be strictly the highest; for example scores {2,5,5} give 4.
        if (scores[0] < Math.max(scores[1], scores[2])) {
            computedSurveyResult = (scores[1] < scores[2]) ? 5 : 4;
        } else {
            computedSurveyResult = 3;
        }
        return computedSurveyResult;

    }
}
