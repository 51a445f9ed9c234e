package com.dalrivan.keyrnel.view_pager_lib;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of circles, one per page of a ViewPager, the current page's circle filled.
 *
 * Every page is drawn as a circle filled with the page colour and, when the stroke width is above
 * zero, outlined with the stroke colour. The circle of the current page is drawn over it with the
 * fill colour and follows the pager while it scrolls. The row is centred in the view.
 *
 * Colours and sizes are set from code only (no XML attributes).
 */
public class CirclePageIndicator extends View implements PageIndicator {

    /** Default radius of a circle, in dp */
    private static final float DEFAULT_RADIUS_DP = 3f;

    /** Default stroke width, in dp */
    private static final float DEFAULT_STROKE_DP = 1f;

    /** Distance between two circle centres, in radii */
    private static final float CENTRE_DISTANCE_IN_RADII = 4f;

    private final Paint mPagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Radius of every circle, in px */
    private float mRadius;

    /** Bound pager */
    private ViewPager mViewPager;

    /** Adapter observed for page count changes */
    private PagerAdapter mObservedAdapter;

    /** Listener receiving the forwarded page events */
    private ViewPager.OnPageChangeListener mListener;

    /** Page shown by the indicator */
    private int mCurrentPage;

    /** Part of the next page already scrolled in, from 0 to 1 */
    private float mPageOffset;

    /** Scroll state of the pager */
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

    private final DataSetObserver mAdapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Both events recheck the current page and redo the layout for the new page count.
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetChanged();
        }
    };

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = DEFAULT_RADIUS_DP * density;

        mPagePaint.setStyle(Paint.Style.FILL);
        // Transparent by default: the circles of pages that are not current show only their
        // outline.
        mPagePaint.setColor(Color.TRANSPARENT);

        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setColor(Color.LTGRAY);
        mStrokePaint.setStrokeWidth(DEFAULT_STROKE_DP * density);

        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(Color.WHITE);
    }

    //region Appearance

    /**
     * @param color colour inside the circles of the pages that are not current
     */
    public void setPageColor(int color) {
        mPagePaint.setColor(color);
        invalidate();
    }

    /**
     * @param width outline width in px; 0 draws no outline
     */
    public void setStrokeWidth(float width) {
        mStrokePaint.setStrokeWidth(Math.max(0f, width));
        // The stroke adds to the measured size, so a new layout is needed and not only a redraw.
        requestLayout();
        invalidate();
    }

    /**
     * @param radius radius of every circle, in px
     */
    public void setRadius(float radius) {
        mRadius = Math.max(0f, radius);
        requestLayout();
        invalidate();
    }

    //endregion

    //region PageIndicator

    @Override
    public void setViewPager(ViewPager view) {
        // Same pager: only the adapter observation is refreshed, so the page listener stays
        // registered once and the current page is kept.
        if (mViewPager == view) {
            observeAdapter();
            invalidate();
            return;
        }
        if (mViewPager != null) {
            // Unhooked first so that the old pager stops moving this indicator.
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = view;
        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(this);
            // Starts at the pager's page, since no scroll event arrives until the pager moves.
            mCurrentPage = mViewPager.getCurrentItem();
        }
        mPageOffset = 0f;
        observeAdapter();
        requestLayout();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(item);
        }
        // Set even without a pager; onDraw clamps it to the page count.
        mCurrentPage = item;
        mPageOffset = 0f;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        // Only a page past the new count is replaced by the pager's page; a page that is still
        // valid is kept.
        if (mViewPager != null && mCurrentPage >= getPageCount()) {
            mCurrentPage = mViewPager.getCurrentItem();
        }
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the page on the left of the scroll, and positionOffset is how far the next
        // page has come in, from 0 to 1.
        mCurrentPage = position;
        mPageOffset = positionOffset;
        invalidate();
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // During a swipe onPageScrolled already moves the circle; jumping here would make it skip
        // ahead of the finger.
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            // Page changed from code: no scroll events will move the circle.
            mCurrentPage = position;
            mPageOffset = 0f;
            invalidate();
        }
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE && mViewPager != null) {
            // Resynced once at rest, so a scroll that ends does not leave the circle between two
            // pages.
            mCurrentPage = mViewPager.getCurrentItem();
            mPageOffset = 0f;
            invalidate();
        }
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    //endregion

    /** Follows the page count of the pager's current adapter. */
    private void observeAdapter() {
        PagerAdapter adapter = mViewPager != null ? mViewPager.getAdapter() : null;
        // Same adapter, or still none: nothing to re-register, so the observer is never registered
        // twice.
        if (adapter == mObservedAdapter) {
            return;
        }
        if (mObservedAdapter != null) {
            mObservedAdapter.unregisterDataSetObserver(mAdapterObserver);
        }
        mObservedAdapter = adapter;
        if (mObservedAdapter != null) {
            mObservedAdapter.registerDataSetObserver(mAdapterObserver);
        }
    }

    /**
     * @return number of pages of the bound pager, 0 without pager or adapter
     */
    private int getPageCount() {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return 0;
        }
        return mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistered on detach so the adapter no longer refers to this view; onAttachedToWindow
        // registers it again.
        if (mObservedAdapter != null) {
            mObservedAdapter.unregisterDataSetObserver(mAdapterObserver);
            mObservedAdapter = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        observeAdapter();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        float stroke = mStrokePaint.getStrokeWidth();
        // The width spans the outer edges: 3 pages, radius 6 and stroke 2 give 2 * 24 + 12 + 2 =
        // 62 px.
        float rowWidth = count == 0 ? 0f : (count - 1) * mRadius * CENTRE_DISTANCE_IN_RADII + 2 * mRadius + stroke;
        int wantedWidth = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + rowWidth);
        // Radius 6 and stroke 2 with no padding give 14 px.
        int wantedHeight = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * mRadius + stroke);
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        // Clamped because mCurrentPage can be stale after the page count changes, or out of range
        // after setCurrentItem.
        int current = Math.min(Math.max(mCurrentPage, 0), count - 1);

        float distance = mRadius * CENTRE_DISTANCE_IN_RADII;
        float rowWidth = (count - 1) * distance;
        float innerLeft = getPaddingLeft();
        float innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float innerTop = getPaddingTop();
        float innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The row is centred: with an inner width of 100, 3 pages and 24 px between centres, the
        // row is 48 wide and the first centre is 26 px in.
        float firstX = innerLeft + (innerWidth - rowWidth) / 2f;
        float cy = innerTop + innerHeight / 2f;

        boolean drawStroke = mStrokePaint.getStrokeWidth() > 0f;
        // The outline is drawn inside the radius, so the circles keep their size.
        float pageRadius = drawStroke ? mRadius - mStrokePaint.getStrokeWidth() / 2f : mRadius;

        for (int i = 0; i < count; i++) {
            float cx = firstX + i * distance;
            // A fully transparent page colour skips the fill draw.
            if (Color.alpha(mPagePaint.getColor()) != 0) {
                canvas.drawCircle(cx, cy, pageRadius, mPagePaint);
            }
            // When the stroke is at least twice the radius, pageRadius is not positive and no
            // outline is drawn.
            if (drawStroke && pageRadius > 0f) {
                canvas.drawCircle(cx, cy, pageRadius, mStrokePaint);
            }
        }

        // The last page has no next page to slide toward, so its offset is ignored.
        float offset = current < count - 1 ? mPageOffset : 0f;
        // The circle moves linearly: page 1 with offset 0.25 and 24 px between centres sits 30 px
        // right of the first centre.
        float currentX = firstX + (current + offset) * distance;
        // Drawn last and at full radius, so it covers the outline of the page circle below it.
        canvas.drawCircle(currentX, cy, mRadius, mFillPaint);
    }
}
