package cn.mitano.dalrivan.aldes.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transformer that fades pages in and out while sliding.
 */

public class AirPageTransformer implements ViewPager.PageTransformer {

    /**
     * Position is the page offset in page widths: 0 is centred, -1 is one page to the left, 1 one
     * page to the right. Only alpha changes.
     */
    @Override
    public void transformPage(View view, float position) {
        float alphaRatio;

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.

        } else if (position <= 0) { // [-1,0]
            // Fade the page while it moves to the left
            alphaRatio = 4 * position + 1;
            // Alpha reaches 0 at position -0.25 and goes negative beyond it, for example -0.5
            // gives -1, so a page is fully faded after a quarter-page swipe.
            view.setAlpha(alphaRatio);

        } else if (position <= 1) { // (0,1]
            // Fade the page while it moves to the right
            alphaRatio = -4 * position + 1;
            // Mirror of the left side: 0.25 gives 0, and 0 gives 1.
            view.setAlpha(alphaRatio);

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
        }
    }

}
