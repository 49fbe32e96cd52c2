/*
 * A layout that hosts a DanmakuView and passes every danmu command to a DanmuControl presenter.
 * initViews finds the surface and calls createPresenter, which subclasses override to plug in
 * another presenter. Every other method forwards to that presenter, so none may run before
 * initViews has set it. Player times arrive in milliseconds and are divided by 1000 before they
 * reach the presenter.
 */
package com.galvivo.danmu;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import com.galvivo.base.BaseLayout;

import danmu.control.DanmuControl;

import app.danmu.DanmuPresenter;

import app.danmu2.DanmuConfig;
import app.danmu2.DanmuController;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * 弹幕展示层(播放的等)
 */
public class DanmuLayout extends BaseLayout implements DanmuController {

    private DanmakuView danmuSurface;

    private DanmuControl presenter;

    public DanmuLayout(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R$layout.danmuLayout;
    }

    @Override
    protected void initViews(View rootView) {
        danmuSurface = findViewById(R$id.danmuSurface);
        presenter = createPresenter(danmuSurface);
    }

    /**
     * Called from initViews with the surface it found; ChatDanmuManagerProvider overrides this to
     * use DanmuPresenter2.
     */
    public DanmuControl createPresenter(DanmakuView danmuSurface) {
        return new DanmuPresenter(danmuSurface);
    }

    public void sendDanmu(String text, int time, String color) {
        presenter.sendDanmu(text, time, color);
    }

    /**
     * Instant danmu take only an int colour and go through addDanmu, with no time value.
     */
    public void sendInstantDanmu(String text, int color) {
        presenter.addDanmu(text, color);
    }

    @Override
    public void destroy() {
        presenter.destroy();
    }

    public boolean getSwitch() {
        return presenter.getSwitch();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Portrait gets no top margin and landscape a margin of 10; other orientations leave the
        // margin as it was. Any exception, such as a surface not yet found, is swallowed.
        try {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                this.danmuSurface.getConfig().setTopMargin(0);
            } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.danmuSurface.getConfig().setTopMargin(10);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void pause() {
        presenter.pause();
    }

    @Override
    public void resume() {
        presenter.resume();
    }

    public void setSwitch(boolean danmuSwitch) {
        presenter.setSwitch(danmuSwitch);
    }

    @Override
    public void start(long currentTime) {
        // The player counts in ms, the presenter's danmaku times in seconds.
        presenter.request(currentTime / 1000);
    }

    @Override
    public void stop() {
        presenter.stop();
    }

    @Override
    public void update(int time) {
        // Integer division truncates, so 2999 ms becomes time 2.
        presenter.update(time / 1000);
    }

    public void setConfig(DanmuConfig config) {
    }

}
