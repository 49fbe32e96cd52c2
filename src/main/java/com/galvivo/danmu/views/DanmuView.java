/*
 * A transparent TextureView that draws a list of DanmuItems on its own render thread. When the
 * surface texture becomes available, a thread starts in run. About every frameDelay milliseconds
 * it locks the canvas, clears it, draws each item, drops items that have moved past the view and
 * posts the frame. When the texture is destroyed, the loop flag is cleared and the thread is
 * interrupted. Nothing in this class adds items to the list.
 */
package com.galvivo.danmu.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.TextureView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import danmu.control.DanmuControl;
import danmucontrol.DanmuItem;

import app.danmu.DanmuPresenter;

import app.danmu2.DanmuConfig;

import chat.net.AppContext;

import app.device.DeviceInfo;

/**
 * 弹幕展示层
 */
public class DanmuView extends TextureView implements Runnable, TextureView.SurfaceTextureListener {

    /**
     * Sleep between frames in milliseconds; 16 gives roughly 60 frames a second. Being static, a
     * change applies to every DanmuView.
     */
    public static int frameDelay = 16;
    /**
     * volatile so that a replaced list reference becomes visible to the render thread.
     */
    private volatile List<DanmuItem> danmuItems = new ArrayList<>();
    private DanmuPresenter presenter;
    private TextPaint textPaint;
    private Thread renderThread;
    /**
     * Loop flag for run; it is set before the thread starts and cleared when the texture is
     * destroyed.
     */
    private volatile boolean running = false;
    /**
     * The canvas run has locked for the current frame; dispatchDraw clears this one.
     */
    private Canvas currentCanvas;
    private Paint paint = new Paint();
    private boolean widthFixed = false;

    public DanmuView(Context context) {
        super(context);
        initialize();
    }

    public DanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public DanmuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * 初始化展示层
     */
    private void initialize() {
        // The presenter is built without a surface; getPresenter hands it out.
        presenter = new DanmuPresenter(null);
        textPaint = new TextPaint();
        paint = new Paint();
        textPaint.setAntiAlias(true);
        paint.setAntiAlias(true);
        setSurfaceTextureListener(this);
        // A hardware layer with setOpaque(false) lets views behind show through the cleared,
        // transparent frames.
        setLayerType(LAYER_TYPE_HARDWARE, null);
        setOpaque(false);
    }

    /**
     * 移除过期的弹幕
     */
    private void removeExpiredDanmus() {
        Iterator<DanmuItem> it = danmuItems.iterator();
        while (it.hasNext()) {
            DanmuItem item = it.next();
            // An item goes once x minus its position width exceeds the view width plus the item
            // width; e.g. in a 1080-wide view, with both widths 200, it goes when x passes 1480.
            if (item.getPosition().x - item.getPosition().width > getMeasuredWidth() + item.getWidth()) {
                it.remove();
            }
        }
    }


    /**
     * 获取弹幕层数
     */
    private int getDanmuline() {
        float danmuHeight = DeviceInfo.dpToPx(AppContext.getContext(), DanmuConfig.fontSize);
        int showLine;
        int height = getHeight();
        if (height == 0) {
            showLine = new Random().nextInt(10);
        } else {
            float showLines = DanmuConfig.showArea / 10.f;
            // 弹幕显示区域占本控件高度的比例
            if (showLines <= 0) showLines = 0.2f;
            showLine = (int) (showLines * (int) (getHeight() / danmuHeight));
            if (showLine <= 0) showLine = 10;
            showLine = new Random().nextInt(showLine);
        }
        return showLine + 1;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (canvas == null) {
            canvas.restore();
            return;
        }
        try {
            canvas.save();
            // CLEAR mode wipes the previous frame to transparent so old text does not linger.
            currentCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            if (danmuItems == null || danmuItems.size() <= 0) return;
            for (DanmuItem danmuItem : danmuItems) {
                if (!widthFixed) {
                    // 根据控件宽度刷新弹幕宽度
                    danmuItem.fitWidth(getMeasuredWidth());
                }
                danmuItem.draw(paint, textPaint, canvas);
            }
            // Removal runs after the loop and uses an iterator, so the list is not changed while
            // the for-each walks it.
            removeExpiredDanmus();
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            canvas.restore();
        }

    }

    public DanmuControl getPresenter() {
        return presenter;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        running = true;
        // Each time a texture becomes available, a new thread is started.
        renderThread = new Thread(this);
        renderThread.start();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        running = false;
        // The interrupt wakes the thread from its sleep so it sees running as false without
        // waiting out the frame.
        renderThread.interrupt();
        // true: TextureView releases the texture once this returns.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void run() {
        while (running) {
            synchronized (this) {
                try {
                    // lockCanvas gives null while the surface is not ready; that frame skips
                    // drawing but still sleeps.
                    currentCanvas = lockCanvas();
                    if (currentCanvas != null) {
                        dispatchDraw(currentCanvas);
                    }
                    Thread.sleep(frameDelay);
                    // Each frame resets the view's alpha to DanmuConfig.defaultAlpha if it
                    // differs, so the configured opacity comes back within one frame.
                    if(this.getAlpha() != DanmuConfig.defaultAlpha){
                        this.setAlpha(DanmuConfig.defaultAlpha);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // Posting in finally releases the lock even if drawing or sleeping throws.
                        // An interrupt during sleep lands in the catch, and the loop then ends
                        // once running is false.
                        if (currentCanvas != null) {
                            unlockCanvasAndPost(currentCanvas);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


}
