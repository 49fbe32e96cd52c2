/*
 * Drives a DanmakuFlameMaster DanmakuView that shows chat messages as live scrolling danmaku. The
 * constructor registers on EventBus and builds a DanmakuContext with an empty parser, and the view
 * starts itself once prepared. Each DanmuMessageEvent handled in landscape with the switch on goes
 * through addDanmu, which truncates and sizes the text, then applySettings, which pushes only
 * changed DanmuConfig values into the context, then sendDanmuItem, which builds the library model
 * and queues it. pause, resume, stop and setSwitch manage playback and visibility, and only
 * destroy releases the view and unregisters from the bus.
 */
package app.danmu;

import android.content.res.Configuration;
import android.util.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;

import danmu.model.DanmuEntry;
import danmu.model.DanmuItem;

import app.danmu2.DanmuConfig;

import chat.net.AppContext;

import app.device.DeviceInfo;

import danmu.control.DanmuControl;

import master.flame.danmaku.danmaku.parser.android.BiliDanmukuParser;

import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.ui.widget.DanmakuView;

import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory;

import master.flame.danmaku.danmaku.loader.ILoader;

import master.flame.danmaku.danmaku.model.android.Danmakus;
import render.DanmuDrawer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * DanmuControl 的实现类, 控制了弹幕视图的显隐以及弹幕的发送逻辑。
 */
public class DanmuPresenter2 implements DanmuControl {

    /**
     * The view everything is drawn on; null when built without one and after destroy, which is why
     * each public method checks it first.
     */
    private DanmakuView player;
    private BaseDanmakuParser parser;
    private DanmakuContext context;
    /**
     * Pixels per dp once the constructor has run; it is 1 only before that.
     */
    private int scaleFactor = 1;
    /**
     * Last value given to setSwitch; while false, incoming chat events pause and clear the view
     * instead of adding items.
     */
    private boolean switchOn = true;
    /**
     * Character limit for String messages before an ellipsis is added, and the reference length
     * passed to DanmuItem.updatePosition.
     */
    private int maxLength = 20;
    /**
     * Time given to the previously queued item, used to keep item times strictly increasing.
     */
    private long lastTime = 0;
    private HashMap<String, ArrayList<DanmuEntry>> danmuMap = new HashMap<>();

    public DanmuPresenter2(DanmakuView playerView) {
        // Subscribes onChatDanmuMsgEvent; only destroy removes this registration.
        EventBus.getDefault().register(this);

        this.player = playerView;
        this.setupPlayer();
        // The dpToPx result for 1 multiplies the base text size of 16 in addDanmu.
        this.scaleFactor = DeviceInfo.dpToPx(AppContext.getContext(), 1);
    }

    /**
     * Last DanmuConfig values pushed into the context, so applySettings calls a setter only when a
     * value changes; lastScale holds the transparency and lastMaxLines the font level. The -1
     * starts force transparency and density onto the first call, while speed starts at 0 because
     * setupPlayer already applied the configured speed.
     */
    private float lastSpeed;
    private float lastScale = -1f;
    private int lastMaxLines;
    private int lastDensity = -1;
    private boolean lastLandscape;

    /**
     * Runs before every item is sent, so configuration changes take effect with the next message;
     * without a context it does nothing.
     */
    private void applySettings() {
        if (context == null) {
            return;
        }

        if (lastSpeed != DanmuConfig.speedFactor) {
            lastSpeed = DanmuConfig.speedFactor;
            context.setScrollSpeedFactor(DanmuConfig.speedFactor);
        }
        if (lastScale != DanmuConfig.alphaFactor) {
            lastScale = DanmuConfig.alphaFactor;
            context.setDanmakuTransparency(DanmuConfig.alphaFactor);
        }

        // Orientation is part of the cache check, so rotating the device rescales text on the next
        // message even with no config change.
        boolean isLandscape = isLandscape();
        // Worked numbers: font level 5 gives scale 1.5 in landscape and 1.3 in portrait; level 1
        // in portrait clamps to 0 and gives 1.0.
        if (lastMaxLines != DanmuConfig.fontSize || lastLandscape != isLandscape) {
            lastMaxLines = DanmuConfig.fontSize;
            lastLandscape = isLandscape;

            int limit = lastMaxLines;
            // 竖屏时降低两级
            if (!isLandscape) {
                // Clamped at 0 so the text scale never drops below 1.
                limit = (int) Math.max(lastMaxLines - 2f, 0);
            }
            context.setScaleTextSize(limit * 0.1f + 1);
        }

        // Even density level 0 leaves 1 row and 10 visible items.
        if (lastDensity != DanmuConfig.showArea) {
            lastDensity = DanmuConfig.showArea;
            // Key 1 is the same type code sendDanmuItem creates; this map replaces the 12-row
            // limit set in setupPlayer.
            HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
            // Density level 10 gives 23 rows and 40 items on screen; level 5 gives 12 and 25.
            float densityScale = lastDensity / 10f;
            maxLinesPair.put(1, (int) (22f * densityScale + 1));
            context.setMaximumLines(maxLinesPair);
            context.setMaximumVisibleSizeInScreen((int) (densityScale * 30f + 10));
        }
    }


    private boolean isLandscape() {
        return AppContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * A null stream yields a parser whose parse returns an empty Danmakus, so the view holds only
     * items added live. Otherwise the stream is read as Bilibili-format data; a load failure is
     * only printed and the parser is still built from the loader's data source.
     */
    private BaseDanmakuParser createParser(InputStream stream) {

        if (stream == null) {
            return new BaseDanmakuParser() {
                @Override
                protected Danmakus parse() {
                    return new Danmakus();
                }
            };
        }

        ILoader loader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_BILI);
        try {
            loader.load(stream);
        } catch (IllegalDataException e) {
            e.printStackTrace();
        }
        BaseDanmakuParser parser = new BiliDanmukuParser();
        parser.load(loader.getDataSource());
        return parser;
    }

    private void setupPlayer() {
        if (player == null) {
            return;
        }

        // Initial limits: 12 rows for type 1 and overlap flags set to false for types 1 and 5;
        // applySettings later replaces the row limit and the text scale.
        HashMap<Integer, Integer> maxLinesPair = new HashMap<Integer, Integer>();
        maxLinesPair.put(1, 12);

        HashMap<Integer, Boolean> overlappingPair = new HashMap<Integer, Boolean>();
        overlappingPair.put(1, false);// 重叠
        overlappingPair.put(5, false);// 重叠

        context = DanmakuContext.create();
        // DanmuDrawer draws each item; the proxy's prepare and release callbacks do nothing.
        context.setDanmakuStyle(2, 3f)
                .setCacheStuffer(new DanmuDrawer(), new BaseCacheStuffer.Proxy() {
                    @Override
                    public void prepareDrawing(BaseDanmaku model, boolean fromWorker) {
                    }

                    @Override
                    public void releaseResource(BaseDanmaku model) {

                    }

                }).setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(DanmuConfig.speedFactor)
                .setScaleTextSize(1f)
                .setDanmakuBold(false)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingPair)
                .setDanmakuMargin(20);

        if (player != null) {
            InputStream inputStream = null;
            // The stream is always null here, so playback starts with an empty set.
            parser = createParser(inputStream);
            player.setCallback(new DrawHandler.Callback() {

                @Override
                public void updateTimer(DanmakuTimer state) {
                }

                @Override
                public void danmakuShown(BaseDanmaku danmuView) {
                }

                @Override
                public void drawingFinished() {
                }

                // Preparation ends through this callback and the view only starts then, which is
                // why pause and resume check isPrepared.
                @Override
                public void prepared() {
                    player.start();
                }
            });
            player.prepare(parser, context);
            player.showFPS(false);
            player.enableDanmakuDrawingCache(true);
        }
    }

    @Override
    public void sendDanmu(CharSequence content, int time, String color) {
    }

    @Override
    public void request(long timeMillis) {


    }

    @Override
    public void destroy() {
        if (player == null) {
            // Built without a player, it still registered in the constructor.
            EventBus.getDefault().unregister(this);
            return;
        }
        // player is nulled after release, so a second destroy() only repeats the unregister, which
        // EventBus ignores, and later calls skip the player.
        player.release();
        player = null;

        if (danmuMap != null) {
            danmuMap.clear();
        }
        Log.d("DanmuPresenter", "destroy .... ");
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void stop() {
        Log.d("DanmuPresenter", "stop ...............");
        if (player != null) {
            player.clearDanmakusOnScreen();
            player.pause();
            player.hide();
        }
    }

    @Override
    public void pause() {
        // Only a prepared, running view is paused, so repeated calls do nothing.
        if (player != null && player.isPrepared() && !player.isPaused()) {
            Log.d("DanmuPresenter", "pause ...............");
            player.pause();
        }
    }

    @Override
    public void resume() {
        Log.d("DanmuPresenter", "resume ...............");
        // Also shows the view, undoing the hide done by stop or setSwitch(false).
        if (player != null && player.isPrepared() && player.isPaused()) {
            player.resume();
            player.show();
        }
    }

    @Override
    public void setSwitch(boolean visible) {
        // Stored even without a player, so getSwitch still reports it.
        switchOn = visible;

        if (player == null) {
            return;
        }
        if (!visible) {
            player.pause();
            player.hide();
        } else {
            player.resume();
            player.show();
        }
    }

    @Override
    public boolean getSwitch() {
        return switchOn;
    }

    /**
     * Turns a DanmuItem into a type-1 library model timed at the view's current play time and adds
     * it to the view.
     */
    private void sendDanmuItem(DanmuItem item) {
        // No context (built without a player), a null model or a released player drops the item
        // silently.
        BaseDanmaku drawItem = context == null ? null : context.mDanmakuFactory.createDanmaku(1);
        if (drawItem != null && player != null) {

            drawItem.text = item.text;
            drawItem.padding = 5;
            // Local items get priority 1 and a border in their text colour.
            drawItem.priority = (byte) (item.local ? 1 : 0);
            drawItem.isLive = true;
            long time = player.getCurrentTime();
            // Example: with lastTime 1000 and the clock still at 1000, three quick messages get
            // 1050, 1100 and 1150, so no two items share a time.
            if (time <= lastTime) {
                time = lastTime + 50;//50毫秒
            }
            lastTime = time;
            drawItem.setTime(time);

            // Size and colour come from addDanmu: 16 times the dp scale, and the caller's colour.
            drawItem.textSize = item.textSize;
            drawItem.textColor = item.textColor;
            // Every item gets the same opaque dark grey shadow.
            drawItem.textShadowColor = 0xff444444;
            if (item.local) {
                drawItem.borderColor = item.textColor;
            }
            this.player.addDanmaku(drawItem);
        }
    }

    /**
     * Only String text is cut: a 25-character String becomes its first 20 characters plus "…", 21
     * in all, while other CharSequence types such as styled text keep their full length.
     */
    private void addDanmu(CharSequence word, int trackIndex, int color) {
        if (word.length() > maxLength && word instanceof String) {
            word = ((String) word).substring(0, maxLength) + "…";
        }

        int length = word.length();

        DanmuItem drawItem = new DanmuItem();

        drawItem.lane = trackIndex;
        drawItem.text = word;
        drawItem.alpha = 0;
        // With maxLength 20 and speed 3000, 10 characters give factor 1.5 and position 4500; the
        // 21-character truncated text counts as 20 and gives 1500.
        drawItem.updatePosition(length, maxLength, 3000);

        // Colour comes straight from the color argument; -1 is 0xFFFFFFFF, opaque white.
        drawItem.textColor = color;
        // For example, at 3 pixels per dp the size is 48.
        drawItem.textSize = 16 * scaleFactor;

        applySettings();
        sendDanmuItem(drawItem);
    }

    @Override
    public void addDanmu(CharSequence word, int color) {
        // Picks lane 1 to 10 at random for each message.
        int trackIndex = new Random().nextInt(10) + 1;

        addDanmu(word, trackIndex, color);
    }


    @Override
    public void update(long time) {
    }

    /**
     * Delivered on the main thread, where the view may be touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatDanmuMsgEvent(DanmuMessageEvent event) {
        // In portrait, messages are dropped without touching the view.
        if (!isLandscape()) {
            return;
        }

        // With the switch off the view is paused and cleared so leftover items vanish; with no
        // player nothing happens.
        if (player == null || !switchOn) {
            if (player != null && !switchOn) {
                player.pause();
                player.clearDanmakusOnScreen();
            }
            return;
        }

        // resume also shows the view, so a new message wakes a paused, hidden view.
        if (player.isPaused()) {
            this.resume();
        }
        // Chat messages always use colour -1.
        this.addDanmu(event.getText(), -1);
    }
}
