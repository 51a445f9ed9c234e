package cn.mitano.dalrivan.aldes.first_part;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.After;

import java.util.Locale;

import cn.mitano.dalrivan.aldes.AldesApplication;
import cn.mitano.dalrivan.aldes.AppTestCase;
import cn.mitano.dalrivan.aldes.ChooseLanguage;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.data.ProductData;

/** Steps of the first-run flow as a user takes them, shared by the first-part tests. */
public abstract class FirstRunTestCase extends AppTestCase {

    /**
     * Captured when the test instance is created, before any step picks a language.
     */
    private final Locale defaultLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        // Restored after each test so a language picked in one test doesn't carry into the next.
        Locale.setDefault(defaultLocale);
    }

    /** The start of the README: English picked, splash, then the first part. */
    protected static Activity firstStart() {
        Activity picker = launch(ChooseLanguage.class);
        click(picker, R.id.en_button);
        return follow(picker);
    }

    /** First start, welcome skipped, "start" on the final slide: the product family screen. */
    protected static Activity onboarding() {
        Activity first = firstStart();
        // Skip jumps straight to the final slide, which holds the start button.
        click(first, R.id.skip);
        click(first, R.id.slide_final_start_button);
        return first;
    }

    /** Family (air_product or water_product), second model, a serial number: the Wi-Fi pairing screen. */
    protected static Activity pairing(int family) {
        Activity first = onboarding();
        // The second model (child 1) is then picked and serial 12-34-567 typed.
        click(first, family);
        ((RadioGroup) first.findViewById(R.id.model_group)).getChildAt(1).performClick();
        ((EditText) first.findViewById(R.id.serial_input)).setText("12-34-567");
        click(first, R.id.serial_continue_button);
        return first;
    }

    protected static ProductData product() {
        return AldesApplication.getDataSaver().getProductData();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The view of page {@code position} of the pager {@code R.id.view_pager} of the shown fragment. */
    protected static View page(Activity activity, int position) {
        Fragment page = shownFragment(activity).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
        return page.getView();
    }
}
