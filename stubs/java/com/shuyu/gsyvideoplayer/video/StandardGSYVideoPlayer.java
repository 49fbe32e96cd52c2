// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer): the player view.
// It inflates getLayoutId() into itself, plays through GSYVideoManager, shows a GSYRenderView once
// prepared and reports to the VideoAllCallBack. It handles no touch of its own.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.render.GSYRenderView;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.Map;

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected GSYRenderView mTextureView;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected Map<String, String> mMapHeadData;
    protected VideoAllCallBack mVideoAllCallBack;

    /**
     * fullFlag is ignored here; the real player uses it to mark a fullscreen instance.
     */
    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init();
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init();
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (getLayoutId() != 0) {
            inflate(getContext(), getLayoutId(), this);
        }
    }

    /**
     * Returns 0, so this base class inflates nothing; the real StandardGSYVideoPlayer returns its
     * standard control layout here.
     */
    public int getLayoutId() {
        return 0;
    }

    protected int getTextureParams() {
        return GSYVideoType.getShowType() != 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
    }

    protected void changeTextureViewShowType() {
        if (mTextureView != null) {
            ViewGroup.LayoutParams params = mTextureView.getLayoutParams();
            params.width = getTextureParams();
            params.height = getTextureParams();
            mTextureView.setLayoutParams(params);
        }
    }

    /** Touch hooks of the real player; this stand-in takes no touch, so they are not reached. */
    protected void touchDoubleUp(MotionEvent e) {
    }

    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
    }

    public void setMapHeadData(Map<String, String> headData) {
        mMapHeadData = headData;
    }

    /**
     * cacheWithPlay and title are ignored and the call always returns true; the real player shows
     * the title and can cache the stream while it plays.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCurrentState = CURRENT_STATE_NORMAL;
        return true;
    }

    public void startPlayLogic() {
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mUrl);
        }
        mCurrentState = CURRENT_STATE_PREPAREING;
        getGSYVideoManager().prepare(this, mUrl, mMapHeadData);
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public int getBuffterPoint() {
        return getGSYVideoManager().getBufferedPercentage();
    }

    public long getDuration() {
        return getGSYVideoManager().getDuration();
    }

    public boolean isInPlayingState() {
        return mCurrentState == CURRENT_STATE_PREPAREING || mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START || mCurrentState == CURRENT_STATE_PAUSE;
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            getGSYVideoManager().pause();
            mCurrentState = CURRENT_STATE_PAUSE;
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            getGSYVideoManager().start();
            mCurrentState = CURRENT_STATE_PLAYING;
        }
    }

    public void onVideoReset() {
        getGSYVideoManager().releaseMediaPlayer();
        mCurrentState = CURRENT_STATE_NORMAL;
        removeView(mTextureView);
        mTextureView = null;
    }

    public void seekTo(long position) {
        getGSYVideoManager().seekTo(position);
    }

    public void setSpeed(float speed) {
        getGSYVideoManager().setSpeed(speed);
    }

    public int getCurrentVideoWidth() {
        return getGSYVideoManager().getVideoWidth();
    }

    public int getCurrentVideoHeight() {
        return getGSYVideoManager().getVideoHeight();
    }

    public long getNetSpeed() {
        return getGSYVideoManager().getNetSpeed();
    }

    // The engine's callbacks.

    public void onPrepared() {
        if (mTextureView == null) {
            mTextureView = new GSYRenderView(getContext());
            addView(mTextureView, 0, new LayoutParams(getTextureParams(), getTextureParams(), android.view.Gravity.CENTER));
        }
        mCurrentState = CURRENT_STATE_PLAYING;
        getGSYVideoManager().start();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl);
        }
    }

    public void onAutoCompletion() {
        mCurrentState = CURRENT_STATE_AUTO_COMPLETE;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mUrl);
        }
    }

    public void onError(int what, int extra) {
        mCurrentState = CURRENT_STATE_ERROR;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mUrl);
        }
    }

    /**
     * Ignored here; the real player sets its seek bar's secondary progress to this percent.
     */
    public void onBufferingUpdate(int percent) {
    }

    public void onInfo(int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && mCurrentState == CURRENT_STATE_PLAYING) {
            mCurrentState = CURRENT_STATE_PLAYING_BUFFERING_START;
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            mCurrentState = CURRENT_STATE_PLAYING;
        }
    }

    public void onSeekComplete() {
    }
}
