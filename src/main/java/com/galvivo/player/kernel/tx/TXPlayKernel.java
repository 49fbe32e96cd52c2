/*
 * Runs playback through a TXVodPlayer behind the BasePlayKernel interface. onCreatePlayKernel must
 * run first: it keeps the context weakly and sets the licence from the IPlayerProvider plugin.
 * onInit then builds the player on that context, binds it to tx_video_view, routes play and net
 * events to mListenerWrapper and applies the config. pause, resume, seek and playUrl share
 * lastKnownPosition and isPaused, so a paused kernel reports a frozen position and resume seeks
 * back to it.
 */
package com.galvivo.player.kernel.tx;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.tjjiangh.android.R;
import com.galvivo.player.kernel.BasePlayKernel;
import com.galvivo.plugin.provider.IPlayerProvider;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.TXLiveBaseListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.plugin.PluginManager;

import logging.Logger;

public class TXPlayKernel extends BasePlayKernel {
    public static final String TAG = "TXPlayKernel";
    private TXVodPlayer mVodPlayer;
    private TXVodPlayConfig mPlayConfig;
    private TXCloudVideoView mVideoView;

    /**
     * Set only when the provider plugin is found; onInit reads it to build the player.
     */
    WeakReference<Context> weakRef;

    // 用于保存最后一次获取到的播放位置
    private float lastKnownPosition = 0;
    /**
     * Read only by resume, to log how long playback was paused.
     */
    private long pauseStartTime = 0;

    private boolean isPaused = false;


    @Override
    public void destroy() {
        Logger.info(TAG, "onDestroy");
        // Clears the static licence listener, which holds the provider and the weak reference.
        TXLiveBase.setListener(null);

        mVideoView = null;
        mVodPlayer = null;
        if (weakRef != null) {
            weakRef.clear();
        }

    }

    @Override
    public float getBufferDuration() {
        if (mVodPlayer != null) {
            return mVodPlayer.getBufferDuration();
        }
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        if (mVodPlayer != null) {
            float position;
            if (isPaused) {
                // 如果视频已暂停，返回上次保存的位置
                position = lastKnownPosition;
                Logger.debug(TAG, "TXPlayKernel getCurrentPosition (paused): " + position + "s");
            } else {
                // 如果视频正在播放，获取实时位置
                position = mVodPlayer.getCurrentPlaybackTime();
                // Keeps the cache current while playing, so paused reads fall back to a recent
                // value.
                lastKnownPosition = position;
                Logger.debug(TAG, "TXPlayKernel getCurrentPosition (playing): " + position + "s");
            }

            // Truncates toward zero: 12.9 seconds reports as 12.
            return (int) position ;
        }
        return 0;
    }

    @Override
    public int getDuration() {
        if (mVodPlayer != null) {
            return (int) mVodPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public View getPlayerView() {
        return mVideoView;
    }

    @Override
    public int getVideoHeight() {
        if (mVodPlayer != null) {
            return mVodPlayer.getHeight();
        }
        return 0;
    }

    @Override
    public int getVideoWidth() {
        if (mVodPlayer != null) {
            return mVodPlayer.getWidth();
        }
        return 0;
    }

    @Override
    public boolean isPlaying() {
        if (mVodPlayer != null) {
            return mVodPlayer.isPlaying();
        }
        return false;
    }

    @Override
    protected void onCreatePlayKernel(Context context, int selection) {
        IPlayerProvider playerProvider = (IPlayerProvider) PluginManager.getInstance().findPlugin(IPlayerProvider.class);
        if (playerProvider != null) {
            weakRef = new WeakReference<>(context);

            // The weak reference is dereferenced right after creation, while the caller still
            // holds the context.
            TXLiveBase.getInstance().setLicence(weakRef.get(),  playerProvider.getLicenceUrl(), playerProvider.getLicenceKey());
            TXLiveBase.setListener(new TXLiveBaseListener() {
                @Override
                public void onLicenceLoaded(int result, String reason) {
                    Log.i(TAG, "onLicenceLoaded: result:" + result + ", reason:" + reason);
                    // Any non-zero result requests the licence again, with no retry limit in this
                    // code.
                    if (result != 0) {
                        TXLiveBase.getInstance().setLicence(weakRef.get(),  playerProvider.getLicenceUrl(), playerProvider.getLicenceKey());
                    }
                }
            });
        }
    }

    @Override
    public void onInit(View playerView) {
        // Relies on weakRef from onCreatePlayKernel; onInit before it has no context to build on.
        mVodPlayer = new TXVodPlayer(weakRef.get());
        mVideoView = playerView.findViewById(R.id.tx_video_view);
        mVodPlayer.setPlayerView(mVideoView);

        mVodPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle param) {
                Logger.debug(TAG, "onPlayEvent event:" + event);
                mListenerWrapper.doPlayEvent(txVodPlayer, event, param);
            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle status) {
                // Only a TXListenerWrapper receives net status; it needs the speed for its loading
                // events.
                if (mListenerWrapper instanceof TXListenerWrapper) {
                    ((TXListenerWrapper) mListenerWrapper).doOnNetStatus(txVodPlayer, status);
                }

            }
        });
        // With auto-play on, startVodPlay in playUrl begins playback without a separate start
        // call.
        mVodPlayer.setAutoPlay(true);

        mPlayConfig = new TXVodPlayConfig();
        // One connect retry and a timeout value of 10 are set before the config is attached.
        mPlayConfig.setConnectRetryCount(1);
        mPlayConfig.setTimeout(10);
        mVodPlayer.setConfig(mPlayConfig);
    }

    @Override
    public void pause() {
        if (mVodPlayer != null) {
            // 在暂停前先保存当前播放位置
            lastKnownPosition = mVodPlayer.getCurrentPlaybackTime();
            // Captured only for the duration logged by resume.
            pauseStartTime = System.currentTimeMillis();
            Logger.debug(TAG, "TXPlayKernel pause at position: " + lastKnownPosition + "s");
            mVodPlayer.pause();

        }
        // Set even without a player, so getCurrentPosition stays on the cached value once a player
        // exists.
        isPaused = true;
    }

    @Override
    public void playUrl(String url) {
        // A new video starts unpaused, with no position to resume from.
        isPaused = false;
        // Resetting to 0 means a resume before any new pause or seek skips the seek-back.
        lastKnownPosition = 0;
        if (mVodPlayer != null) {
            mVodPlayer.startVodPlay(url);
        }
    }

    @Override
    public void resume() {
        if (mVodPlayer != null) {
            long pauseDuration = System.currentTimeMillis() - pauseStartTime;
            Logger.debug(TAG, "TXPlayKernel resume from position: " + lastKnownPosition + "s (paused for " + pauseDuration + "ms)");

            // 如果最后一次保存的位置大于0，则恢复到该位置
            if (lastKnownPosition > 0) {
                mVodPlayer.seek(lastKnownPosition);
            }
            mVodPlayer.resume();
        }
        // Cleared even without a player, so the next position read queries the player directly.
        isPaused = false;
    }

    @Override
    public void seek(int seconds) {
        if (mVodPlayer != null) {
            // While playing, the value set below is replaced at the next getCurrentPosition call.
            mVodPlayer.seek(seconds);
            // A seek while paused is where resume goes on from and what paused reads return.
            lastKnownPosition = seconds;
        }

    }

    @Override
    public void setMute(boolean isMute) {
        if (mVodPlayer != null) {
            mVodPlayer.setMute(isMute);
        }
    }

    @Override
    public void setPlayerHeaders(HashMap<String, String> headers) {
        // The headers stay on the shared config and are reapplied to the player, so later plays
        // send them.
        mPlayConfig.setHeaders(headers);
        if (mVodPlayer != null) {
            mVodPlayer.setConfig(mPlayConfig);
        }
    }

    @Override
    public void setRate(float speedValue) {
        if (mVodPlayer != null) {
            mVodPlayer.setRate(speedValue);
        }
    }

    @Override
    public void setRenderMode(int renderMode) {
        if (mVodPlayer != null) {
            // Only modes 0 and 1 are forwarded; any other value leaves the render mode unchanged.
            if (renderMode == 0) {
                mVodPlayer.setRenderMode(0);
            } else if (renderMode == 1) {
                mVodPlayer.setRenderMode(1);
            }
        }
    }

    @Override
    public void stop() {
        if (mVodPlayer != null) {
            // isPaused and lastKnownPosition are left as they are; the next playUrl resets both.
            mVodPlayer.stopPlay(true);
        }
    }
}
