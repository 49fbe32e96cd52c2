/*
 * A video player view that wraps the core player in a PlayerAdapter and passes most public calls
 * (play, pause, resume, stop, headers, listeners) on to that adapter. Optional features come from
 * plugins looked up through PluginManager. A cast provider decides whether the cast stub is
 * inflated and whether cast controls are offered, and a danmu provider supplies an overlay view.
 * setupController swaps in one of several controllers, and the inner PlayerCallbacks lets the
 * adapter reach back for the activity, mask view, screen type and cast progress. Nearly every
 * method dereferences playerAdapter or viewHolder, so initViews must have run first.
 */
package com.galvivo.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import com.galvivo.base.BaseLayout;
import com.galvivo.player.views.DLNAControllerView;
import com.galvivo.player.views.PlayerControllerFloatImpl;
import com.galvivo.player.views.PlayerControllerImpl;
import com.galvivo.player.views.PlayerControllerLiveImpl;
import com.galvivo.player.views.PlayerControllerSampleImpl;
import com.galvivo.player.views.PlayerMenuImpl;
import com.galvivo.plugin.provider.ICastProvider;
import com.galvivo.plugin.provider.IDanmuManagerProvider;
import com.galvivo.plugin.provider.IVideoCacheProvider;
import com.tjjiangh.android.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import container.PlayerContainer;

import app.danmu2.DanmuController;

import floating.DefaultFloatHandler;
import floatplayer.FloatPlayerHandler;

import logging.Logger;

import app.plugin.PluginManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 文件描述: 播放器基类
 *
 */
public class BaseVideoPlayerView extends BaseLayout implements FloatPlayEvent, PlayerContainer {

  /**
   * Holds the views found in the inflated layout, and stays null until initViews runs.
   */
  public ViewHolder          viewHolder;
  /**
   * Created in initViews; most methods delegate to it without a null check.
   */
  protected PlayerAdapter   playerAdapter;
  /**
   * Receives the new URL on every playUrl through notifyPlayUrlChanged.
   */
  private MessageCallback    playerListener;
  /**
   * Held weakly so this view does not keep the activity alive; destroy drops the reference
   * entirely.
   */
  private WeakReference<Activity> attachedActivity;
  /**
   * Looked up once in initViews, and stays null when no cache plugin is registered.
   */
  private IVideoCacheProvider     videoCacheProvider;
  /**
   * Starts as whatever getDefaultFloatHandler returns, and is applied again at the end of every
   * setupController.
   */
  private FloatPlayerHandler floatHandler;

  /**
   * Found after the optional stub inflation in setupDlna; stays null when the layout has no such
   * view, so each use checks for null.
   */
  public DLNAControllerView   dlnaController;
  /**
   * Null until setupController runs, which makes isFloatController return false and
   * setFloatPlayerHandler do nothing.
   */
  public PlayerController     currentController;
  public PlayerController     customController;
  /**
   * These four are each created lazily the first time setupController asks for their type, then
   * reused.
   */
  public PlayerControllerImpl normalController;
  public PlayerControllerSampleImpl sampleController;
  public PlayerControllerFloatImpl  floatController;
  public PlayerControllerLiveImpl   liveController;
  public DanmuController danmuView;
  /**
   * Changes only when dlnaController exists, because setDlnaVisibility returns early otherwise.
   */
  public boolean        dlnaVisible     = false;
  /**
   * When false, initViews skips danmu setup.
   */
  private boolean       controllerEnabled = true;

  protected String currentPlayUrl;
  /** 是否支持投屏  */
  private boolean castAvailable;

  public BaseVideoPlayerView(Context context) {
    super(context);
  }

  public BaseVideoPlayerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BaseVideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void initAttrs(AttributeSet attrs) {
    super.initAttrs(attrs);
    // A null attrs or a missing attribute yields the default true.
    controllerEnabled = getContext().obtainStyledAttributes(attrs, R.styleable.BaseVideoPlayerView)
            .getBoolean(R.styleable.BaseVideoPlayerView_controllerEnabled, true);
  }

  /**
   * Forgets the URL on both the adapter and this view without stopping playback.
   */
  public void reset() {
    if (playerAdapter != null) {
      playerAdapter.videoUrl = null;
    }
    currentPlayUrl = null;
  }

  /**
   * Called at the start of each playUrl, before the new URL is stored; empty here so subclasses
   * can override it.
   */
  protected void onPlayerReset() {
  }

  /**
   * 投屏是否显示
   */
  public boolean isDlnaVisible() {
    return dlnaVisible;
  }

  public boolean isControllerEnabled() {
    return controllerEnabled;
  }


  /**
   * @return 是否为悬浮播放界面
   */
  public boolean isFloatController() {
    if (getController() == null) {return false;}
    // 2 为悬浮窗口控制器
    return getController().getControllerType() == 2;
  }

  /**
   * 异步播放
   */
  public void playUrlAsync(final String url) {
    // post defers the work to a later pass of the UI thread, where playUrl and updateCorePlayer
    // run back to back.
    this.post(new Runnable() {
      @Override
      public void run() {
        playUrl(url);
        updateCorePlayer();
      }
    });
  }

  public void resetPlayer() {
    playerAdapter.triggerError();
  }

  /**
   * 播放视频
   */
  public void playUrl(String url) {
    Logger.d("播放链接:" + url);
    // Order: subclass hook, store the URL, give the adapter the cast URL before playback starts,
    // refresh the cast view, then tell the listener.
    onPlayerReset();
    currentPlayUrl = url;
    playerAdapter.setCastUrl(url);
    playerAdapter.playUrl(url);
    if (dlnaController != null) {
      dlnaController.refresh();
    }
    notifyPlayUrlChanged(url);
  }

  protected void notifyPlayUrlChanged(String url) {
    if (playerListener != null)
      playerListener.onMessage(url);
  }

  public void refreshCore() {
    playerAdapter.getVideoPlayer().refresh();
  }

  private void loadVideoCacheProvider() {
    videoCacheProvider = PluginManager.getInstance().findPlugin(IVideoCacheProvider.class);
  }

  /** 销毁播放器  */
  public void destroy() {
    // The adapter is destroyed first; the listener is then cleared through that same adapter, and
    // the plugin's shared danmu state is cleared.
    playerAdapter.destroy();
    attachedActivity = null;
    this.setOnControllerListener(null);
    IDanmuManagerProvider danmuProvider = PluginManager.getInstance().findPlugin(IDanmuManagerProvider.class);
    if(danmuProvider != null){
      danmuProvider.clear();
    }
    Logger.d("-----------player has been destroyed---------");
  }

  /** Gets the activity, or null when none is attached (before setAttachedActivity or after destroy). */
  public Activity getAttachedActivity() {return attachedActivity != null ? attachedActivity.get() : null;}

  public PlayerController getController() {return currentController;}

  /** 获取播放器内核 */
  public CoreVideoPlayer getCorePlayer() {return playerAdapter.getVideoPlayer();}

  /** 获取当前的播放链接 */
  public String getCurrentPlayUrl() {return currentPlayUrl;}

  /** 获取弹幕管理器 */
  public IDanmuManagerProvider getDanmuManagerProvider() {
    return PluginManager.getInstance().findPlugin(IDanmuManagerProvider.class);
  }

  /**
   * Subclasses may override this to supply another handler; it becomes the initial floatHandler.
   */
  protected FloatPlayerHandler getDefaultFloatHandler() {
    return DefaultFloatHandler.getInstance();
  }

  public long getFreeTime() {
    return playerAdapter.getFreeTimeSeconds();
  }

  public ViewGroup getFrontMaskView() {
    return viewHolder.frontMaskView;
  }

  @Override
  public int getLayoutId() {
    return R.layout.view_base_video_player;
  }

  public View getMaskView() {
    return getMaskContainer();
  }

  public PlayerControllerImpl getNormalController() {return normalController;}

  public CoreVideoPlayer getPlayer() {
    return playerAdapter.getVideoPlayer();
  }

  @Override
  public PlayerAdapter getPlayerAdapter() {
    return playerAdapter;
  }

  /**
   * Reported to the adapter through PlayerCallbacks.getScreenType; subclasses may return another
   * type.
   */
  protected ScreenType getPlayerScreenType() {
    return ScreenType.MIN_SCREEN_PORTRAIT;
  }

  /** 获取顶级的Activity */
  @Nullable
  public Activity getTopActivity() {
    // Prefers this view's own context when it is an Activity, and otherwise asks ActivityHelper,
    // which may yield null.
    if (getContext() instanceof Activity) {return (Activity) getContext();}
    return ActivityHelper.Companion.getTopActivity();
  }

  @Override
  protected void initViews(View inflate) {
    // The holder comes first because the adapter needs its core player view. setupDlna must run
    // before any setupController call so that castAvailable is known.
    viewHolder = new ViewHolder(inflate);

    playerAdapter = new PlayerAdapter(getContext(), new PlayerCallbacks(),
                                      viewHolder.getCorePlayer());
    playerAdapter.getVideoPlayer().setKeepScreenOn(true);
    floatHandler = getDefaultFloatHandler();

    bindMenu();
    if(isControllerEnabled())
      setupDanmu();
    setupDlna();
    loadVideoCacheProvider();
  }

  private void bindMenu() {
    playerAdapter.setMenu(viewHolder.menuView);
  }

  protected void onScreenTypeChanged(ScreenType screenType) {
  }

  /**
   * 设置投屏界面
   */
  public void setupDlna() {
    // Any exception is only printed, leaving castAvailable and dlnaController as far as they got.
    // A second inflate of the same ViewStub throws, so a repeat call with a cast plugin lands
    // here.
    try {
      ICastProvider castProvider = PluginManager.getInstance()
              .findPlugin(ICastProvider.class);
      castAvailable = castProvider != null;
      if(castProvider != null) {
        viewHolder.castStub.inflate();
      }

      // Searched from this view, so it finds the controller whether it came from the stub or the
      // base layout.
      dlnaController = this.findViewById(R.id.dlna_controller);
      if(dlnaController != null) dlnaController.bindPlayer(this);

      setDlnaVisibility(false);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setupDanmu(){
    IDanmuManagerProvider danmuProvider = getDanmuManagerProvider();
    if(danmuProvider == null) return;

    danmuProvider.getConfig().movieId = -1;
    danmuView = danmuProvider.createDanmuView(getContext());
    if(danmuView == null) return;
    // The danmu view must be a View, or this cast throws ClassCastException.
    viewHolder.danmuContainer.addView((View) danmuView);
    playerAdapter.setDanmuController(danmuView);
  }

  public void updateCorePlayer() {
    playerAdapter.getVideoPlayer().update();
  }

  public void castVideo(boolean force) {
    playerAdapter.castVideo(getContext(), null, force);
  }

  /** 设置内核的显示模式 */
  public void setCoreDisplayMode(int mode) {
    this.playerAdapter.getVideoPlayer().setDisplayMode(mode);
  }

  /** 配置改变 */
  @Override
  protected void onConfigurationChanged(
          Configuration configuration) {
    super.onConfigurationChanged(configuration);
    playerAdapter.onConfigChanged(configuration);
  }

  /**
   * Only the position is forwarded; max is ignored.
   */
  public void updateDlnaProgress(int current, int max) {
    if(dlnaController != null) dlnaController.setDlnaProgress(current);
  }

  /** 播放暂停 */
  public void pause() {
    playerAdapter.pauseAll();
  }

  /** 继续播放 */
  @Override
  public void resume() {
    playerAdapter.resume();
  }

  /** 设置弹窗需要绑定的Activity */
  public void setAttachedActivity(Activity activity) {
    this.attachedActivity = new WeakReference<>(activity);
  }

  public void setCustomController(PlayerControllerImpl customController) {
    this.customController = customController;
  }

  /** 投屏键显示与隐藏 */
  @Override
  public void setDlnaVisibility(boolean visible) {
    if(dlnaController == null) return;
    this.dlnaVisible = visible;
    // Once inflated, ViewStub forwards setVisibility to the inflated view.
    viewHolder.castStub.setVisibility(visible ? View.VISIBLE : View.GONE);
    dlnaController.setShowing(visible);
  }

  public void setFloatPlayerHandler(FloatPlayerHandler handler) {
    // Both must be non-null; otherwise the handler is not stored, and the previous one stays until
    // the next setupController.
    if(handler != null && currentController != null) {
      floatHandler = handler;
      playerAdapter.setFloatHandler(handler);
      currentController.setFloatEnable(true);
    }
  }

  public void setFreeTime(long seconds) {playerAdapter.setFreeTimeSeconds(seconds);}

  /** 设置界面监听器 */
  public void setOnControllerListener(ControllerEventListener listener) {
    playerAdapter.setUserEventListener(listener);
  }

  /** 设置播放状态监听器 */
  public void setOnPlayerStatusListener(PlayerAdapter.StatusListener statusListener) {
    playerAdapter.setStatusListener(statusListener);
  }

  /** 设置播放header */
  public void setPlayerHeaders(HashMap<String, String> header) {
    playerAdapter.setPlayerHeaders(header);
  }

  /** 设置播放器监听器 */
  public void setPlayerListener(MessageCallback listener) {
    this.playerListener = listener;
  }

  public void setSpeedPlayEnable(boolean enable) {
    if(playerAdapter != null)
      playerAdapter.setSpeedEnabled(enable);
  }

  /** 设置视频的名称 */
  public void setVideoName(String name) {
    // Empty names are ignored, and the viewHolder check stops calls made before initViews.
    if(TextUtils.isEmpty(name) || viewHolder == null) return;
    playerAdapter.setVideoName(name);
  }

  /**
   * 设置播放控制器样式
   * @param type 0-正常控制器, 1-简单控制器, 2-悬浮窗口播放器, 3-直播控制器, 4-自定义控制器
   */
  public void setupController(int type) {
    // Starts from sampleController as a fallback, so an unknown type keeps the simple controller
    // if one was made earlier, or null otherwise. Type 4 uses customController, which is null
    // unless setCustomController ran. The chosen controller must be non-null before addView.
    // Example: type 2 reuses any existing floatController, binds it to this view and makes it
    // current.
    viewHolder.controllerContainer.removeAllViews();
    currentController = sampleController;
    if (type == 0) {
      normalController = normalController != null ? normalController : new PlayerControllerImpl(
              getContext());
      // Handed the core player on every selection, not only when created.
      normalController.setCorePlayer(playerAdapter.getCorePlayer());
      currentController = this.normalController;
    }

    if (type == 1) {
      sampleController = sampleController != null ? sampleController : new PlayerControllerSampleImpl(
              getContext());
      currentController = this.sampleController;
    }

    if (type == 2) {
      floatController = floatController != null ? floatController : new PlayerControllerFloatImpl(
              getContext());
      floatController.bindPlayer(this);
      currentController = this.floatController;
    }

    if (type == 3) {
      liveController = liveController != null ? liveController : new PlayerControllerLiveImpl(getContext());
      currentController = this.liveController;
    }

    if(type == 4) {
      currentController = customController;
    }

    viewHolder.controllerContainer.addView((View) currentController);
    playerAdapter.setController(currentController);

    playerAdapter.setCastVisibility(castAvailable);
    playerAdapter.setCastEnabled(castAvailable);
    //恢复状态
    playerAdapter.resetState();

    // Gives the newly installed controller the stored handler and turns floating on for it.
    setFloatPlayerHandler(floatHandler);
  }

  /** 停止播放 */
  public void stop() {
    // Resume is switched off before stopping.
    playerAdapter.getVideoPlayer().setResumePlay(false);
    playerAdapter.getVideoPlayer().stopPlay();
    if(danmuView != null) danmuView.stop();
  }

  public ViewGroup getMaskContainer() {
    return viewHolder.maskView;
  }

  @Nullable
  public View getContentView() {
    return this;
  }

  @NotNull
  public BaseVideoPlayerView getHivePlayer() {
    return this;
  }

  /**
   * Looks up each view once by id when the layout is inflated.
   */
  public class ViewHolder {

    public FrameLayout controllerContainer;
    public PlayerMenuImpl menuView;

    public ViewStub castStub;
    public FrameLayout danmuContainer;
    public FrameLayout maskView;
    public FrameLayout frontMaskView;
    private CoreVideoPlayer corePlayer;

    ViewHolder(View root) {
      corePlayer = root.findViewById(R.id.core_player);
      controllerContainer = root.findViewById(R.id.controller_container);
      menuView = root.findViewById(R.id.player_menu);

      castStub = root.findViewById(R.id.cast_stub);
      danmuContainer = root.findViewById(R.id.danmu_container);
      maskView = root.findViewById(R.id.mask_view);
      frontMaskView = root.findViewById(R.id.front_mask_view);
    }

    public CoreVideoPlayer getCorePlayer() {
      return corePlayer;
    }
  }

  /**
   * The adapter's handle on this view; each method forwards to the outer instance.
   */
  class PlayerCallbacks implements ScreenHost {

    @Override
    public Activity getActivity() {return BaseVideoPlayerView.this.getAttachedActivity();}

    @Override
    public PlayerContainer getPlayerContainer() {return BaseVideoPlayerView.this;}

    /**
     * Returns the mask container rather than the player view itself.
     */
    @Override
    public View getPlayerView() {return BaseVideoPlayerView.this.getMaskContainer();}

    @Override
    public ScreenType getScreenType() {return BaseVideoPlayerView.this.getPlayerScreenType();}

    @Override
    public void setScreenType(ScreenType screenType) {
      BaseVideoPlayerView.this.onScreenTypeChanged(screenType);
    }

    @Override
    public void setProgress(int position, int duration) {
      // The duration is dropped further on, because updateDlnaProgress uses only the position.
      BaseVideoPlayerView.this.updateDlnaProgress(position, duration);
    }
  }
}
