package host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import cn.mitano.dalrivan.aldes.ChooseLanguage;
import standin.ApiStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host here: what Android does when the launcher icon is tapped. It starts the API
 * stand-in (stubs/standin) and points the app at it, starts the launcher activity, hands each activity that the app starts on to Robolectric, prints the name of the one
 * that shows and writes a screenshot of it to target/screenshots/start.png.
 * Run with: mvn -B -ntp test -Dtest=AppHost
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @BeforeClass
    public static void startApi() {
        // Set in @BeforeClass so the property exists before the launcher activity is built in the
        // test.
        System.setProperty("aldes.api.endpoint", ApiStandIn.start().url());
    }

    @Test
    public void start() throws Exception {
        Activity shown = Robolectric.buildActivity(ChooseLanguage.class).setup().get();
        Intent next;
        // getNextStartedActivity removes the intent it returns, so the loop ends with the first
        // activity that starts nothing further.
        while ((next = shadowOf(shown).getNextStartedActivity()) != null) {
            // Needs an explicit intent: the class is loaded from the component's name.
            shown = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
        // Runs the main looper's pending tasks so posted work is done before drawing.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Showing: " + shown.getClass().getName());
        screenshot(shown, new File("target/screenshots/start.png"));
    }

    static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap throws on a width or height of 0, so the decor view must already be laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Result ignored: an existing directory is fine.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
