/*
 * Customizes the GSY standard video player: it supplies its own layout, turns off double-tap and
 * full-screen swipe gestures, and forwards buffering and info callbacks to optional PlayerEngine
 * listeners. Texture view size follows the global GSYVideoType show type. setShowType stores that
 * type, changeTextureViewShowType recomputes width and height through getTextureParams, and a
 * layout pass is then requested. Listeners can be set or replaced at any time, and any callback
 * whose listener is null is dropped.
 */
package com.galvivo.player.kernel.gsy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.galvivo.player.PlayerEngine;
import com.tjjiangh.android.R;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;


public class MaxGSYVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * Public and nullable; onBufferingUpdate skips forwarding while this is null.
     */
    public PlayerEngine.BufferingUpdateListener bufferingUpdateListener;
    public PlayerEngine.InfoListener infoListener;

    public MaxGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MaxGSYVideoPlayer(Context context) {
        super(context);
    }

    public MaxGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.max_video_player;
    }

    @Override
    protected int getTextureParams() {
        // 非默认显示类型时用 WRAP_CONTENT，否则 MATCH_PARENT
        boolean nonDefault = (GSYVideoType.getShowType() != 0);

        // Show type 0 fills the parent on both axes, while a show type of 2, for example, wraps
        // the content.
        return nonDefault ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Left empty so a double tap runs none of the superclass behavior.
     */
    @Override
    protected void touchDoubleUp(MotionEvent e) {

    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // The superclass runs first and may set these gesture flags, so clearing them afterwards
        // is what keeps them off; reversing the order would let its values stand.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不给触摸快进、调音量和亮度，如果需要，请屏蔽下方代码
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }

    @Override
    public void onBufferingUpdate(int percent) {
        super.onBufferingUpdate(percent);
        if (bufferingUpdateListener != null) {
            // Passes null as the player, so listeners must not dereference that argument.
            bufferingUpdateListener.onBufferingUpdate(null, percent);
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        if (infoListener != null) {
            infoListener.onInfo(null, what, extra);
        }
    }

    @Override
    protected void changeTextureViewShowType() {
        if (mTextureView != null) {
            int params = getTextureParams();
            ViewGroup.LayoutParams layoutParams = mTextureView.getLayoutParams();
            // Width and height get the same value, so the view either fills or wraps on both axes
            // together.
            layoutParams.width = params;
            layoutParams.height = params;
            mTextureView.setLayoutParams(layoutParams);
        }
    }

    public void setShowType(int showType) {
        // The type is written to static GSYVideoType state before the sizes are recomputed,
        // because getTextureParams reads it from there.
        GSYVideoType.setShowType(showType);
        changeTextureViewShowType();
        if (mTextureView != null) {
            // Requests a fresh layout pass so the new size is measured.
            mTextureView.requestLayout();
        }
    }

    public void setOnBufferingUpdateListener(PlayerEngine.BufferingUpdateListener listener) {
        bufferingUpdateListener = listener;
    }

    public void setOnInfoListener(PlayerEngine.InfoListener listener) {
        infoListener = listener;
    }
}
