/*
 * Starts the app's screens and dialogs from one place. URL methods read a string resource and open
 * it with an implicit ACTION_VIEW intent. In-app methods start an explicit activity and then
 * finish the caller. The pop-in methods build a dialog fragment and show it on the given
 * FragmentManager.
 */
package cn.mitano.dalrivan.aldes.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.first_part.FirstPartActivity;
import cn.mitano.dalrivan.aldes.pop_in.PopInWindow;
import cn.mitano.dalrivan.aldes.second_part.SecondPartActivity;
import cn.mitano.dalrivan.aldes.second_part.SwichLangeActivity;
import cn.mitano.dalrivan.aldes.second_part.air_program.AirProgramEditDialog;
import cn.mitano.dalrivan.aldes.second_part.air_program.OnEditModeSelectedListener;

public final class NavigationUtils {

    private NavigationUtils() {
        // Empty constructor
    }

    /**
     * Both flags together pick one of four URL resources. For example, isAirMode=false and
     * isFilterStateGood=true gives url_water_filter_good_state. If no installed app handles the
     * URL, startActivity throws ActivityNotFoundException.
     */
    public static void launchFilterWebView(@NonNull Context ctx, boolean isAirMode, boolean isFilterStateGood) {
        final String url;
        if (isAirMode) {
            url = ctx.getString(isFilterStateGood ? R.string.url_air_filter_good_state : R.string.url_air_filter_bad_state);
        } else {
            url = ctx.getString(isFilterStateGood ? R.string.url_water_filter_good_state : R.string.url_water_filter_bad_state);
        }
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        ctx.startActivity(intent);
    }

    /**
     * Opens the landing page the same way, through an implicit view intent built from a string
     * resource.
     */
    public static void launchLandingPageWebView(@NonNull Context ctx) {
        final String url = ctx.getString(R.string.url_landing_page);
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        ctx.startActivity(intent);
    }

    /**
     * The caller is finished right after startActivity, so it leaves the back stack and Back from
     * the new screen does not return to it.
     */
    public static void launchSecondPartActivity(@NonNull Activity activity) {
        final Intent intent = new Intent(activity, SecondPartActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Same as the overload above, but it also carries surveyResult as an int extra.
     */
    public static void launchSecondPartActivity(@NonNull Activity activity, int surveyResult) {
        final Intent intent = new Intent(activity, SecondPartActivity.class);
        // The receiving activity must read this exact extra key to get the survey result.
        intent.putExtra(Constants.RESULT_EXTRA_KEY, surveyResult);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Sets the onboarding extra to true so FirstPartActivity can tell this launch apart from one
     * without the extra. The caller is finished as in the other launchers.
     */
    public static void launchOnBoardingPart(@NonNull Activity activity) {
        final Intent intent = new Intent(activity, FirstPartActivity.class);
        intent.putExtra(Constants.IS_ONBOARDING_EXTRA_KEY, true);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Opens the language screen and finishes the caller, so the caller is not kept behind it.
     */
    public static void launchLanguage(@NonNull Activity activity) {
        final Intent intent = new Intent(activity, SwichLangeActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * The fragment `from` is handed to PopInWindow.newInstance. The dialog is shown with an empty
     * tag.
     */
    public static void showPopIn(FragmentManager fm, Fragment from) {
        PopInWindow.newInstance(from).show(fm, "");
    }

    /**
     * The callback goes into the dialog's factory, which gives the dialog the listener for the
     * chosen edit mode.
     */
    public static void showEditPopIn(FragmentManager fm, OnEditModeSelectedListener callback) {
        AirProgramEditDialog.newInstance(callback).show(fm, "");
    }
}
