/*
 * Stand-in for DanmakuFlameMaster's DanmakuContext (no registry serves the engine), with the
 * members the app calls under the names it calls them by. It holds the display settings that the
 * stand-in's view (master.flame.danmaku.ui.widget.DanmakuView) draws with, and makes the danmaku items.
 */
package master.flame.danmaku.danmaku.model.android;

import java.util.Map;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuContext {
    /** The item factory. */
    public final Factory mDanmakuFactory = new Factory();
    /** Time on screen is 3.8 s times this factor. */
    public float scrollSpeedFactor = 1f;
    public float textScale = 1f;
    public float transparency = 1f;
    /** Rows of scrolling items; 0 fills the view's height. */
    public int maxLines;
    public int maxOnScreen = -1;
    public int margin;
    public int topMargin;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    /** The text style (stroke and its width); the plain view draws plain text. */
    public DanmakuContext setDanmakuStyle(int style, float width) {
        return this;
    }

    /** Merging of duplicates; the plain view shows each item. */
    public DanmakuContext setDuplicateMergingEnabled(boolean merge) {
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float speedFactor) {
        scrollSpeedFactor = speedFactor;
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        textScale = scale;
        return this;
    }

    /** Bold text; the plain view draws regular text. */
    public DanmakuContext setDanmakuBold(boolean bold) {
        return this;
    }

    /** Maximum rows by item type; the view scrolls type 1 only. */
    public DanmakuContext setMaximumLines(Map<Integer, Integer> lines) {
        Integer rows = lines == null ? null : lines.get(1);
        maxLines = rows == null ? 0 : rows;
        return this;
    }

    /** Overlap prevention by item type; the view keeps items apart by rows. */
    public DanmakuContext preventOverlapping(Map<Integer, Boolean> overlapping) {
        return this;
    }

    public DanmakuContext setDanmakuMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public void setDanmakuTransparency(float transparency) {
        this.transparency = transparency;
    }

    public void setMaximumVisibleSizeInScreen(int maxOnScreen) {
        this.maxOnScreen = maxOnScreen;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    public static class Factory {
        /** A new item of the type (1: scrolling right to left). */
        public BaseDanmaku createDanmaku(int type) {
            // The type is ignored and every item is a plain BaseDanmaku; the real factory builds a
            // subclass that carries the type's motion.
            return new BaseDanmaku();
        }
    }
}
