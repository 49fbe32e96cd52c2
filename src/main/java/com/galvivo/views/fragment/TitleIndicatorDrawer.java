/*
 * Computes where a title bar's indicator band sits and hands that rectangle to a listener to draw.
 * The strip of titles is the scroller's first child. drawIndicator blends the bounds of the title
 * at index with those of the next title by progress, so calling it again with each new progress
 * slides the band from one title to the next.
 */
package com.galvivo.views.fragment;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

/**
 * Works out where the indicator of a title bar goes, moving from the title at index to the next
 * one as the pager scrolls, and lets its listener draw it there: the bottom band of that title.
 */
public class TitleIndicatorDrawer {
    /**
     * Band height in dp; it is converted to pixels with the screen density on every draw.
     */
    private static final int BAND_HEIGHT_DP = 8;

    public interface OnDrawIndicatorListener {
        void onDrawIndicator(Canvas canvas, int left, int top, int right, int bottom);
    }

    private OnDrawIndicatorListener drawListener;

    public void setDrawListener(OnDrawIndicatorListener drawListener) {
        this.drawListener = drawListener;
    }

    public void drawIndicator(PagerTitleScroller scroller, Canvas canvas, int index, float progress) {
        ViewGroup strip = (ViewGroup) scroller.getChildAt(0);
        // Nothing is drawn when there is no listener or when index falls outside the strip's
        // children.
        if (drawListener == null || index < 0 || index >= strip.getChildCount()) {
            return;
        }
        View current = strip.getChildAt(index);
        // The last title has no next one, so it blends with itself and the band stays put whatever
        // progress is.
        View next = index + 1 < strip.getChildCount() ? strip.getChildAt(index + 1) : current;
        // Linear blend: with the current title's left at 100, the next at 300 and progress 0.25,
        // left is 100 + 200 × 0.25 = 150, plus the strip's own offset inside the scroller; right
        // is worked out the same way.
        int left = strip.getLeft() + (int) (current.getLeft() + (next.getLeft() - current.getLeft()) * progress);
        int right = strip.getLeft() + (int) (current.getRight() + (next.getRight() - current.getRight()) * progress);
        int bottom = strip.getTop() + current.getBottom();
        // At density 2.0 the 8 dp band is 16 px tall, measured up from the title's bottom edge.
        int top = bottom - (int) (BAND_HEIGHT_DP * scroller.getResources().getDisplayMetrics().density);
        drawListener.onDrawIndicator(canvas, left, top, right, bottom);
    }
}
