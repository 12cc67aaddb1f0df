/*
 * Builds the tab strip from a ViewPager's adapter and draws the selection underline itself. Call
 * the setters first, above all setCustomTabView, then setViewPager. setViewPager reads the tab
 * layout, bold and even-width settings once, while making the tabs. The underline's scale and
 * colours are read on every draw, so later changes to them still show.
 */
package com.tallatix.android.view.bookstore.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling strip of one tab per page of a ViewPager, inflated from the custom tab view with the
 * page's title; tapping a tab selects its page. The selected tab is underlined in the indicator
 * colour, over the indicator width scale of its width.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Reused for every underline draw; only its colour changes.
     */
    private final Paint paint = new Paint();

    /**
     * The scroll view's one child, holding one tab per page in page order, so child i belongs to
     * page i.
     */
    private final LinearLayout strip;

    private int tabViewLayoutId;

    private int tabViewTextViewId;

    /**
     * The share of the tab's width that the underline covers: 1 spans the whole tab, and 0.5
     * covers the middle half.
     */
    private float indicatorWidthScale = 1F;

    /**
     * Colours cycle by page: with two colours, pages 0 and 2 get the first and page 1 gets the
     * second.
     */
    private int[] indicatorColors = {0xFF000000};

    private boolean distributeEvenly;

    private boolean titleBold;

    private ViewPager viewPager;

    private ViewPager.OnPageChangeListener pageChangeListener;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The underline is drawn after the children, so it lies over the tabs.
        strip = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                // Nothing is drawn until there is a pager and its current page has a tab.
                if (viewPager != null && getChildCount() > viewPager.getCurrentItem()) {
                    View tab = getChildAt(viewPager.getCurrentItem());
                    // For example, a 200 px tab with scale 0.6 gives an inset of 40 px on each
                    // side and an underline 120 px wide.
                    float inset = tab.getWidth() * (1 - indicatorWidthScale) / 2;
                    paint.setColor(indicatorColors[viewPager.getCurrentItem() % indicatorColors.length]);
                    // A fixed 6 px band along the strip's bottom edge, in raw pixels with no
                    // density scaling.
                    canvas.drawRect(tab.getLeft() + inset, getHeight() - 6, tab.getRight() - inset, getHeight(), paint);
                }
            }
        };
        // Filling the height puts the underline at the bottom of the scroll view.
        addView(strip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Must be set before setViewPager, which inflates this layout for each tab and puts the page
     * title in the text view with this id.
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    public void setIndicatorWidthScale(float scale) {
        indicatorWidthScale = scale;
    }

    public void setSelectedIndicatorColors(int... colors) {
        indicatorColors = colors;
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setTitleBold(boolean titleBold) {
        this.titleBold = titleBold;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * The pager's adapter must already be set. The tabs reflect its count and titles at this
     * moment, so a changed adapter needs another call.
     */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Removes the tabs of any earlier pager, so child index stays equal to page index.
        strip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, strip, false);
            TextView title = (TextView) tab.findViewById(tabViewTextViewId);
            title.setText(adapter.getPageTitle(i));
            if (titleBold) {
                title.setTypeface(Typeface.DEFAULT_BOLD);
            }
            if (distributeEvenly) {
                // Zero width with weight 1 gives every tab an equal share of the strip.
                tab.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            // Copied to an effectively final local for the listener, so each tab opens its own
            // page.
            int position = i;
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            strip.addView(tab);
        }
        // Removes every listener added to the pager so far, including other code's, so repeated
        // calls do not stack them; the one from setOnPageChangeListener is then added back first.
        pager.clearOnPageChangeListeners();
        pager.addOnPageChangeListener(pageChangeListener);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Redraws so the underline moves to the new tab; it jumps on selection rather than
                // following the scroll.
                strip.invalidate();
            }
        });
    }
}
