/*
 * Stand-in for DanmakuFlameMaster's danmaku view (DanmakuView); the engine
 * is not served by any registry. A plain renderer: its clock runs from start() while not paused,
 * a frame every 16 ms (the callback may stretch each step), and each item scrolls from right to
 * left across its row for 3.8 s times the speed factor, drawn as plain text.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

public class DanmakuView extends View {
    private static final long FRAME = 16;
    private static final long DURATION = 3800;

    private final List<BaseDanmaku> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    private final Runnable frame = this::frame;
    private DrawHandler.Callback callback;
    private DanmakuContext config;
    private boolean prepared;
    private boolean paused = true;
    private long currentTime;
    private long lastFrame;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.config = config;
        items.addAll(parser.getDanmakus());
        post(() -> {
            prepared = true;
            if (callback != null) {
                callback.prepared();
            }
        });
    }

    public DanmakuContext getConfig() {
        return config;
    }

    public void start() {
        // The real view's start() restarts the clock at 0; this one keeps currentTime and only
        // resumes.
        paused = true;
        resume();
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void addDanmaku(BaseDanmaku item) {
        synchronized (items) {
            items.add(item);
        }
        if (callback != null) {
            // danmakuShown fires here as soon as the item is added, even when its time is still
            // ahead; the real view fires it when the item is first drawn.
            callback.danmakuShown(item);
        }
        invalidate();
    }

    /** Frame rate display; the plain view shows none. */
    public void showFPS(boolean show) {
    }

    /** Drawing cache; the plain view draws each frame afresh. */
    public void enableDanmakuDrawingCache(boolean enabled) {
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        paused = true;
        removeCallbacks(frame);
    }

    public void resume() {
        if (prepared && paused) {
            paused = false;
            lastFrame = SystemClock.uptimeMillis();
            postDelayed(frame, FRAME);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(INVISIBLE);
    }

    public void clearDanmakusOnScreen() {
        synchronized (items) {
            items.clear();
        }
        invalidate();
    }

    public void release() {
        pause();
        clearDanmakusOnScreen();
        prepared = false;
        callback = null;
    }

    private long duration() {
        return (long) (DURATION * (config == null ? 1f : config.scrollSpeedFactor));
    }

    private void frame() {
        long now = SystemClock.uptimeMillis();
        timer.interval = now - lastFrame;
        timer.added = 0;
        lastFrame = now;
        if (callback != null) {
            callback.updateTimer(timer);
        }
        currentTime += timer.interval + timer.added;
        synchronized (items) {
            for (Iterator<BaseDanmaku> it = items.iterator(); it.hasNext(); ) {
                if (it.next().time + duration() < currentTime) {
                    it.remove();
                }
            }
        }
        invalidate();
        if (!paused) {
            postDelayed(frame, FRAME);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float scale = config == null ? 1f : config.textScale;
        int margin = config == null ? 0 : config.margin;
        int top = config == null ? 0 : config.topMargin;
        int shown = 0;
        int row = 0;
        synchronized (items) {
            for (BaseDanmaku item : items) {
                long age = currentTime - item.time;
                if (age < 0 || age > duration() || (config != null && config.maxOnScreen >= 0 && shown >= config.maxOnScreen)) {
                    continue;
                }
                paint.setTextSize(item.textSize * scale);
                paint.setColor(item.textColor);
                paint.setAlpha((int) (255 * (config == null ? 1f : config.transparency)));
                String text = String.valueOf(item.text);
                float width = paint.measureText(text);
                float lineHeight = paint.getTextSize() + margin;
                int rows = Math.max(1, config != null && config.maxLines > 0 ? config.maxLines : (int) (getHeight() / lineHeight));
                float x = getWidth() - (getWidth() + width) * age / duration();
                canvas.drawText(text, x, top + lineHeight * (row % rows + 1), paint);
                row++;
                shown++;
            }
        }
    }
}
