/*
 * Checks how SurveyResult turns stored survey answers into a profile number: each case builds a
 * SurveyData, saves it to the application's data saver and reads the result for a product type.
 */
package cn.mitano.dalrivan.aldes.first_part.survey;

import org.junit.Test;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.AppTestCase;
import cn.mitano.dalrivan.aldes.data.SurveyData;

import static org.junit.Assert.assertEquals;

/** The scoring of the survey answers into a profile result (air 0..2, water 3..5). */
public class SurveyResultTest extends AppTestCase {

    private static int air(int type, int allergies, int headaches, int impact, int improving) {
        return score(type, new SurveyData.Builder().setAllergiesIndex(allergies).setHeadachesIndex(headaches)
                .setImpactOnHealthIndex(impact).setImprovingAirIndex(improving).build());
    }

    /**
     * Water answers are always scored as type 1.
     */
    private static int water(int interest, int concerned, int why) {
        return score(1, new SurveyData.Builder().setInterestIndex(interest).setConcernedIndex(concerned)
                .setWhyIndex(why).build());
    }

    private static int score(int type, SurveyData data) {
        // getSurveyResult takes only the type and reads the answers from the data saver, so the
        // saver is initialised and filled first.
        AldesApplication.get(app()).initDataSaver();
        AldesApplication.getDataSaver().setSurveyData(data);
        return SurveyResult.getSurveyResult(type);
    }

    @Test
    public void airResultFollowsAllergiesHeadachesImpactThenImprovingForDemoOnly() {
        assertEquals(0, air(2, 2, 2, 1, 0));
        assertEquals(0, air(4, 1, 1, 1, 2));
        // Type 2 with allergies 1, headaches 2 and impact 1 gives 1; the same with allergies 2
        // gives 0.
        assertEquals(1, air(2, 1, 2, 1, 0));
        assertEquals(2, air(2, 1, 2, 2, 2));
        // With allergies 1, headaches 2, impact 2 and improving 2, type 2 gives 2 but type 4 gives
        // 1; type 4 with improving 1 gives 2.
        assertEquals(1, air(4, 1, 2, 2, 2));
        assertEquals(2, air(4, 1, 2, 2, 1));
    }

    @Test
    public void waterResultIsTheBestScoredProfileSavingsWinningTies() {
        assertEquals(3, water(1, 3, 0));
        assertEquals(3, water(1, 1, 2));
        assertEquals(4, water(2, 1, 1));
        assertEquals(4, water(2, 3, 0));
        assertEquals(5, water(4, 2, 4));
        // Type 0 with empty answers yields -1.
        assertEquals(-1, score(0, new SurveyData()));
    }
}
