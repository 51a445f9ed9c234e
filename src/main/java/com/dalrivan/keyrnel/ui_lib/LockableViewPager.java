package com.dalrivan.keyrnel.ui_lib;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * ViewPager whose paging by the user can be switched off.
 *
 * When paging is disabled, swipes (and arrow keys) no longer change the page, while
 * {@link #setCurrentItem(int)} still works, so the page can be changed from code.
 */
public class LockableViewPager extends ViewPager {

    /** True when the user may swipe between pages */
    private boolean mPagingEnabled = true;

    public LockableViewPager(Context context) {
        super(context);
    }

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Enables or disables paging by the user.
     *
     * @param enabled false to ignore swipes
     */
    public void setPagingEnabled(boolean enabled) {
        mPagingEnabled = enabled;
    }

    /**
     * @return true when the user may swipe between pages
     */
    public boolean isPagingEnabled() {
        return mPagingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets child views receive the touches, so they keep working while paging
        // is off.
        return mPagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mPagingEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        // Without this, arrow and tab keys would still change the page.
        return mPagingEnabled && super.executeKeyEvent(event);
    }
}
