/*
 * Manages danmu for the live chat room by keeping at most one DanmuLayout and a DanmuConfig that
 * is created on first use. createDanmuView builds the layout with its presenter replaced by
 * DanmuPresenter2. Any earlier layout is destroyed first. send, sendInstant and the switch calls
 * pass through to that layout and do nothing while there is none. clear destroys and drops the
 * layout, so createDanmuView must run again before danmu can be sent.
 */
package com.galvivo.danmu;

import android.content.Context;

import com.galvivo.plugin.provider.IDanmuManagerProvider;

import app.danmu.DanmuPresenter2;

import app.danmu2.DanmuConfig;
import app.danmu2.DanmuController;

import master.flame.danmaku.ui.widget.DanmakuView;

import danmu.control.DanmuControl;

/**
 * 直播间使用的弹幕管理Provider
 */
public class ChatDanmuManagerProvider implements IDanmuManagerProvider {
    private DanmuLayout mDanmuView;
    private DanmuConfig mDanmuConfig;

    @Override
    public void clear() {
        if (mDanmuView == null) {
            return;
        }
        mDanmuView.destroy();
        mDanmuView = null;
    }

    @Override
    public DanmuController createDanmuView(Context context) {
        // A repeat call destroys the old layout's presenter before replacing it, so only one
        // presenter stays alive.
        if (mDanmuView != null) {
            mDanmuView.destroy();
        }
        mDanmuView = new DanmuLayout(context) {

            @Override
            public DanmuControl createPresenter(DanmakuView danmuSurface) {
                return new DanmuPresenter2(danmuSurface);
            }
        };
        return mDanmuView;
    }

    @Override
    public DanmuConfig getConfig() {
        if (mDanmuConfig == null) {
            mDanmuConfig = new DanmuConfig();
        }
        return mDanmuConfig;
    }

    @Override
    public DanmuController getDanmuView() {
        return mDanmuView;
    }

    @Override
    public boolean getSwitch() {
        if (mDanmuView != null) {
            return mDanmuView.getSwitch();
        }
        // With no layout yet, the switch reports on.
        return true;
    }

    /**
     * No settings are loaded here, so getConfig gives a fresh DanmuConfig unless setConfig
     * supplied one.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void send(String text, int time, String color) {
        if (mDanmuView == null) {
            return;
        }
        mDanmuView.sendDanmu(text, time, color);
    }

    @Override
    public void sendInstant(String text, int color) {
        if (mDanmuView == null) {
            return;
        }
        mDanmuView.sendInstantDanmu(text, color);
    }

    @Override
    public void setConfig(DanmuConfig config) {
        mDanmuConfig = config;
    }

    @Override
    public void setSwitch(boolean open) {
        if (mDanmuView != null) {
            mDanmuView.setSwitch(open);
        }
    }
}
