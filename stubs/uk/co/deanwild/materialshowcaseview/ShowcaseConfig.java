// Stand-in for MaterialShowcaseView (not served here): only the members the app calls.
package uk.co.deanwild.materialshowcaseview;

/**
 * Appearance and timing shared by the items of a {@link MaterialShowcaseSequence}.
 */
public class ShowcaseConfig {

    /** Default mask: black, mostly opaque */
    public static final int DEFAULT_MASK_COLOR = 0xDD000000;

    private long mDelay = 0L;
    private int mMaskColor = DEFAULT_MASK_COLOR;

    /**
     * @param delay time in ms between a request to show an item and its appearance
     */
    public void setDelay(long delay) {
        mDelay = Math.max(0L, delay);
    }

    public long getDelay() {
        return mDelay;
    }

    /**
     * @param maskColor colour covering the screen around the showcased view
     */
    public void setMaskColor(int maskColor) {
        mMaskColor = maskColor;
    }

    public int getMaskColor() {
        return mMaskColor;
    }
}
