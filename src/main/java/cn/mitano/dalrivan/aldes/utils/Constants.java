/*
 * Holds the string keys and integer codes the app compares against: intent extra keys, fragment
 * and view identifiers, mode codes, indicator, statistic and method names, product and profile
 * codes, and weight vectors. Codes repeat across groups (WELCOME_FRAGMENT and DASHBOARD_VIEW are
 * both 0), so a value has meaning only within its own group.
 */
package cn.mitano.dalrivan.aldes.utils;

public final class Constants {
    /* General constants */
    public static final String IS_ONBOARDING_EXTRA_KEY = "com.dalrivan.aldes.utils.IS_ONBOARDING_EXTRA_KEY";
    public static final String RESULT_EXTRA_KEY = "SDGREHFSFSFD";

    /* Fragment constants */
    public static final int CREATE_ACCOUNT_FRAGMENT = 9;
    public static final int LOGIN_FRAGMENT = 10;

    public static final int ONBOARDING_FIRST_FRAGMENT = 1;
    public static final int ONBOARDING_SECOND_FRAGMENT = 2;
    public static final int ONBOARDING_THIRD_FRAGMENT = 3;
    public static final int ONBOARDING_MANUAL_FRAGMENT = 4;
    public static final int ONBOARDING_FINAL_FRAGMENT = 5;
    public static final int SURVEY_FRAGMENT = 6;

    public static final int WELCOME_FRAGMENT = 0;
    public static final int WELCOME_FRAGMENT_FINAL_SLIDE = 0x029A;



    public static final String PATH_AIR = "air";
    public static final String PATH_WATER = "water";

    public static final int DASHBOARD_VIEW = 0;
    public static final int ONBOARDING_NO_PRODUCT_FRAGMENT = 0x21;
    public static final int MY_AIR_VIEW = 100;
    public static final int MY_WATER_VIEW = 101;
    public static final int AIR_PROGRAM_VIEW = 200;
    public static final int WATER_PRODUCTION_VIEW = 201;
    public static final int TIPS_VIEW = 500;
    public static final int CHALLENGES_VIEW = 400;
    public static final int ALERTS_VIEW = 600;
    public static final int PROFILE_VIEW = 0x2A;

    public static final int FILTER_VIEW = 0x29A;
    public static final int ONBOARDING_VIEW = 0x14D;
    public static final int ONBOARDING_LAG = 0x1BC;

    /**
     * ModeFactory.getModeIndex returns MODE_AUTO (0) when a mode string matches none of its five
     * values, so an unknown string is read as auto.
     */
    public static final int MODE_HOLIDAY = 1;
    public static final int MODE_AUTO = 0;
    public static final int MODE_DAILY=2;
    public static final int MODE_BOOST=3;
    public static final int MODE_COOK=3;
    public static final int MODE_GUESTS=4;





    public static final String WATER_INDICATOR_TYPE = "WATER_Indicator";
    public static final String AIR_INDICATOR_TYPE = "AIR_Indicator";
    public static final String AIR_STATISTIC_TYPE = "AirStatistic";
    public static final String WATER_STATISTIC_TYPE = "WaterStatistic";

    public static final String METHOD_CHANGE_PLANNING_MODE = "changePlanningMode";
    public static final String METHOD_CHANGE_MODE = "changeMode";
    public static final String METHOD_CHANGE_TEMPERATURE_REFERENCE = "changeTemperatureReference";

    public static final int AIR_TYPE = 2;
    public static final int WATER_TYPE = 1;
    public static final int NO_PRODUCT_WATER_TYPE = 3;
    public static final int NO_PRODUCT_AIR_TYPE = 4;

    public static final int AIR_INFORMED = 1;
    public static final int AIR_SENSITIVE = 0;
    public static final int AIR_UNINFORMED = 2;



    /**
     * Water profile codes 3 to 5 come after the air codes 0 to 2, so the two sets never share a
     * value.
     */
    public static final int WATER_SAVINGS = 3;
    public static final int WATER_COMFORT = 5;
    public static final int WATER_SUSTAINABLE = 4;

    /**
     * Each vector holds 11 scores, every one between 1 and 5.
     */
    public static final int[] ECO_VECTOR = new int[]{ 5, 2, 3, 3, 5, 4, 2, 5, 3, 4, 1 };
    public static final int[] SENSITIVE_VECTOR = new int[]{ 3, 5, 3, 1, 5, 4, 2, 3, 5, 4, 2 };
    public static final int[] COMFORT_VECTOR = new int[]{ 1, 3, 3, 5, 1, 2, 4, 1, 3, 2, 5 };
    /**
     * The rows are in the order eco, sensitive, comfort and reference the same arrays, so
     * WEIGHT_MATRIX[1][0] is SENSITIVE_VECTOR[0], which is 3, and writing into a vector also
     * changes its matrix row.
     */
    public static final int[][] WEIGHT_MATRIX = new int[][]{ECO_VECTOR,SENSITIVE_VECTOR,COMFORT_VECTOR};
}
