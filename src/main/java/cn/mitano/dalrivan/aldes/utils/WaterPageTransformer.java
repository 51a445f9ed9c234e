package cn.mitano.dalrivan.aldes.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Fades pages as they move out of the centre; pages further than one width away are not changed.
 */
public class WaterPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
        } else if (position <= 0) { // [-1,0]
            // Fade the page in.
            page.setAlpha(1 + 6*position);

        } else if (position <= 1) { // (0,1]
            // Fade the page out.
            page.setAlpha(1 - 6*position);

        }
    }
}
