/*
 * Translates TXVodPlayer play events into the MediaPlayer-style callbacks held by ListenerWrapper,
 * and records a status code through updateCurrentStatus for the handled events. TXPlayKernel's
 * net-status callback reaches doOnNetStatus, which stores the latest NET_SPEED. The next loading
 * event then passes that speed as the extra of info 703. Each event is logged with a readable name
 * when logging is enabled. Positive codes without a branch are only logged.
 */
package com.galvivo.player.kernel.tx;

import android.media.MediaPlayer;
import android.os.Bundle;

import com.galvivo.player.kernel.ListenerWrapper;
import com.tencent.rtmp.TXVodPlayer;

import logging.Logger;

public class TXListenerWrapper extends ListenerWrapper<TXVodPlayer> {
    /**
     * Latest NET_SPEED value; it is 0 until the first net-status update and keeps its last value
     * between updates.
     */
    protected int mCurrentLoadSpeed;

    @Override
    public void doPlayEvent(TXVodPlayer player, int event, Bundle param) {
        if (Logger.isLoggable()) {
            Logger.log("PlayEvent", "onPlayEvent event:" + event + "    " + getEventName(event));
        }
        // Checked after logging, so an event with a null player is still logged but fires no
        // callback and changes no status.
        if (player == null) return;
        if (event == 2007) { //视频播放loading
            if (infoListener != null) {
                // Buffering start is sent before the speed info, so a listener sees the loading
                // state first; if NET_SPEED was last 512, the next call is onInfo(null, 703, 512).
                infoListener.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
                infoListener.onInfo(null, 703, mCurrentLoadSpeed);
            }
        } else if (event == 2013) { //视频加载完毕
            // onPrepared is also sent from the 2004 branch, with status 3 there, so a stream
            // reporting both events notifies prepared listeners twice.
            updateCurrentStatus(2);
            if (preparedListener != null) {
                preparedListener.onPrepared(null);
            }
        } else if (event == 2014) { //Loading 结束
            updateCurrentStatus(3);
            if (infoListener != null) {
                infoListener.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
            }
        } else if (event == 2019) {
            if (seekCompleteListener != null) {
                seekCompleteListener.onSeekComplete(null);
            }
        } else if (event == 2004) { //视频播放开始
            updateCurrentStatus(3);
            if (preparedListener != null) {
                preparedListener.onPrepared(null);
            }
        } else if (event == 2006) {
            // Status 5 is recorded before the completion listener runs, so the listener already
            // sees it.
            updateCurrentStatus(5);
            if (completionListener != null) {
                completionListener.onCompletion(null);
            }
        } else if (event < 0) {
            updateCurrentStatus(-1);
        }
    }

    void doOnNetStatus(TXVodPlayer player, Bundle status) {
        // Bundle.getInt yields 0 when NET_SPEED is absent, so the stored speed then drops to 0.
        mCurrentLoadSpeed = status.getInt("NET_SPEED");
    }

    /**
     * 此处把事件码转成描述文字，仅供日志参考
     */
    private String getEventName(int event) {
        String resultStr;
        // Names more codes than doPlayEvent handles; 2005, for instance, gets a log name but
        // triggers nothing.
        switch (event) {
            case 2004: //视频播放开始
                resultStr = "视频播放开始";
                break;
            case 2005: //视频播放进度更新
                resultStr = "视频播放进度更新";
                break;
            case 2006: //视频播放结束
                resultStr = "视频播放结束";
                break;
            case 2003: //网络接收到首个视频数据包（IDR）
                resultStr = "网络接收到首个视频数据包（IDR）";
                break;
            case 2007: //视频播放loading
                resultStr = "视频播放 Loading";
                break;
            case 2008: //解码器启动
                resultStr = "解码器启动";
                break;
            case 2013: //视频加载完毕
                resultStr = "视频加载完毕";
                break;
            case 2014: //Loading 结束
                resultStr = "Loading 结束";
                break;
            case 2017: //点播，收到首帧数据
                resultStr = "点播，收到首帧数据";
                break;
            case -2301: //网络断连,且经多次重连抢救无效
                resultStr = "网络断连, 且经多次重连抢救无效";
                break;
            case -2303: //文件不存在
                resultStr = "文件不存在";
                break;
            case -2305:  //HLS 解密 key 获取失败。
                resultStr = "HLS 解密 key 获取失败。";
                break;
            case -2304:  //h265 解码失败
                resultStr = "h265 解码失败";
                break;
            case 2026: //音频首次播放。
                resultStr = "音频首次播放。";
                break;
            case 2106: //硬解启动失败，采用软解。
                resultStr = "硬解启动失败，采用软解";
                break;
            case 2009: //视频分辨率改变
                resultStr = "视频分辨率改变";
                break;
            case 2103: //网络断连, 已启动自动重连
                resultStr = "网络断连, 已启动自动重连";
                break;
            case 2011: //视频旋转信息
                resultStr = "视频旋转信息";
                break;
            case 2010: //获取点播文件信息成功
                resultStr = "获取点播文件信息成功";
                break;
            case -2306: //获取点播文件信息失败
                resultStr = "获取点播文件信息失败";
                break;
            default:
                // Unlisted codes get an empty name, so their log line shows only the number.
                resultStr = "";
                break;
        }
        return resultStr;
    }
}
