/*
 * Checks that a language picked on the language screen or later from the home drawer changes the
 * shown text, is written to the "elonfig" preferences under "lag", and is applied again after a
 * simulated restart in the device's language. A third test reads the English and Chinese resource
 * XML files directly and requires every translatable string and string array to have a Chinese
 * entry with the same item count. The helper in builds a Context for a given locale, so expected
 * texts come from the resources rather than literals.
 */
package cn.mitano.dalrivan.aldes.second_part;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import cn.mitano.dalrivan.aldes.ChooseLanguage;
import cn.mitano.dalrivan.aldes.R;
import cn.mitano.dalrivan.aldes.first_part.FirstPartActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The language chosen at first launch (in Chinese) or later, kept for the next start. */
public class LanguageTest extends HomeTestCase {

    @Test
    public void chineseAtFirstLaunchIsShownAndKeptForTheNextStart() {
        Activity picker = launch(ChooseLanguage.class);
        // The Chinese button both stores the choice and starts the next activity, which follow
        // picks up.
        click(picker, R.id.zn_button);
        Activity shown = follow(picker);
        assertTrue(shown instanceof FirstPartActivity);
        // The started activity's own resources must carry the China locale, not just the picker's.
        assertEquals(Locale.CHINA, shown.getResources().getConfiguration().locale);
        assertEquals(in(Locale.CHINA).getString(R.string.lay_already_have_a_profile),
                ((TextView) shown.findViewById(R.id.already_have_a_profile)).getText().toString());
        // The choice is saved as the constant's name, which is what a later launch reads back.
        assertEquals("CHINA", prefs().getString("lag", null));
        // After nextProcess the app's configuration is US again, so a China locale on the next
        // screen can only come from the stored "lag" value.
        nextProcess();
        shown = follow(launch(ChooseLanguage.class));
        assertEquals(Locale.CHINA, shown.getResources().getConfiguration().locale);
    }

    @Test
    public void chineseChosenLaterShowsChineseTextAndIsKept() {
        logIn("lang@example.com", "AIR", "DEE_FLY_CUBE");
        // Preferences are set to an English start, which the checked English box on the switcher
        // confirms.
        prefs().edit().putBoolean("choose", false).putString("lag", "ENGLISH").commit();
        SecondPartActivity home = (SecondPartActivity) launch(SecondPartActivity.class);
        drawer(home, 444);
        Activity switcher = follow(home);
        assertTrue(((CheckBox) switcher.findViewById(R.id.check_en)).isChecked());
        switcher.findViewById(R.id.check_zn).performClick();
        // Ticking the Chinese box clears the English one, so the two boxes act as a single choice.
        assertFalse(((CheckBox) switcher.findViewById(R.id.check_en)).isChecked());
        click(switcher, R.id.button_submit);
        home = (SecondPartActivity) follow(switcher);

        // Submitting writes the new language before the home screen is rebuilt.
        assertEquals("CHINA", prefs().getString("lag", null));
        assertChinese(home);
        nextProcess();
        assertChinese((SecondPartActivity) follow(launch(ChooseLanguage.class)));
    }

    /** Every translatable English string and array has its Chinese twin, with as many items. */
    @Test
    public void everyEnglishTextHasAChineseTwin() throws Exception {
        // Both maps come from texts, keyed by tag and name, with item counts as values (0 for
        // plain strings).
        Map<String, Integer> english = texts("values"), chinese = texts("values-zh-rCN");
        // Entries marked untranslatable carry a "!" prefix, so dropping those keys exempts them
        // from the check.
        english.keySet().removeIf(name -> name.startsWith("!"));
        // A name missing from the Chinese map compares against null and fails, with the name as
        // the message.
        english.forEach((name, items) -> assertEquals(name, items, chinese.get(name)));
    }

    /** Names of the strings and arrays (item counts) in src/main/res/<dir>; "!" marks untranslatable ones. */
    private static Map<String, Integer> texts(String dir) throws Exception {
        Map<String, Integer> out = new HashMap<>();
        // The path is relative, so it resolves only when the working directory is the module root.
        for (File file : new File("src/main/res", dir).listFiles((d, name) -> name.endsWith(".xml"))) {
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement().getChildNodes();
            for (int i = 0; i < nodes.getLength(); i++) {
                // Only direct children of the resources root count; whitespace and comment nodes
                // are skipped.
                if (!(nodes.item(i) instanceof Element)) continue;
                Element e = (Element) nodes.item(i);
                if (e.getTagName().equals("string") || e.getTagName().equals("string-array")) {
                    String mark = e.getAttribute("translatable").equals("false") ? "!" : "";
                    // A key such as "string-array/x" maps to the number of item elements under it;
                    // a name repeated in a later file overwrites the earlier count.
                    out.put(mark + e.getTagName() + "/" + e.getAttribute("name"), e.getElementsByTagName("item").getLength());
                }
            }
        }
        return out;
    }

    private static void assertChinese(SecondPartActivity home) {
        // The welcome line must match the Chinese resource and also differ from the English one,
        // so a string that is the same in both languages cannot pass.
        String welcome = ((TextView) home.findViewById(R.id.welcome_text)).getText().toString();
        assertEquals(in(Locale.CHINA).getString(R.string.dashboard_complete_profile_line_1), welcome);
        assertNotEquals(in(Locale.ENGLISH).getString(R.string.dashboard_complete_profile_line_1), welcome);
        ListView drawer = (ListView) home.findViewById(R.id.list_slidermenu);
        // Row 2 of the drawer is compared with item 2 of the Chinese menu array, checking the
        // adapter's texts as well as the layout's.
        TextView row = (TextView) drawer.getAdapter().getView(2, null, drawer).findViewById(R.id.drawer_item_title);
        assertEquals(in(Locale.CHINA).getResources().getStringArray(R.array.air_menu_items)[2], row.getText().toString());
        menuWord(home, in(Locale.CHINA).getString(R.string.lay_menu));
    }

    private static SharedPreferences prefs() {
        return app().getSharedPreferences("elonfig", Context.MODE_PRIVATE);
    }

    private static Context in(Locale locale) {
        // The configuration is copied, so asking for another locale leaves the app's own resources
        // unchanged.
        Configuration config = new Configuration(app().getResources().getConfiguration());
        config.setLocale(locale);
        return app().createConfigurationContext(config);
    }

    /** A new process starts in the device's language (English here). */
    private static void nextProcess() {
        // The live configuration is changed in place and pushed back with updateConfiguration, as
        // if a fresh process had started on a US device.
        Resources resources = app().getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(Locale.US);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
