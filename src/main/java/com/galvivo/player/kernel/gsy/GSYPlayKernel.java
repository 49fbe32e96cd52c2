/*
 * Drives a GSY video player view as a play kernel. onInit finds the player view and picks a GSY
 * player manager class by kernel code, and the other methods forward playback calls to that view.
 * setPlayerListener turns GSY and engine callbacks into numeric play events for the listener
 * wrapper. Pause and resume share isPause and lastKnownPosition, so position reads stay fixed
 * while paused and resume can return to the saved spot. onInit must run before the other calls,
 * since most of them use mPlayer without a null check, and positions cross the API in whole
 * seconds while being kept in milliseconds.
 */
package com.galvivo.player.kernel.gsy;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.galvivo.player.PlayerEngine;
import com.galvivo.player.R$id;
import com.galvivo.player.kernel.BasePlayKernel;
import com.galvivo.player.kernel.ListenerWrapper;
import com.galvivo.player.kernel.PlayerSupportManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.HashMap;

import logging.Logger;

import callback.EmptyVideoPlayerListener;


public class GSYPlayKernel extends BasePlayKernel {

    /**
     * The player view found in onInit; it is null until then, and only getCurrentPosition, pause
     * and resume check for null.
     */
    private MaxGSYVideoPlayer mPlayer;
    public static final String TAG = "GSYPlayKernel";
    /**
     * True from pause until the next resume or playUrl. While it is set, isPlaying returns false
     * and getCurrentPosition returns the stored position instead of asking the player.
     */
    private boolean isPause;
    /**
     * Position in ms, captured at pause, at a seek or on the last unpaused query. 0 means resume
     * does not seek.
     */
    private long lastKnownPosition = 0;
    /**
     * Wall-clock time of the last pause, used only to log how long the pause lasted.
     */
    private long pauseStartTime = 0;

    @Override
    protected void onCreatePlayKernel(Context context, int playerCode) {
        
    }

    /**
     * Finds the player view, then selects which GSY manager class PlayerFactory will use, based on
     * mPlayKernelCode and PlayerSupportManager's flags.
     */
    @Override
    public void onInit(View playerView) {
        mPlayer = playerView.findViewById(R$id.player);
        String playerCls = "";
        // Codes 2, 3 and 5 each need their own support flag, and any other code, 4 included, uses
        // EXO when EXO is enabled. A disabled flag leaves playerCls empty, and the else-if chain
        // never falls back to another manager, so code 3 with IJK disabled leaves PlayerFactory
        // with whatever manager it already had.
        if (mPlayKernelCode == 2) {
            if (PlayerSupportManager.getInstance().isAliPlayerEnable()) {
                playerCls = "com.shuyu.aliplay.AliPlayerManager";
            }
        } else if (mPlayKernelCode == 3) {
            if (PlayerSupportManager.getInstance().isIJKPlayerEnable()) {
                playerCls = "com.shuyu.gsyvideoplayer.player.IjkPlayerManager";
            }
        } else if (mPlayKernelCode == 5) {
            if (PlayerSupportManager.getInstance().isSYSPlayerEnable()) {
                playerCls = "com.shuyu.gsyvideoplayer.player.SystemPlayerManager";
            }
        } else if (PlayerSupportManager.getInstance().isEXOPlayerEnable()) {
            playerCls = "tv.danmaku.ijk.media.exo2.Exo2PlayerManager";
        }

        try {
            Log.w(TAG, "onInit playerCode=" + mPlayKernelCode + " className=" + playerCls);
            if (!TextUtils.isEmpty(playerCls)) {
                Class<? extends IPlayerManager> playerClass = (Class<? extends IPlayerManager>) Class.forName(playerCls);
                PlayerFactory.setPlayManager(playerClass);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Log.e("PlayerTest", e.getMessage());
        }

        // Render type 1 is set on every init, whichever manager was chosen.
        GSYVideoType.setRenderType(1);
    }

    @Override
    public void setPlayerHeaders(HashMap<String, String> head) {
        mPlayer.setMapHeadData(head);
    }

    @Override
    public void playUrl(String url) {
        // A new video starts unpaused, with no position to resume from.
        isPause = false;
        lastKnownPosition = 0;
        mPlayer.setUp(url, true, "");
        mPlayer.startPlayLogic();
    }

    /**
     * Must run after onInit, since it registers callbacks on mPlayer. It maps engine info and GSY
     * lifecycle callbacks onto play events sent to mListenerWrapper: 2007 for loading, 2014 for
     * buffering end, 2013 and 2004 for prepared, 2006 for completion and -1 for errors.
     */
    @Override
    public void setPlayerListener(ListenerWrapper listenerWrapper) {
        super.setPlayerListener(listenerWrapper);
        mPlayer.setOnBufferingUpdateListener(new PlayerEngine.BufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(PlayerEngine engine, int percent) {

            }
        });
        mPlayer.setOnInfoListener(new PlayerEngine.InfoListener() {
            @Override
            public boolean onInfo(PlayerEngine engine, int what, int extra) {
                Logger.d(TAG, "onInfo what:" + what + " extra:" + extra);
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    mListenerWrapper.doPlayEvent(mPlayer, 2007, null);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    mListenerWrapper.doPlayEvent(mPlayer, 2014, null);
                }
                // Info codes other than buffering start and end are only logged, and false is
                // returned in every case.
                return false;
            }
        });
        mPlayer.setVideoAllCallBack(new EmptyVideoPlayerListener() {
            @Override
            public void onStartPrepared(String url, Object... objects) {
                Logger.d(TAG, "onStartPrepared url:" + url);
                mListenerWrapper.doPlayEvent(mPlayer, 2007, null);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                // Reported as 2006, which sets status 5 and calls the completion listener.
                super.onAutoComplete(url, objects);
                Logger.d(TAG, "onAutoComplete url:" + url);
                mListenerWrapper.doPlayEvent(mPlayer, 2006, null);
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                Logger.d(TAG, "onPrepared url:" + url);
                // 2013 then 2004 moves the status to 2 and then 3, and preparedListener fires
                // twice.
                mListenerWrapper.doPlayEvent(mPlayer, 2013, null);
                mListenerWrapper.doPlayEvent(mPlayer, 2004, null);
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                Logger.e(TAG, "onPlayError url:" + url);
                mListenerWrapper.doPlayEvent(mPlayer, -1, null);
            }
        });
    }

    @Override
    public float getBufferDuration() {
        // Returns GSY's buffered point as it is, with no unit conversion.
        return mPlayer.getBuffterPoint();
    }

    /**
     * Returns whole seconds truncated from milliseconds, so 65432 ms gives 65. While playing, each
     * call also refreshes lastKnownPosition, which makes the latest read the value a later resume
     * may seek back to. A null mPlayer gives 0.
     */
    @Override
    public int getCurrentPosition() {
        if (mPlayer != null) {
            long position;
            
            // If we're intentionally paused, use the stored position
            if (isPause) {
                position = lastKnownPosition;
                Logger.d(TAG, "GSYPlayKernel getCurrentPosition (paused): " + position / 1000 + "s");
            } else {
                // Otherwise, get the current position from the player
                position = mPlayer.getGSYVideoManager().getCurrentPosition();
                lastKnownPosition = position;
                Logger.d(TAG, "GSYPlayKernel getCurrentPosition (playing): " + position / 1000 + "s");
            }
            return (int) (position / 1000);
        }
        return 0;
    }

    /**
     * Duration in whole seconds, truncated: 125999 ms gives 125.
     */
    @Override
    public int getDuration() {
        Log.d(TAG, "getDuration=" + mPlayer.getDuration());
        return (int) mPlayer.getDuration() / 1000;
    }

    @Override
    public View getPlayerView() {
        return mPlayer;
    }

    /**
     * Reports false while paused even if GSY still says it is in a playing state.
     */
    @Override
    public boolean isPlaying() {
        return mPlayer.isInPlayingState() && !isPause;
    }

    /**
     * The position is read before onVideoPause, so the stored value is where playback stood when
     * pause was called. isPause is set even when mPlayer is null.
     */
    @Override
    public void pause() {
        if (mPlayer != null) {
            // Get current position exactly from player
            lastKnownPosition = mPlayer.getGSYVideoManager().getCurrentPosition();
            pauseStartTime = System.currentTimeMillis();
            Logger.d(TAG, "GSYPlayKernel pause at position: " + lastKnownPosition / 1000 + "s");
            mPlayer.onVideoPause();
        }
        isPause = true;
    }

    @Override
    public void resume() {
        if (mPlayer != null) {
            long pauseDuration = System.currentTimeMillis() - pauseStartTime;
            Logger.d(TAG, "GSYPlayKernel resume from position: " + lastKnownPosition / 1000 + 
                    "s (paused for " + pauseDuration + "ms)");
            
            // Codes 4 and 2 resume first and then correct the position. In onInit, code 2 selects
            // the Ali manager and code 4 takes the final EXO branch.
            boolean resumeFirst = (mPlayKernelCode == 4 
                    || mPlayKernelCode == 2);
                    
            if (resumeFirst) {
                // Resume on the view's message queue
                mPlayer.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mPlayer.onVideoResume();
                            
                            // Only seek if positions differ significantly
                            if (lastKnownPosition > 0 && 
                                    Math.abs(mPlayer.getGSYVideoManager().getCurrentPosition() - lastKnownPosition) > 1000) {
                                Logger.d(TAG, "Position drift detected, seeking to: " + lastKnownPosition / 1000 + "s");
                                mPlayer.seekTo(lastKnownPosition);
                            }
                        } catch (Exception e) {
                            Logger.e(TAG, "Error in resume: " + e.getMessage());
                            // Last resort fallback
                            mPlayer.startPlayLogic();
                        }
                    }
                });
            } else {
                // For other players, seek if needed, then resume
                if (lastKnownPosition > 0) {
                    mPlayer.seekTo(lastKnownPosition);
                }
                mPlayer.onVideoResume();
            }
        }
        // Cleared right away, before the posted resume runs, so isPlaying and getCurrentPosition
        // switch back to asking the player at once.
        isPause = false;
    }

    @Override
    public void stop() {
        // isPause and lastKnownPosition are left as they are until the next playUrl, so a later
        // getCurrentPosition may still return the paused value.
        mPlayer.onVideoPause();
        mPlayer.onVideoReset();
    }

    @Override
    public void destroy() {

    }

    /**
     * pos is in seconds: seek(90) seeks to 90000 ms and stores 90000.
     */
    @Override
    public void seek(int pos) {
        mPlayer.seekTo(pos * 1000);
        // A seek while paused is where resume goes on from and what paused reads return.
        lastKnownPosition = pos * 1000;
    }

    @Override
    public void setRate(float rate) {
        mPlayer.setSpeed(rate);
    }

    @Override
    public int getVideoWidth() {
        return mPlayer.getCurrentVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mPlayer.getCurrentVideoHeight();
    }

    /**
     * Mute is set on the GSYVideoManager singleton, not on mPlayer.
     */
    @Override
    public void setMute(boolean mute) {
        GSYVideoManager.instance().setNeedMute(mute);
    }

    /**
     * Only modes 0 and 1 map to a show type, 4 and 0 respectively; any other value leaves the
     * current show type unchanged.
     */
    @Override
    public void setRenderMode(int renderMode) {
        if (renderMode == 0) {
            mPlayer.setShowType(4);
        } else if (renderMode == 1) {
            mPlayer.setShowType(0);
        }
    }
}
