package com.dalrivan.keyrnel.helpers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.Editable;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

/**
 * Small user interface helpers.
 */
public class UIHelper {

    private UIHelper() {
    }

    /**
     * Shows a short toast. May be called from any thread: off the main thread the toast is posted
     * to the main looper.
     *
     * @param context any context
     * @param message text to show; null shows an empty toast
     */
    public static void ToastMe(Context context, String message) {
        if (context == null) {
            return;
        }
        final String text = message == null ? "" : message;
        // Toast.makeText needs a Looper on the calling thread and throws on a thread without one,
        // hence the post off the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            // The caller (a service worker, a callback) may be gone when the toast is shown.
            final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Converts density independent pixels to pixels for the context's display.
     *
     * @param dp      value in dp
     * @param context any context
     * @return value in pixels (not rounded)
     */
    public static float convertDpToPixels(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Height of the system status bar in pixels.
     *
     * @param activity activity whose window is checked
     * @return the status bar height, 0 if unknown
     */
    public static int getStatusBarHeight(Activity activity) {
        // Looked up by name because the dimension is not public in the SDK; getIdentifier returns
        // 0 when it is not found.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            return activity.getResources().getDimensionPixelSize(resId);
        }
        // Without the system dimension: once the window is laid out, the visible frame starts
        // under the status bar.
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // Before the window is laid out the frame can be empty, giving 0.
        return Math.max(0, frame.top);
    }

    /**
     * Text of an EditText without surrounding spaces.
     *
     * @param editText field to read
     * @return the trimmed text, never null
     */
    public static String getStringFromEditText(EditText editText) {
        if (editText == null) {
            return "";
        }
        Editable text = editText.getText();
        // trim() also removes tabs and newlines at both ends.
        return text == null ? "" : text.toString().trim();
    }

    /**
     * Hides the soft keyboard.
     *
     * @param activity current activity
     * @param view     view holding the keyboard; may be null, then the activity's focused view or
     *                 its window is used
     */
    public static void hideKeyboard(Activity activity, View view) {
        if (activity == null) {
            return;
        }
        View target = view != null ? view : activity.getCurrentFocus();
        // Last fallback: the decor view's window token also identifies the window that holds the
        // keyboard.
        if (target == null && activity.getWindow() != null) {
            target = activity.getWindow().getDecorView();
        }
        if (target == null) {
            return;
        }
        IBinder token = target.getWindowToken();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A view that is not attached has no window token; then the keyboard is left as it is.
        if (imm != null && token != null) {
            imm.hideSoftInputFromWindow(token, 0);
        }
    }

    /**
     * Tells whether the content of a ScrollView is taller than the ScrollView itself.
     *
     * @param scrollView view to check
     * @return true when it can scroll
     */
    public static boolean canScroll(ScrollView scrollView) {
        if (scrollView == null || scrollView.getChildCount() == 0) {
            return false;
        }
        View child = scrollView.getChildAt(0);
        int childHeight = child.getHeight();
        // Only the first child is compared, padding included: a 500 px view with a 480 px child
        // and 10 + 20 padding gives 500 < 510, so true.
        return scrollView.getHeight() < childHeight + scrollView.getPaddingTop() + scrollView.getPaddingBottom();
    }
}
