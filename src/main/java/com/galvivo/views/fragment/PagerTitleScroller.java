/*
 * Scrolls the row of tab titles and leaves the drawing of the indicator to a listener.
 * onPageScrolled stores the pager's index and progress, centres the title once a swipe settles,
 * and asks for a redraw. dispatchDraw then measures the distance from that title to the next one
 * and calls the listener, which draws over the titles.
 */
package com.galvivo.views.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * The scrolling title bar of a PagerHostFragment. Its only child is the strip of titles; after the
 * titles it lets its listener draw the indicator for the pager's position.
 */
public class PagerTitleScroller extends HorizontalScrollView {

    public interface OnDrawTitleListener {
        /** index and progress: the page and how far the pager is towards the next; dist: px between their titles. */
        void onDrawTitleIndicator(PagerTitleScroller scroller, Canvas canvas, int index, float progress, int dist);
    }

    private final LinearLayout tabStrip;
    private OnDrawTitleListener drawListener;
    private int index;
    private float progress;

    public PagerTitleScroller(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public LinearLayout getTabStrip() {
        return tabStrip;
    }

    public void setOnDrawTitleListener(OnDrawTitleListener listener) {
        drawListener = listener;
        setWillNotDraw(listener == null);
    }

    /** Follows the pager and keeps the selected title in view. */
    public void onPageScrolled(int index, float progress) {
        this.index = index;
        this.progress = progress;
        View title = tabStrip.getChildAt(index);
        // Centring waits for progress 0, a settled page, so the bar does not jump during a swipe.
        // For example, a title at left 400 with width 100 in a bar 600 wide scrolls to 400 - 250 =
        // 150.
        if (title != null && progress == 0) {
            smoothScrollTo(title.getLeft() - (getWidth() - title.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Nothing is drawn while the index has no title, for example before any titles are added.
        if (drawListener != null && index < tabStrip.getChildCount()) {
            View current = tabStrip.getChildAt(index);
            // On the last title, next is the title itself, so dist is 0. Otherwise dist runs from
            // centre to centre: a title at 0 with width 100 and a next title at 100 with width 140
            // give 170 - 50 = 120.
            View next = index + 1 < tabStrip.getChildCount() ? tabStrip.getChildAt(index + 1) : current;
            int dist = (next.getLeft() + next.getWidth() / 2) - (current.getLeft() + current.getWidth() / 2);
            drawListener.onDrawTitleIndicator(this, canvas, index, progress, dist);
        }
    }
}
