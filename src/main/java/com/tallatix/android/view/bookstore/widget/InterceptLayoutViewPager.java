/*
 * A ViewPager whose swiping can be switched off, and whose off-screen page limit is set whenever
 * an adapter is attached.
 */
package com.tallatix.android.view.bookstore.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class InterceptLayoutViewPager extends ViewPager {

    private boolean scrollEnabled = true;

    /**
     * Defaults to 1, which matches ViewPager's own default limit.
     */
    private int pageCount = 1;

    public InterceptLayoutViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    /** Keeps this many pages loaded beside the shown one, from the next adapter on. */
    public void setPageCount(int count) {
        pageCount = count;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Applied only here, after the adapter is set, so setPageCount must come before setAdapter
        // to take effect.
        setOffscreenPageLimit(pageCount);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrolling is disabled, both methods return false, so drags fall through to the
        // pages' own views and touch cannot move the pager; setCurrentItem still works.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }
}
