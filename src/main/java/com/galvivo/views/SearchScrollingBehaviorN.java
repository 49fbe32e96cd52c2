/*
 * Lets a view in a CoordinatorLayout follow a header view, and shifts that header as nested
 * vertical scrolls arrive. The header moves between translation 0 and a collapsed limit of minus
 * the header height plus a collapsed-height dimension. Upward scroll is taken before the scrolling
 * child in onNestedPreScroll, and leftover downward scroll pulls the header back in
 * onNestedScroll. When a gesture ends, a Scroller stepped by a Handler loop animates the header to
 * one end. The more button in the header is shown only near the collapsed limit, and clicking it
 * animates the header back to 0.
 */
package com.galvivo.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import device.ScreenUtils;
import chat.net.AppContext;
import com.tjjiangh.android.R;

public class SearchScrollingBehaviorN extends CoordinatorLayout.Behavior<View> implements View.OnClickListener {

    private View headerView;
    private View dependentView;
    private View moreButton;
    private Scroller scroller;
    private Handler handler;
    /**
     * Set when a settle animation starts, and cleared when it finishes or a new nested scroll is
     * accepted, so onStopNestedScroll does not start a second one.
     */
    private boolean flinging = false;

    private int snapThreshold = ScreenUtils.dpToPx(AppContext.getContext(), 1);


    public SearchScrollingBehaviorN(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scroller = new Scroller(context);
        handler = new Handler();
    }

    private void updateMoreButton(boolean enable) {
        if (moreButton != null) {
            if (moreButton.getVisibility() == (enable ? View.VISIBLE : View.GONE)) {
                return;
            }
            moreButton.setVisibility(View.VISIBLE);
            if (enable) {
                moreButton.setVisibility(View.VISIBLE);
            } else {
                moreButton.setVisibility(View.GONE);
            }
        }
    }

    private float getCollapsedHeaderHeight() {
        return headerView.getResources().getDimension(R.dimen.collapsed_header_height);
    }

    private float getHeaderHeight() {
        return headerView.getHeight();
    }

    // settles the header to its expanded or collapsed position
    private boolean flingHeader(float velocityY) {
        float offset = headerView.getTranslationY();
        float collapsedHeight = -headerView.getHeight() + getCollapsedHeaderHeight();
        // do nothing
        if (offset == 0 || offset == collapsedHeight) return false;

        // A fling faster than 800 picks its direction from the sign of the velocity, and a
        // negative velocity expands. Otherwise the nearer end wins: with header height 600 and
        // collapsed dimension 150 the limit is -450, and at offset -300 the gap to 0 is 300
        // against 150 to the limit, so the header collapses.
        boolean expand;
        if (Math.abs(velocityY) > 800) {
            expand = velocityY<=0;
        } else {
            expand = (Math.abs(offset) - Math.abs(collapsedHeight-offset)) < 0;
            velocityY = 800;
        }

        float endOffset = expand ? 0 : collapsedHeight;

        // The duration is 500000 divided by the speed, so the slow case's 800 gives 625 ms and a
        // fling of 2000 gives 250 ms.
        scroller.startScroll(0, (int) offset, 0, (int) (endOffset-offset), (int) (500000/Math.abs(velocityY)));
        handler.post(scrollRunnable);

        flinging = true;
        return true;
    }

    private void setHeaderOffset(float y) {
        headerView.setTranslationY(y);

        float collapsedHeight = -headerView.getHeight() + getCollapsedHeaderHeight();

        // The more button shows once the header is within three snapThreshold steps of the
        // collapsed limit.
        boolean enable = Math.abs(y-collapsedHeight) < snapThreshold * 3;
        updateMoreButton(enable);
    }

    public void collapseHeader() {
        if (headerView == null) {
            return;
        }

        float endOffset = 0;
        float offset = headerView.getTranslationY();

        // Animates to translation 0 over 250 ms (500000 / 2000), without touching the flinging
        // flag.
        scroller.startScroll(0, (int) offset, 0, (int) (endOffset-offset), (int) (500000/Math.abs(2000f)));
        handler.post(scrollRunnable);
    }

    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                setHeaderOffset(scroller.getCurrY());
                handler.post(this);
            } else {
                flinging = false;
            }
        }
    };

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Records every child it is asked about as the follower view. Only the view with id
        // layout_main_header becomes the header, and its more button gets this behavior as its
        // click listener.
        this.dependentView = child;

        if (dependency != null && dependency.getId() == R.id.layout_main_header){
            headerView = dependency;

            moreButton = headerView.findViewById(R.id.btn_more);
            moreButton.setOnClickListener(this);

            return true;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_more) {
            collapseHeader();
        }
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Keeps the follower exactly one header height below the header's shifted top, so the
        // scroll callbacks can recover the header offset as the follower's translation minus the
        // header height.
        dependentView.setTranslationY(getHeaderHeight() + headerView.getTranslationY());
        return true;
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, float velocityX, float velocityY) {
        return flingHeader(velocityY);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        // Only upward content scroll (dy > 0) is taken here. The header offset is worked out from
        // the child's position, and dy is consumed while the result stays above the collapsed
        // limit; a step past it stops the header at the limit and consumes only the part it moved.
        if (dy < 0 ) return;

        float translateY = dependentView.getTranslationY() - getHeaderHeight() - dy;
        if (translateY > -headerView.getHeight()+getCollapsedHeaderHeight()){
            setHeaderOffset(translateY);
            consumed[1] = dy;
        } else if (translateY + dy > -headerView.getHeight()+getCollapsedHeaderHeight()) {
            // With a limit of -450, the header at -440 and dy 30, translateY is -470, so consumed
            // becomes 10 and the header stops at -450.
            consumed[1] = (int) (translateY + dy + headerView.getHeight() - getCollapsedHeaderHeight());
            setHeaderOffset(-headerView.getHeight()+getCollapsedHeaderHeight());
        }
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Only downward leftover scroll (dyUnconsumed zero or less) moves the header, and only
        // while the result stays below 0: from -100, a leftover of -30 gives -70.
        if (dyUnconsumed > 0) return;

        float translateY = dependentView.getTranslationY() - getHeaderHeight() - dyUnconsumed;
        if (translateY < 0) {
            setHeaderOffset(translateY);
        }
    }

    @Override
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes) {
        // Stops any settle animation so the new touch drives the header directly.
        scroller.abortAnimation();
        flinging = false;
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, axes);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        if (!flinging) {
            // A speed of exactly 800 fails the greater-than-800 test in flingHeader, so this
            // settles by position to whichever end is nearer.
            flingHeader(800);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes) {
        if ((axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0) {
            return true;
        }
        return false;
    }
}
