/*
 * Turns the numeric play events the GSY kernel reports into status updates and the info, prepared
 * and completion callbacks. Each listed code updates the status, calls a listener, or both; any
 * code that is not listed and not negative does nothing.
 */
package com.galvivo.player.kernel.gsy;

import android.media.MediaPlayer;
import android.os.Bundle;

import com.galvivo.player.kernel.ListenerWrapper;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import logging.Logger;

public class GSYListenerWrapper extends ListenerWrapper<StandardGSYVideoPlayer> {

    @Override
    public void doPlayEvent(StandardGSYVideoPlayer player, int what, Bundle extra) {
        Logger.d("GSYListenerWrapper", "doPlayEvent event:" + what);
        // Loading start sends buffering start and then info 703 with the net speed. With kernel
        // code 2, the speed is divided by 10240, so 51200 becomes 5. Without an info listener,
        // nothing is sent and the speed is not read.
        if (what == 2007) { //loading start
            if (infoListener != null) {
                infoListener.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
                int netSpeed = (int) player.getNetSpeed();
                if (mPlayKernelCode == 2) {
                    netSpeed /= 10240;
                }
                infoListener.onInfo(null, 703, netSpeed);
            }

        } else if (what == 2013) { //可以播放
            updateCurrentStatus(2);
            if (preparedListener != null) {
                preparedListener.onPrepared(null);
            }

        } else if (what == 2014) { //loading end
            updateCurrentStatus(3);
            if (infoListener != null) {
                infoListener.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
            }

        } else if (what == 2004) {//开始播放
            updateCurrentStatus(3);
            if (preparedListener != null) {
                preparedListener.onPrepared(null);
            }

        } else if (what == 2006) {//播放完毕
            updateCurrentStatus(5);
            if (completionListener != null) {
                completionListener.onCompletion(null);
            }
        } else if (what < 0) {
            updateCurrentStatus(-1);
        }
    }


}
