/*
 * Drives a DanmakuView overlay from playback time. It fetches comment entries from a local
 * endpoint and, optionally, from a configurable third-party address. It caches them as DanmuItem
 * lists keyed by start time, and on each update() tick it sends copies of the items due in the
 * elapsed gap to the view. request() starts up to two asynchronous fetches whose callbacks store
 * results in danmuListMap and count down a CountDownLatch; a background task waits on the latch,
 * rebuilds danmuCache and posts a follow-up to the main thread. Display settings from DanmuConfig
 * reach the DanmakuContext only when they change, and speed events stretch the view's timer.
 * destroy() releases the view, cancels the latest third-party request and undoes the EventBus
 * registration made in the constructor.
 */
package app.danmu;

import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.galvivo.danmu.model.DanmuNetConfig;
import com.galvivo.danmu.model.OtherDanmuResp;
import com.galvivo.plugin.provider.IDanmuManagerProvider;
import com.galvivo.views.widgets.ToastUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;

import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

import danmu.control.DanmuControl;

import master.flame.danmaku.danmaku.parser.android.BiliDanmukuParser;

import danmu.model.DanmuEntry;
import danmu.model.DanmuItem;
import danmu.model.DanmuStyle;

import config.ConfigCenter;

import app.danmu2.DanmuConfig;

import danmu.config.DanmuTypeFactory;

import com.galvivo.request.net.data.BaseResp;
import app.net.RequestBuilder;
import network.RxSchedulers;

import chat.net.AppContext;
import chat.net.ApiSubscriber;

import app.plugin.PluginManager;

import app.device.DeviceInfo;

import chat.task.MainThreadHandler;
import chat.task.TaskExecutor;

import json.JsonParser;

import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import master.flame.danmaku.ui.widget.DanmakuView;
import master.flame.danmaku.controller.DrawHandler;

import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.BaseDanmaku;

import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory;

import master.flame.danmaku.danmaku.loader.ILoader;

import master.flame.danmaku.danmaku.model.android.Danmakus;

import events.SeekEvent;
import events.SpeedEvent;

import okhttp3.CacheControl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.reactivestreams.Subscription;

public class DanmuPresenter implements DanmuControl {
    private DanmakuView player;

    private DanmakuContext danmakuContext;

    private int pxPerDp = 1;
    /**
     * Holds both sources merged by start time. It is a concurrent map because loadDanmuData may
     * fill it on a TaskExecutor thread while update, also reached through the main thread handler,
     * reads it.
     */
    public Map<Long, List<DanmuItem>> danmuCache = new ConcurrentHashMap();

    /**
     * Replaced on each awaitLoaded call. Request callbacks count it down once per finished request
     * and check for null first, since no latch exists before the first wait.
     */
    private CountDownLatch loadLatch;
    /**
     * Last time given to request or update. update uses the gap from this value to pick which
     * cache keys to send, and stop resets it to 0.
     */
    private long currentPosition = 0;
    private boolean switchEnabled = true;

    /**
     * Sent as danmuEnd in the local request. request sets it to the given time plus
     * movieInfo.maxLoadTime.
     */
    private long danmuEndTime;
    /**
     * addLocalDanmu truncates String content past this length, and it is passed to
     * DanmuItem.updatePosition for every item.
     */
    private int maxTextLength = 10;

    /**
     * Raw entries per source: third-party lists under the video path they were fetched for, local
     * lists under getDanmuKey(). request() skips a fetch when a non-empty list is already here,
     * and only destroy clears it.
     */
    private HashMap<String, ArrayList<DanmuEntry>> danmuListMap = new HashMap<>();

    private final DanmuConfig movieInfo;

    private String currentVideoPath;
    /**
     * Index into movieInfo.videoPathList of the path being tried. Failed or empty third-party
     * responses advance it until isLastVideo() holds, and the config event resets it to 0.
     */
    private int videoIndex;

    /**
     * Pool of spare DanmuItem objects, capped at 100 by recycleItem.
     */
    private ConcurrentLinkedQueue<DanmuItem> recycleQueue = new ConcurrentLinkedQueue<>();

    /**
     * Comma-joined video paths, set only in server-fetch mode and then sent as a query parameter
     * of the local request.
     */
    private String exDanmuUrl;

    /**
     * Checked by the third-party callbacks before they request the next path.
     */
    private boolean destroyed = false;

    private BaseDanmakuParser parser;

    /**
     * Time given to the last danmaku sent to the view; sendItemToPlayer keeps later items after
     * it.
     */
    private long lastPostTime = 0;
    /**
     * Set by the seek event. update turns it into seekPending, which makes that one tick show only
     * the items at the exact new time.
     */
    private boolean seeked;
    private boolean seekPending;
    /**
     * These four fields hold the last values pushed into danmakuContext and are compared with
     * DanmuConfig in applyDanmakuConfig.
     */
    private float scrollSpeedFactor;
    private float transparency = -1;
    private int showArea = -1;
    private int fontSizeLevel;
    private boolean landscape;
    /**
     * Playback speed multiplier, capped at 4 by the speed event. At exactly 1.0, updateTimer
     * leaves the view's timer untouched.
     */
    private float danmuRate = 1.0f;

    private Random random;
    /**
     * Only the most recent third-party request is kept, so destroy can cancel just that one.
     */
    private Subscription subscription;

    /**
     * Read with a null default; every use checks for null first.
     */
    private DanmuNetConfig netConfig;

    /**
     * EventBus registration comes first so config, seek and speed events reach this object.
     * initDanmakuContext runs before pxPerDp and movieInfo are set, and its code reads neither.
     */
    public DanmuPresenter(DanmakuView danmuPlayer) {
        EventBus.getDefault().register(this);
        this.player = danmuPlayer;
        initDanmakuContext();
        pxPerDp = DeviceInfo.dpToPx(AppContext.getContext(), 1);
        movieInfo = PluginManager.getInstance().findPlugin(IDanmuManagerProvider.class).getConfig();
        netConfig = ConfigCenter.getInstance().getConfig("app.config.danmu", DanmuNetConfig.class, null);
    }

    /**
     * Turns one entry into a pooled item and appends it to the list for its time, unless an item
     * with the same id is already there. The list is put back into the map afterwards, which is
     * what stores a newly created list.
     */
    private void cacheDanmu(DanmuEntry entry) {
        int time = entry.getTime();
        DanmuStyle danmuStyle = DanmuStyle.fromJson(entry.getAttrs());

        // Cache keys are long, so the int time is widened before the lookup.
        List<DanmuItem> danmaku = danmuCache.get((long) time);
        if (danmaku == null) {
            danmaku = new ArrayList<>();
        }

        // The entry id is stored in item.id, and containsDanmu compares against that field.
        if (!containsDanmu(danmaku, entry)) {
            DanmuItem item = obtainItem();
            item.id = entry.getId();
            item.lane = danmuStyle.level;
            item.text = entry.getContent();
            item.alpha = 0f;
            item.updatePosition(item.text.length(), maxTextLength, movieInfo.intervalMillis);
            item.startTime = time;
            try {
                // Color.parseColor throws IllegalArgumentException for an unknown color string,
                // and the catch then uses the fixed fallback color.
                int color = Color.parseColor(danmuStyle.color);
                //-1 表示随机颜色
                if (color == -1) {
                    //随机弹幕颜色
                    color = pickRandomColor();
                }
                item.textColor = color;
            } catch (Exception e) {
                e.printStackTrace();
                item.textColor = -1315861;
            }
            item.layer = -13092808;
            // Size in pixels from dp: with one dp at 3 px, this gives 54.
            item.textSize = pxPerDp * 18;
            // Cached items take their visibility from the movie config at load time.
            item.visible = movieInfo.enabled;
            danmaku.add(item);
            danmuCache.put((long) time, danmaku);
        }
    }

    /**
     * Linear scan of one time's list. The same id at two different times is therefore cached
     * twice.
     */
    private boolean containsDanmu(List<DanmuItem> danmaku, DanmuEntry entry) {
        boolean found = false;
        for (int i = 0; i < danmaku.size(); i++) {
            DanmuItem danmakuItem = danmaku.get(i);
            //通过id来判断一条弹幕是否已经加入到列表里面
            if (danmakuItem.id == entry.getId()) {
                found = true;
                break;
            }
        }
        return found;
    }

    private boolean isLandscape() {
        return AppContext.getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * With three paths the last index is 2, so this is true once videoIndex reaches 2. With an
     * empty list, size minus one is -1 and it is always true.
     */
    private boolean isLastVideo() {
        Log.d("DanmuPresenter", "mDanmuConfig.videoPathList=" + JsonParser.getInstance().toJson(movieInfo.videoPathList));
        return videoIndex >= movieInfo.videoPathList.size() - 1;
    }

    /**
     * Posted to the main thread by loadDanmuData. It calls update with the stored position only
     * when that position is above 0.
     */
    private void onDanmuLoadFinished() {
        Log.d("DanmuPresenter", "弹幕数据处理完成，缓存大小: " + danmuCache.size());

        if (currentPosition > 0) {
            // 数据加载完成后立即更新
            update(currentPosition);
        }
    }

    private void recycleItem(DanmuItem item) {
        // Items offered while the pool already holds 100 are simply dropped.
        if (item != null && recycleQueue.size() < 100) { // 限制队列大小
            recycleQueue.offer(item);
        }
    }

    /**
     * The reset covers the same fields that copyItem copies, so a pooled item carries nothing over
     * from its previous use.
     */
    private DanmuItem obtainItem() {
        DanmuItem item = recycleQueue.poll();
        if (item == null) {
            item = new DanmuItem();
        } else {
            item.id = 0;
            item.text = "";
            item.textSize = 0;
            item.textColor = 0;
            item.layer = 0;
            item.visible = true;
            item.lane = 0;
            item.alpha = 0f;
            item.startTime = 0;
            item.position = 0;
            item.tag = null;
            item.enabled = true;
            item.rotation = 0f;
            item.local = false;
        }
        return item;
    }

    /**
     * Used when both lists were already in danmuListMap: the cache is rebuilt at once on the
     * calling thread instead of behind a latch.
     */
    private void onCachedDanmuReady() {
        Log.d("DanmuPresenter", "处理缓存弹幕数据------");

        loadDanmuData();
    }

    /**
     * Rebuilds danmuCache from scratch, third-party entries for currentVideoPath first and local
     * entries second. Because cacheDanmu skips ids already present at the same time, a local entry
     * sharing a time and id with a third-party one is dropped.
     */
    private void loadDanmuData() {
        Log.d("DanmuPresenter", "处理弹幕数据------");
        if (danmuListMap == null) {
            return;
        }
        // Clearing first means entries from a previous video path or key do not survive the
        // rebuild.
        danmuCache.clear();
        // 三方弹幕
        ArrayList<DanmuEntry> otherDanmuList = danmuListMap.get(currentVideoPath);
        if (otherDanmuList != null) {
            Log.d("DanmuPresenter", "otherDanmuList size=" + otherDanmuList.size());
            // maxTime is only written to the log.
            int maxTime = 0;
            for (DanmuEntry entry : otherDanmuList) {
                if (maxTime < entry.getTime()) {
                    maxTime = entry.getTime();
                }
                cacheDanmu(entry);
            }
            Log.d("DanmuPresenter", "otherDanmuList maxTime=" + maxTime);
        }
        // 本地弹幕
        ArrayList<DanmuEntry> dataList = danmuListMap.get(getDanmuKey());
        if (dataList != null) {
            for (DanmuEntry entry : dataList) {
                cacheDanmu(entry);
            }
        }
        // The finish step goes through the main thread handler because this method can run on the
        // TaskExecutor thread started by awaitLoaded.
        MainThreadHandler.getInstance().post(DanmuPresenter.this::onDanmuLoadFinished);
    }

    private void sendItemToPlayer(DanmuItem item) {
        // Asks the context's factory for a danmaku of type code 1. If the factory returns nothing
        // or the player is gone, the item is pooled and nothing is shown.
        BaseDanmaku out = danmakuContext.mDanmakuFactory.createDanmaku(1);
        if (out == null || player == null) {
            recycleItem(item);
            return;
        }
        out.text = item.text;
        out.padding = 5;
        // Local items get priority 1 and everything else gets 0.
        out.priority = (byte) (item.local ? 1 : 0);
        out.isLive = true;
        // 设置弹幕的显示时间，保证与上一条至少间隔50
        long time = player.getCurrentTime();
        if (time <= lastPostTime) {
            time = lastPostTime + 50;
        }
        lastPostTime = time;
        out.setTime(time);
        // 设置弹幕文字大小
        out.textSize = item.textSize;
        // 设置文字颜色
        out.textColor = item.textColor;
        // 设置阴影颜色
        out.textShadowColor = Color.DKGRAY;
        // 设置边框颜色
        if (item.local) {
            out.borderColor = out.textColor;
        }
        player.addDanmaku(out);
        // Local items are not returned to the pool here. addLocalDanmu and update recycle their
        // own local items after this call.
        if (!item.local) {
            recycleItem(item);
        }
    }

    /**
     * Both callbacks count the latch down once, so a failed local fetch still lets the waiting
     * task rebuild from whatever is cached. The response is stored under getDanmuKey() as
     * evaluated when it arrives.
     */
    private void requestLocalDanmu(long start) {
        Log.d("DanmuPresenter", "请求本地弹幕--- ");
        HashMap<String, Object> queryParams = new HashMap<>();
        queryParams.put("movieId", movieInfo.movieId);
        queryParams.put("movieKey", movieInfo.movieKey);
        queryParams.put("danmuStart", start);
        queryParams.put("danmuEnd", danmuEndTime);
        if (!TextUtils.isEmpty(exDanmuUrl)) {
            queryParams.put("exDanmuUrl", exDanmuUrl);
        }
        DanmuTypeFactory.ofEmpty().fetchLocalDanmu(queryParams).compose(RxSchedulers.ioToMain()).subscribe(new ApiSubscriber<ArrayList<DanmuEntry>>() {
            @Override
            public boolean onFailure(Throwable e) {
                if (loadLatch != null) {
                    Log.d("DanmuPresenter", "返回本地弹幕失败---");
                    loadLatch.countDown();
                }
                return true;
            }

            @Override
            public void onResponse(ArrayList<DanmuEntry> list) throws Exception {
                if (list != null) {
                    danmuListMap.put(getDanmuKey(), list);
                }
                if (loadLatch != null) {
                    Log.d("DanmuPresenter", "返回本地弹幕---");
                    loadLatch.countDown();
                }
            }

        });
    }


    /**
     * Shows a just-sent or added comment at once, bypassing danmuCache. It builds a local item,
     * applies current settings, hands it to sendItemToPlayer and then pools it itself.
     */
    private void addLocalDanmu(CharSequence content, int lane, int color) {
        // With maxTextLength 10, a 12-character String keeps its first 10 characters plus an
        // ellipsis. Other CharSequence types are left whole.
        if (content.length() > maxTextLength) {
            if (content instanceof String) {
                content = ((String) content).substring(0, maxTextLength) + "…";
            }
        }

        //本地弹幕直接设置时间值
        long danmuStartTime = currentPosition + (currentPosition != 0 ? 1 : 0);

        List<DanmuItem> danmaku = danmuCache.get(danmuStartTime);
        if (danmaku == null) {
            danmaku = new ArrayList<>();
        }

        DanmuItem item = obtainItem();
        item.lane = lane;
        item.text = content;
        item.alpha = 0f;
        item.updatePosition(item.text.length(), maxTextLength, movieInfo.intervalMillis);
        item.startTime = danmuStartTime;

        // 设置文字颜色
        item.textColor = color;

        item.layer = -13092808;
        item.local = true;
        item.textSize = pxPerDp * 18;

        // Applying the config first means the new item uses the latest speed, transparency, size
        // and area settings.
        applyDanmakuConfig();
        sendItemToPlayer(item);
        recycleItem(item);
    }

    /**
     * Fetches third-party entries from the configured base address plus one video path. On failure
     * or an empty result it moves on to the next path in movieInfo.videoPathList; without a usable
     * netConfig it only counts the latch down.
     */
    private void requestThirdPartyDanmu(String videoPath) {
        if (!videoPath.equals(currentVideoPath)) {
            // The recursive calls for later paths pass through here, so currentVideoPath follows
            // the path being tried, and loadDanmuData reads its list by that path.
            currentVideoPath = videoPath;
        }
        Log.d("DanmuPresenter", "请求三方弹幕--- url=" + videoPath);

        if (netConfig != null && !TextUtils.isEmpty(netConfig.getUrl())) {
            String url = netConfig.getUrl() + videoPath;
            Log.d("DanmuPresenter", "请求三方弹幕--- url+videoPath url=" + url);
            HashMap<String, String> header = buildCacheHeaders(netConfig.getCacheTime());
            // Defaults to 10 seconds. The default is kept when the configured value is empty or
            // not a number, since the parse exception is caught.
            int timeoutS = 10;
            try {
                if (!TextUtils.isEmpty(netConfig.getTimeout())) {
                    timeoutS = Integer.parseInt(netConfig.getTimeout());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("DanmuPresenter", "请求三方弹幕--- 超时时间秒=" + timeoutS);
            DanmuTypeFactory.ofType(timeoutS).fetchThirdParty(url, header, new HashMap<>())
                    .compose(RxSchedulers.ioToMain())
                    .subscribe(new ApiSubscriber<String>() {
                        @Override
                        public boolean onFailure(Throwable e) {
                            super.onFailure(e);
                            e.printStackTrace();
                            Log.d("DanmuPresenter", "返回三方弹幕 fail---" + e.getMessage());
                            // On failure this falls through to the next video path until
                            // isLastVideo() is true. The destroyed flag stops the chain once
                            // destroy() has run.
                            if (!isLastVideo()) {
                                videoIndex++;
                                if (!destroyed) {
                                    requestThirdPartyDanmu(movieInfo.videoPathList.get(videoIndex));
                                }

                            }
                            if (loadLatch != null) {
                                Log.d("DanmuPresenter", "返回三方弹幕 fail---");
                                loadLatch.countDown();
                            }
                            return true;
                        }

                        @Override
                        public void onResponse(String result) throws Exception {
                            Log.d("DanmuPresenter", "返回三方弹幕---onSuccess=" + result);
                            boolean noData = true;
                            if (!TextUtils.isEmpty(result)) {
                                JsonParser parser = new JsonParser();

                                // formatData receives netConfig to turn the response body into
                                // entries.
                                ArrayList<DanmuEntry> list = parser.fromJson(result, OtherDanmuResp.class).formatData(netConfig);
                                Log.d("DanmuPresenter", "返回三方弹幕---=" + JsonParser.getInstance().toJson(list));
                                if (list != null && !list.isEmpty()) {
                                    noData = false;
                                    // Stored under the path this call was made with, which matches
                                    // currentVideoPath as set on entry.
                                    danmuListMap.put(videoPath, list);
                                }
                            }

                            if (noData) {
                                //取下一个视频
                                if (!isLastVideo()) {
                                    videoIndex++;
                                    if (!destroyed) {
                                        requestThirdPartyDanmu(movieInfo.videoPathList.get(videoIndex));
                                    }
                                }
                            }

                            if (loadLatch != null) {
                                Log.d("DanmuPresenter", "返回三方弹幕---");
                                loadLatch.countDown();
                            }
                        }

                        @Override
                        public void onSubscribe(Subscription s) {
                            super.onSubscribe(s);
                            // Overwritten on every subscribe, so only the latest path request can
                            // be cancelled.
                            subscription = s;
                        }
                    });
            // Returning here skips the countdown below; the callbacks count down instead.
            return;
        }
        if (loadLatch != null) {
            Log.d("DanmuPresenter", "没有网络配置，减少计数---");
            loadLatch.countDown();
        }
    }

    /**
     * Creates a latch sized to the fetches just started and waits on it on a TaskExecutor thread,
     * then rebuilds the cache there. An interrupted wait skips the rebuild, and a count of 0 or
     * less does nothing.
     */
    private void awaitLoaded(int actualCount) {
        if (actualCount <= 0) return;

        loadLatch = new CountDownLatch(actualCount);

        TaskExecutor.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    loadLatch.await();
                    loadDanmuData();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private boolean hasOtherDanmu() {
        return movieInfo != null && movieInfo.videoPathList != null && !movieInfo.videoPathList.isEmpty();
    }

    /**
     * Builds the DanmakuContext with a line limit and overlap rules keyed by danmaku type code. It
     * then prepares the view with an empty parser, so items reach the view only through
     * addDanmaku.
     */
    private void initDanmakuContext() {
        if (player == null) {
            return;
        }

        //设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        // 12 lines until applyDanmakuConfig sets a value derived from DanmuConfig.showArea.
        maxLinesPair.put(1, 12); // 最大显示12行

        //设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(1, false);
        overlappingEnablePair.put(5, false);

        danmakuContext = DanmakuContext.create();
        //参数设置
        danmakuContext.setDanmakuStyle(2, 3.0f)
                .setDuplicateMergingEnabled(false).setScrollSpeedFactor(DanmuConfig.speedFactor)
                .setScaleTextSize(1.0f).setDanmakuBold(false)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair)
                .setDanmakuMargin(0);
        if (player != null) {
            parser = createParser(null);
            player.setCallback(new DrawHandler.Callback() {
                @Override
                public void prepared() {
                    // The view starts drawing as soon as preparation finishes; pause and resume
                    // control it after that.
                    player.start();
                }

                @Override
                public void drawingFinished() {
                }

                // Stretches the view's clock to match playback speed by adding interval times
                // (rate − 1) each frame. At rate 2 with an interval of 16, 16 more is added, so
                // the view runs twice as fast; at 0.5 it subtracts 8. Frames taken while seeking
                // are left alone.
                @Override
                public void updateTimer(DanmakuTimer timer) {
                    if (danmuRate != 1.0f) {
                        if (!timer.seeking) {
                            long diff = timer.lastInterval();
                            // A non-positive interval falls back to 16, so the speed adjustment
                            // still applies on that frame.
                            if (diff <= 0) {
                                Log.d("DanmuRate", "interval 容错处理");
                                diff = 16;
                            }
                            long t = (long) (diff * (danmuRate - 1));
                            Log.d("DanmuRate", "interval=" + diff + " danmakuRate=" + danmuRate + " t=" + t);
                            Log.d("DanmuRate", "interval2=" + timer.lastInterval());
                            timer.add(t);
                        }
                    }
                }

                @Override
                public void danmakuShown(BaseDanmaku danmu) {

                }
            });
            player.prepare(parser, danmakuContext);

            player.showFPS(false);
            player.enableDanmakuDrawingCache(true);
        }
    }

    /**
     * A null stream gives a parser whose parse returns an empty Danmakus. Otherwise the stream
     * goes through the Bili loader; an IllegalDataException is only printed, and the parser is
     * still built from the loader's data source.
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


    /**
     * 请求当前视频的弹幕数据
     *
     * @param time Player端当前的时间值
     */
    @Override
    public void request(long time) {
        Log.d("DanmuPresenter", "弹幕请求 -------------- movieId=" + movieInfo.movieId + " movieKey=" + movieInfo.movieKey);
        if (netConfig != null) {
            Log.d("DanmuPresenter", "弹幕请求 -------------- server mode=" + netConfig.getServerFetch());
        }
        // Position and end time are stored before the guards below, so they are updated even when
        // no request follows.
        this.currentPosition = time;
        // 设置加载最长时间
        danmuEndTime = time + movieInfo.maxLoadTime;

        if (TextUtils.isEmpty(movieInfo.movieKey) || movieInfo.movieId == -1) {
            return;
        }

        if (!switchEnabled) {
            return;
        }

        // Counts the fetches actually started; awaitLoaded sizes its latch from this.
        int neededCount = 0;
        // Third-party data is fetched on the client only when server fetch is off and its address
        // is set. In server-fetch mode the video path list travels as exDanmuUrl in the local request.
        if (netConfig != null && !netConfig.getServerFetch() && !TextUtils.isEmpty(netConfig.getUrl())) {//三方弹幕
            boolean hasOtherDanmu = hasOtherDanmu();
            if (hasOtherDanmu) {
                // currentVideoPath is set to the first path by onDanmuConfigUpdateEvent.
                ArrayList<DanmuEntry> otherDanmuList = danmuListMap.get(currentVideoPath);
                if (otherDanmuList == null || otherDanmuList.isEmpty()) {
                    Log.d("DanmuPresenter", "在线请求三方弹幕-----------");
                    requestThirdPartyDanmu(currentVideoPath);
                    neededCount++;
                } else {
                    Log.d("DanmuPresenter", "缓存获取三方弹幕-----------");
                }
            }
        }

        ArrayList<DanmuEntry> list = danmuListMap.get(getDanmuKey());
        if (list == null || list.isEmpty()) {
            Log.d("DanmuPresenter", "在线请求本地弹幕-----------");
            requestLocalDanmu(0);
            neededCount++;
        } else {
            Log.d("DanmuPresenter", "缓存获取本地弹幕-----------");
        }

        // Both lists missing gives 2, and the rebuild waits for two countdowns. Both cached gives
        // 0, and the cache is rebuilt at once.
        if (neededCount > 0) {
            awaitLoaded(neededCount);
        } else {
            onCachedDanmuReady();
        }
    }

    /**
     * Uses the current video path only in server-fetch mode with a non-empty path. Otherwise it
     * uses movieInfo.movieKey.
     */
    private String getDanmuKey() {
        if (netConfig != null && !TextUtils.isEmpty(currentVideoPath) && netConfig.getServerFetch()) {
            return currentVideoPath;
        }
        return movieInfo.movieKey;
    }

    /**
     * 根据缓存时间构建 Cache-Control 请求头
     */
    private HashMap<String, String> buildCacheHeaders(int cacheSeconds) {
        HashMap<String, String> headers = new HashMap<>();
        if (cacheSeconds > 0) {
            headers.put("Cache-Control", "max-age=" + cacheSeconds * 1000);
        } else {
            headers.put("Cache-Control", CacheControl.FORCE_NETWORK.toString());
        }
        return headers;
    }

    @Override
    public boolean getSwitch() {
        return switchEnabled;
    }

    /**
     * Copies the same fields obtainItem resets. update sends a copy so the cached original stays
     * in danmuCache while the copy can go back to the pool.
     */
    private void copyItem(DanmuItem from, DanmuItem to) {
        to.id = from.id;
        to.text = from.text;
        to.textSize = from.textSize;
        to.textColor = from.textColor;
        to.layer = from.layer;
        to.visible = from.visible;
        to.lane = from.lane;
        to.alpha = from.alpha;
        to.startTime = from.startTime;
        to.position = from.position;
        to.tag = from.tag;
        to.enabled = from.enabled;
        to.rotation = from.rotation;
        to.local = from.local;
    }

    /**
     * 根据全局配置更新弹幕参数
     */
    private void applyDanmakuConfig() {
        if (danmakuContext == null) {
            return;
        }
        // Each field keeps the last value pushed into danmakuContext, so the setter only runs on a
        // change. The -1 starting values make the first call always apply transparency and
        // show area.
        if (scrollSpeedFactor != DanmuConfig.speedFactor) {
            danmakuContext.setScrollSpeedFactor(DanmuConfig.speedFactor);
            scrollSpeedFactor = DanmuConfig.speedFactor;
        }

        if (transparency != DanmuConfig.alphaFactor) {
            danmakuContext.setDanmakuTransparency(DanmuConfig.alphaFactor);
            transparency = DanmuConfig.alphaFactor;
        }

        // Orientation is part of the check because portrait uses a smaller scale for the same
        // level.
        boolean isLans = isLandscape();
        if (fontSizeLevel != DanmuConfig.fontSize || isLans != landscape) {
            fontSizeLevel = DanmuConfig.fontSize;
            landscape = isLans;
            // Portrait lowers the level by 2, but not below 0. Level 3 gives scale 1.3 in
            // landscape and 1.1 in portrait.
            float fontSize = fontSizeLevel;
            if (!landscape) {
                fontSize = Math.max(fontSize - 2, 0.0f);
            }
            float textScale = 0.1f * fontSize + 1.0f;
            danmakuContext.setScaleTextSize(textScale);
        }

        if (showArea != DanmuConfig.showArea) {
            showArea = DanmuConfig.showArea;
            HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
            // showArea 5 gives 12 lines and at most 25 visible items, 10 gives 23 lines and 40
            // items, and 0 gives 1 line and 10 items.
            float active = showArea / 10f;

            maxLinesPair.put(1, (int) (1 + 22 * active));
            danmakuContext.setMaximumLines(maxLinesPair);

            float maxDanmakuCount = 10f + 30 * active;
            danmakuContext.setMaximumVisibleSizeInScreen((int) maxDanmakuCount);
        }
    }


    /**
     * 暂停弹幕
     */
    @Override
    public void pause() {
        // Before preparation finishes there is nothing to pause, so the call is ignored.
        if (player == null || !player.isPrepared()) {
            return;
        }
        if (!player.isPaused()) {
            Log.d("DanmuPresenter", "pause ...............");
            player.pause();
        }
    }

    /**
     * 恢复弹幕
     */
    @Override
    public void resume() {
        Log.d("DanmuPresenter", "resume ...............");
        if (player == null || !player.isPrepared()) {
            return;
        }
        // show() follows resume() because setSwitch(false) and stop() hide the view as well as
        // pausing it.
        if (player.isPaused()) {
            player.resume();
            player.show();
        }
    }

    /**
     * 从配置的颜色列表中随机取一个颜色，没有可用配置时返回 -1
     */
    private int pickRandomColor() {
        int color = -1;
        if (netConfig != null) {
            ArrayList<String> colorList = netConfig.getColorList();
            if (colorList != null && colorList.size() > 1) {
                if (random == null) {
                    random = new Random();
                }
                int index = random.nextInt(colorList.size());
                String colorStr = colorList.get(index);
                color = Color.parseColor(colorStr);
            }
        }
        return color;
    }

    @Override
    public void sendDanmu(CharSequence content, int time, String color) {
        if (TextUtils.isEmpty(movieInfo.movieKey)) {
            return;
        }
        // The style built from the chosen color also supplies the lane that addLocalDanmu uses
        // after a successful send.
        DanmuStyle danmuStyle = new DanmuStyle(color);
        Map<String, Object> body = new HashMap<>();
        int movieId = movieInfo.movieId;
        // Nothing is posted when the movie key is empty or the movie id is -1, the same guard that
        // request() uses.
        if (movieId == -1) {
            return;
        }
        body.put("movieId", movieId);
        body.put("movieKey", movieInfo.movieKey);
        body.put("danmuContent", content);
        body.put("danmuTime", time);
        body.put("danmuAttrs", danmuStyle.toJson());
        body.put("movieEpisode", movieInfo.movieEpisode);
        body.put("movieName", movieInfo.movieName);
        Log.d("DanmuPresenter", "movieEpisode=" + movieInfo.movieEpisode);
        Log.d("DanmuPresenter", "movieName=" + movieInfo.movieName);
        Log.d("DanmuPresenter", "danmuContent=" + content);
        DanmuTypeFactory.ofEmpty().send(RequestBuilder.build(body)).compose(RxSchedulers.ioToMain()).subscribe(new ApiSubscriber<BaseResp>() {
            @Override
            public boolean onFailure(Throwable e) {
                ToastUtils.show("发送失败，请稍后重试！");
                return super.onFailure(e);
            }

            @Override
            public void onResponse(BaseResp data) throws Exception {
                // Only code 200 counts as sent. Any other code shows the server message and
                // nothing is displayed locally.
                if (data.getCode() == 200) {
                    ToastUtils.show("发送成功！");
                    addLocalDanmu(content, danmuStyle.level, Color.parseColor(color));
                } else {
                    ToastUtils.show(data.getMsg());
                }
            }
        });
    }

    /**
     * 添加弹幕，行号随机
     *
     * @param content 弹幕内容
     */
    @Override
    public void addDanmu(CharSequence content, int color) {
        // The lane is random in 1 to 10.
        int lane = new Random().nextInt(10) + 1;
        addLocalDanmu(content, lane, color);
    }

    @Override
    public void setSwitch(boolean on) {
        // Switching off also makes each later update pause and clear the view. Switching on with
        // an empty cache requests again from the last known position.
        switchEnabled = on;
        if (player == null) {
            return;
        }

        if (!on) {
            player.pause();
            player.hide();
        } else {
            player.resume();
            player.show();

            if (danmuCache != null && danmuCache.isEmpty()) {
                request(currentPosition);
            }
        }
    }

    /**
     * 停止播放弹幕，清空屏幕上的弹幕
     */
    @Override
    public void stop() {
        // Clears the screen but keeps danmuCache and danmuListMap. Because currentPosition returns
        // to 0, the next update(500) treats 500 as its gap and walks keys 500 down to 1.
        Log.d("DanmuPresenter", "stop ...............");
        if (player != null) {
            if (danmuCache != null) {
                Log.d("DanmuPresenter", "清空当前选集的弹幕集合");
            }
            player.clearDanmakusOnScreen();
            player.pause();
            player.hide();
        }
        currentPosition = 0;
    }

    /**
     * 销毁弹幕
     * - 销毁Player，取消请求并清空缓存
     */
    @Override
    public void destroy() {
        // A second call returns here because player is already null, and every update after
        // destroy also returns early for the same reason. destroyed is set first so any
        // third-party callback that still arrives stops the fallback chain.
        if (player == null) {
            return;
        }
        destroyed = true;
        if (subscription != null) {
            subscription.cancel();
            subscription = null;
        }
        player.release();
        player = null;
        if (danmuCache != null) {
            danmuCache.clear();
        }

        if (danmuListMap != null) {
            danmuListMap.clear();
        }
        recycleQueue.clear();
        Log.d("DanmuPresenter", "destroy .... ");
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDanmuConfigUpdateEvent(DanmuPlaceholder newDanmuConfig) {
        // Paths are read from movieInfo, not from the event object.
        ArrayList<String> videoPathList = movieInfo.videoPathList;
        Log.d("DanmuPresenter", "更新三方弹幕配置 ----------" + JsonParser.getInstance().toJson(videoPathList));
        // Starts the fallback chain over at the first video path. Paths are joined with commas, so
        // ["a", "b"] gives "a,b".
        videoIndex = 0;
        if (videoPathList != null && !videoPathList.isEmpty()) {
            currentVideoPath = videoPathList.get(0);
            if (netConfig != null && netConfig.getServerFetch()) {//服务端弹幕聚合实现
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < videoPathList.size(); i++) {
                    String url = videoPathList.get(i);
                    sb.append(url);
                    if (i < videoPathList.size() - 1) {
                        sb.append(",");
                    }
                }
                exDanmuUrl = sb.toString();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSeekToEvent(SeekEvent seekToEvent) {
        // Only a flag; update on the next tick clears the screen and switches to showing the exact
        // time.
        seeked = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSpeedUpPressedEvent(SpeedEvent speedUpPressedEvent) {
        Log.d("DanmuPresenter", "onSpeedUpPressedEvent ... speed=" + speedUpPressedEvent.speed);
        float speed = speedUpPressedEvent.speed;
        // Speeds above 4 are capped at 4. Lower values, including values below 1, pass through.
        danmuRate = speed > 4 ? 4 : speed;
    }

    /**
     * 更新弹幕，接受Player端更新值（Player只负责提供当前的时间值）
     *
     * @param time Player端当前的时间值
     */
    @Override
    public void update(long time) {
        // When switched off, the view is paused and cleared on every tick. A null player after
        // destroy returns without touching the view.
        if (danmuCache == null || player == null || !switchEnabled) {
            if (player != null && !switchEnabled) {
                player.pause();
                player.clearDanmakusOnScreen();
            }
            return;
        }

        // A view paused by pause() or stop() is brought back here by the next tick.
        if (player.isPaused()) {
            resume();
        }

        // 用户操作了拖动进度条
        if (seeked) {
            seeked = false;
            seekPending = true;
            player.clearDanmakusOnScreen();
        }

        // 获取弹幕与当前播放器时间轴的间隔，并记录当前的时间
        long timeDifference = time - currentPosition;
        if (currentPosition == time) {
            return;
        }
        currentPosition = time;

        applyDanmakuConfig();

        List<DanmuItem> danmaku;
        if (!seekPending) {
            // 连续显示逻辑：获取到当前弹幕的间隔，并补全差值的弹幕数据，防弹幕丢失
            for (long step = 0; step < timeDifference; step++) {
                //获取当前时间点的弹幕
                danmaku = danmuCache.get(time - step);
                if (danmaku == null || danmaku.isEmpty()) {
                    continue;
                }

                // 遍历缓存，复制后发送给播放器
                for (int pos = 0, len = danmaku.size(); pos < len; pos++) {
                    DanmuItem item = danmaku.get(pos);
                    DanmuItem copy = obtainItem();
                    copyItem(item, copy);
                    sendItemToPlayer(copy);

                    if (copy.local) {
                        recycleItem(copy);
                    }
                }
            }
        } else {
            // 动态显示逻辑：拖动后，弹幕不会继续补充上一次的间隔弹幕
            // Only this first tick after the seek skips the gap; later ones fill it again.
            seekPending = false;
            // Only the exact key is read, so items between the old and new positions are not sent.
            danmaku = danmuCache.get(time);
            if (danmaku == null || danmaku.isEmpty()) {
                return;
            }

            for (int pos = 0, len = danmaku.size(); pos < len; pos++) {
                DanmuItem item = danmaku.get(pos);
                DanmuItem copy = obtainItem();
                copyItem(item, copy);
                sendItemToPlayer(copy);

                if (copy.local) {
                    recycleItem(copy);
                }
            }
        }
    }
}
