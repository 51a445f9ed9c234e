/*
 * Reads and writes app UI state in one private SharedPreferences file. Each value has its own key
 * string, a getter that supplies a default when nothing is stored, and a setter that commits with
 * apply(). Getters see a new value at once, because apply() updates the in-memory copy before the
 * disk write finishes. Changing a key string or MY_PREFS_NAME orphans stored data, and getters
 * then return their defaults.
 */
package cn.mitano.dalrivan.aldes.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import cn.mitano.dalrivan.aldes.R;

public final class SharedPrefUtils {

    private SharedPrefUtils() {
        // Empty constructor
    }

    /**
     * Key strings must stay unique; two settings on one key would overwrite each other.
     */
    private static final String KEY_UPDATE_NEEDED = "com.dalrivan.aldes.utils.KEY_UPDATE_NEEDED";

    private static final String KEY_MODE_SELECTED = "com.dalrivan.aldes.utils.KEY_MODE_SELECTED";

    private static final String KEY_GRANULARITY = "com.dalrivan.aldes.utils.KEY_GRANULARITY";

    /**
     * The from-date and to-date keys use different strings, so the two holiday dates are stored
     * independently.
     */
    private static final String KEY_HOLIDAY_MODE_FROM_DATE = "com.dalrivan.aldes.utils.KEY_HOLIDAY_FROM_TO_DATE";

    private static final String KEY_HOLIDAY_MODE_TO_DATE = "com.dalrivan.aldes.utils.KEY_HOLIDAY_MODE_TO_DATE";

    private static final String KEY_SHOW_PROGRAM_POPIN = "com.dalrivan.aldes.utils.KEY_SHOW_PROGRAM_POPIN";

    /**
     * Name of the single preferences file that holds every key in this class.
     */
    private static final String MY_PREFS_NAME = "com.dalrivan.aldes.utils.MY_PREFS_NAME";

    private static final String KEY_CURRENT_WELCOME_SLIDE = "com.dalrivan.aldes.utils.KEY_CURRENT_WELCOME_SLIDE";
    private static final String KEY_CURRENT_SURVEY_PAGE = "com.dalrivan.aldes.utils.KEY_CURRENT_SURVEY_PAGE";

    private static final String KEY_MY_PRODUCTION_POSITION = "com.dalrivan.aldes.utils.KEY_MY_PRODUCTION_POSITION";
    private static final String KEY_SHOWCASE_ID = "com.dalrivan.aldes.utils.KEY_SHOWCASE_ID";

    private static final String KEY_WELCOME_ALREADY_VIEW = "com.dalrivan.aldes.utils.KEY_WELCOME_ALREADY_VIEW";

    /**
     * MODE_PRIVATE limits the file to this app. Every accessor goes through here, so all values
     * share one file.
     */
    private static SharedPreferences getSharedPreferences(@NonNull Context ctx) {
        return ctx.getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each setter takes a fresh editor, puts one value and applies it, so every setter is an
     * independent write.
     */
    private static SharedPreferences.Editor getEditor(@NonNull Context ctx) {
        return getSharedPreferences(ctx).edit();
    }

    /**
     * Returns 0 when no slide has been stored yet.
     */
    public static int getCurrentWelcomeSlide(@NonNull Context context) {
        return getSharedPreferences(context).getInt(KEY_CURRENT_WELCOME_SLIDE, 0);
    }

    /**
     * apply() writes asynchronously and does not report failure. The in-memory value is readable
     * right away.
     */
    public static void setCurrentWelcomeSlide(@NonNull Context ctx, int currentWelcomeSlide) {
        final SharedPreferences.Editor editor = getEditor(ctx);
        editor.putInt(KEY_CURRENT_WELCOME_SLIDE, currentWelcomeSlide);
        editor.apply();
    }

    public static int getCurrentSurveyPage(@NonNull Context context) {
        return getSharedPreferences(context).getInt(KEY_CURRENT_SURVEY_PAGE, 0);
    }

    public static void setCurrentSurveyPage(@NonNull Context ctx, int currentSurveyPage) {
        final SharedPreferences.Editor editor = getEditor(ctx);
        editor.putInt(KEY_CURRENT_SURVEY_PAGE, currentSurveyPage);
        editor.apply();
    }

    /**
     * Returns false until setWelcomeScreenAlreadyView stores true.
     */
    public static boolean isWelcomeScreenAlreadyView(@NonNull Context context) {
        return getSharedPreferences(context).getBoolean(KEY_WELCOME_ALREADY_VIEW, false);
    }

    public static void setWelcomeScreenAlreadyView(@NonNull Context ctx, boolean welcomeScreenAlreadyView) {
        final SharedPreferences.Editor editor = getEditor(ctx);
        editor.putBoolean(KEY_WELCOME_ALREADY_VIEW, welcomeScreenAlreadyView);
        editor.apply();
    }

    /**
     * Returns false when never set.
     */
    public static boolean isProductUpdateNeeded(@NonNull Context ctx) {
        return getSharedPreferences(ctx).getBoolean(KEY_UPDATE_NEEDED, false);
    }

    public static void setProductUpdateNeeded(@NonNull Context ctx, boolean isProductUpdate) {
        final SharedPreferences.Editor editor = getEditor(ctx);
        editor.putBoolean(KEY_UPDATE_NEEDED, isProductUpdate);
        editor.apply();
    }

    /**
     * Returns 0 when never set, so callers cannot tell an unset mode from a stored mode 0.
     */
    public static int getSelectedMode(@NonNull Context context) {
        return getSharedPreferences(context).getInt(KEY_MODE_SELECTED, 0);
    }

    public static void setSelectedMode(@NonNull Context context, int mode) {
        final SharedPreferences.Editor editor = getEditor(context);
        editor.putInt(KEY_MODE_SELECTED, mode);
        editor.apply();
    }

    /**
     * The stored value is a view id. With nothing stored it falls back to the
     * R.id.granularity_first id rather than 0.
     */
    public static int getGranularityID(@NonNull Context context) {
        return getSharedPreferences(context).getInt(KEY_GRANULARITY, R.id.granularity_first);
    }

    public static void setGranularityID(@NonNull Context context, int id) {
        final SharedPreferences.Editor editor = getEditor(context);
        editor.putInt(KEY_GRANULARITY, id);
        editor.apply();
    }

    /**
     * The default is true, so the program pop-in shows until setShowProgramPopIn stores false.
     */
    public static boolean showProgramPopIn(@NonNull Context context) {
        return getSharedPreferences(context).getBoolean(KEY_SHOW_PROGRAM_POPIN, true);
    }

    public static void setShowProgramPopIn(@NonNull Context context, boolean showProgramPopIn) {
        final SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean(KEY_SHOW_PROGRAM_POPIN, showProgramPopIn);
        editor.apply();
    }

    /**
     * Returns 0L when nothing is stored, which cannot be told apart from a stored 0.
     */
    public static long getHolidaysModeFromDate(@NonNull Context context) {
        return getSharedPreferences(context).getLong(KEY_HOLIDAY_MODE_FROM_DATE, 0L);
    }

    public static void setHolidaysModeFromDate(@NonNull Context context, long fromDate) {
        final SharedPreferences.Editor editor = getEditor(context);
        editor.putLong(KEY_HOLIDAY_MODE_FROM_DATE, fromDate);
        editor.apply();
    }

    /**
     * Same default rule as the from-date: 0L when unset.
     */
    public static long getHolidaysModeToDate(@NonNull Context context) {
        return getSharedPreferences(context).getLong(KEY_HOLIDAY_MODE_TO_DATE, 0L);
    }

    public static void setHolidaysModeToDate(@NonNull Context context, long toDate) {
        final SharedPreferences.Editor editor = getEditor(context);
        editor.putLong(KEY_HOLIDAY_MODE_TO_DATE, toDate);
        editor.apply();
    }

    public static void setProductionSelection(@NonNull Context context, int position) {
        final SharedPreferences.Editor editor = getEditor(context);
        editor.putInt(KEY_MY_PRODUCTION_POSITION, position);
        editor.apply();
    }

    /**
     * Returns 2, not 0, when no position has been stored.
     */
    public static int getProductionSelection(@NonNull Context context) {
        return getSharedPreferences(context).getInt(KEY_MY_PRODUCTION_POSITION, 2);
    }

    public static void setShowcaseID(@NonNull Context context, int showcaseID) {
        final SharedPreferences.Editor editor = getEditor(context);
        editor.putInt(KEY_SHOWCASE_ID, showcaseID);
        editor.apply();
    }

    /**
     * Returns 0 when no showcase id has been stored.
     */
    public static int getShowcaseID(@NonNull Context context) {
        return getSharedPreferences(context).getInt(KEY_SHOWCASE_ID, 0);
    }
}
