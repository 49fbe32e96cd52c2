/*
 * Draws a ranking tab title whose look follows the pager's scroll progress. As progress goes from
 * 0 to 1, the text scales from 1 to 1.5 and each side margin grows from 8 dp to 16 dp. The color
 * is mixed from the stored unselected and selected colors at ratio 1 − progress. setSelectColor
 * stores new colors and redraws at the last progress, and updateStatus picks a solid color from
 * the current scale.
 */
package com.galvivo.module.rank;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvivo.views.fragment.PagerTag;
import com.galvivo.views.fragment.PagerTitleView;
import com.tjjiangh.android.R;

import chat.net.AppContext;

import app.device.DeviceInfo;

public class RankTitleView extends PagerTitleView {

    // 状态
    private boolean mLastItemFlag      = false;

    // 颜色
    private int     mSelectColor       = 0xFFFFFFFF;
    private int     mUnselectColor     = 0xCCFFFFFF;

    public  PagerTag mPagerTag;
    /**
     * Last scroll progress, starting at 1, kept so setSelectColor can redraw in the same state.
     */
    private float       mProgress = 1.0f;
    private TitleViewHolder mViewHolder;

    public RankTitleView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        mViewHolder = new TitleViewHolder(this);
    }

    /**
     * With a positive percent, the width is the grandparent's measured width times that percent,
     * set exactly; the height uses the same percent but is left unspecified. Example: a 1080-wide
     * grandparent and percent 0.25 give exactly 270.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (getMeasureWidthPercent() <= 0) {
            super.onMeasure(widthSpec,heightSpec);
        } else {
            int width  = (int) (((View) getParent().getParent()).getMeasuredWidth() * getMeasureWidthPercent());
            int height = (int) (((View) getParent().getParent()).getMeasuredHeight()* getMeasureWidthPercent());
            widthSpec  = MeasureSpec.makeMeasureSpec(width,MeasureSpec.EXACTLY);
            heightSpec = MeasureSpec.makeMeasureSpec(height,MeasureSpec.UNSPECIFIED);
            super.onMeasure(widthSpec, heightSpec);
        }
    }

    @Override
    public void onPageSelected(Boolean selected, PagerTag pagerTag) {

    }

    /**
     * Example: progress 0.5 gives scale 1.25 and margins of 8 dp + 4 dp = 12 dp on each side. The
     * margins take effect through setLayoutParams.
     */
    @Override
    public void onScrolling(float progress) {
        mProgress = progress;
        mViewHolder.titleText.setScaleX(1.0f + 0.5f * progress);
        mViewHolder.titleText.setScaleY(1.0f + 0.5f * progress);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewHolder.titleText.getLayoutParams();
        layoutParams.rightMargin = DeviceInfo.dpToPx(AppContext.getContext(),8) + (int) (DeviceInfo.dpToPx(AppContext.getContext(),8) * progress);
        layoutParams.leftMargin = DeviceInfo.dpToPx(AppContext.getContext(),8) + (int) (DeviceInfo.dpToPx(AppContext.getContext(),8) * progress);
        mViewHolder.titleText.setLayoutParams(layoutParams);
        mViewHolder.titleText.setTextColor(PagerTitleView.mixColors(mUnselectColor, mSelectColor, 1 - progress));
    }

    @Override
    protected void onSetPagerTag(PagerTag pagerTag) {
        mPagerTag = pagerTag;
        mViewHolder.titleText.setText(pagerTag.name);
    }

    public void setLastItemFlag(boolean flag) {
        mLastItemFlag = flag;
    }

    /**
     * Calls onScrolling again so the new colors show at once.
     */
    public void setSelectColor(int selectColor, int unselectColor) {
        mSelectColor = selectColor;
        mUnselectColor = unselectColor;
        onScrolling(mProgress);
    }

    @Override
    public void updateStatus() {
        super.updateStatus();
        if (mViewHolder.titleText.getScaleX()>1){
            mViewHolder.titleText.setTextColor(mSelectColor);
        }else {
            mViewHolder.titleText.setTextColor(mUnselectColor);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rank_tab_item;
    }

    static class TitleViewHolder {
        TextView   titleText;

        TitleViewHolder(View parent) {
            titleText = parent.findViewById(R.id.tv_title);
        }
    }

}
