/*
 * Base for the tab titles. Its constructor inflates the subclass's layout into this frame and then
 * calls initView, both before the subclass's constructor body runs, so subclass fields set in
 * their declarations are not yet assigned inside initView.
 */
package com.galvivo.views.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * One tab title of a PagerHostFragment. It inflates getLayoutId into itself, shows the title of
 * its PagerTag and follows the pager: progress 1 is selected, 0 is not.
 */
public abstract class PagerTitleView extends FrameLayout {

    public PagerTitleView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    /** The share of the title bar's width one title takes; 0 lets the title take its own width. */
    public float getMeasureWidthPercent() {
        return 0;
    }

    public void setPagerTag(PagerTag pagerTag) {
        onSetPagerTag(pagerTag);
    }

    protected abstract void onSetPagerTag(PagerTag pagerTag);

    public abstract void onPageSelected(Boolean selected, PagerTag pagerTag);

    public abstract void onScrolling(float progress);

    /** Redraws the title in its current state. */
    public void updateStatus() {
        invalidate();
    }

    /** Each ARGB channel as first * ratio + second * (1 - ratio). */
    public static int mixColors(int first, int second, float ratio) {
        // For example, ratio 0.25 between red channels 200 and 40 gives 200 * 0.25 + 40 * 0.75 =
        // 80. Ratio 1 returns first and ratio 0 returns second, and each channel is cut toward
        // zero.
        float inverse = 1 - ratio;
        return Color.argb(
                (int) (Color.alpha(first) * ratio + Color.alpha(second) * inverse),
                (int) (Color.red(first) * ratio + Color.red(second) * inverse),
                (int) (Color.green(first) * ratio + Color.green(second) * inverse),
                (int) (Color.blue(first) * ratio + Color.blue(second) * inverse));
    }
}
