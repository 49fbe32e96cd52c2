/*
 * Drives a UPnP media renderer through Cling control-point actions. setMedia stores the URL,
 * title, media type and resume position; startCast then sends SetAVTransportURI with DIDL metadata
 * to the chosen device, follows it with Play, and adds a delayed Seek if the stored position is
 * positive. Pause, seek, stop, mute and volume each look up the AVTransport or RenderingControl
 * service on the stored device and run one action through the control point held by UpnpManager. A
 * static playState records the last outcome and decides which branch startCast takes. setMedia
 * must run before startCast, and startCast must store a device before the other controls do
 * anything.
 */
package com.galvivo.cast;

import android.text.TextUtils;

import didl.DidlWriter;

import utils.ObjectUtils;

import control.ControlCallback;

import chat.task.MainThreadHandler;
import chat.task.TaskExecutor;

import logging.Logger;

import com.galvivo.views.widgets.ToastUtils;

import org.fourthline.cling.model.ModelUtil;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.ServiceType;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.support.avtransport.callback.Pause;
import org.fourthline.cling.support.avtransport.callback.Play;
import org.fourthline.cling.support.avtransport.callback.Seek;
import org.fourthline.cling.support.avtransport.callback.SetAVTransportURI;
import org.fourthline.cling.support.avtransport.callback.Stop;
import org.fourthline.cling.support.model.Res;
import org.fourthline.cling.support.model.SeekMode;
import org.fourthline.cling.support.model.item.AudioItem;
import org.fourthline.cling.support.model.item.ImageItem;
import org.fourthline.cling.support.model.item.VideoItem;
import org.fourthline.cling.support.renderingcontrol.callback.SetMute;
import org.fourthline.cling.support.renderingcontrol.callback.SetVolume;
import org.seamless.util.MimeType;

/**
 * UPnP投屏管理
 */
public class CastPlayer {

    /**
     * Service looked up for every transport action here: SetAVTransportURI, Play, Pause, Seek and
     * Stop.
     */
    public static final ServiceType avTransportType = new UDAServiceType("AVTransport"); //获取服务类型AVTransport
    /**
     * Service looked up only by setMute and setVolume.
     */
    public static final ServiceType renderingControlType = new UDAServiceType("RenderingControl"); //获取服务类型RenderingControl
    /**
     * Single shared player; getInstance creates it on the first call.
     */
    private static CastPlayer instance;
    /**
     * Code 4 is never assigned here. startCast acts only on 0, 2 or 3, so once Play fails (5) or
     * playback starts (1), startCast does nothing until setMedia or a successful stop sets 3.
     */
    private static int playState = 0; //0:idle, 1:playing, 2:pause, 3:stop, 5:error
    /**
     * Stored only by startCast; until then every control method returns at once without calling
     * its callback.
     */
    private Device device;
    private String url;
    /**
     * Selects the DIDL item class in buildMetadata; any other value yields null metadata.
     */
    private int mediaType; //0:Image, 1:Video, 2:Audio
    private String title;
    /**
     * -1 or 0 means no seek; only a value above 0 schedules one after the URI is set.
     */
    private long seekPosition = -1L; // 投屏成功后需要跳转的位置，单位毫秒

    /**
     * Lazily creates the instance and returns the same object on every later call.
     */
    public static CastPlayer getInstance() {
        if (instance == null) {
            instance = new CastPlayer();
        }
        return instance;
    }

    /**
     * Delivers onSuccess through MainThreadHandler.runOrPost instead of calling it from the action
     * callback directly; a null callback is skipped.
     */
    private void notifySuccess(final ControlCallback callback) {
        if (callback == null) {
            return;
        }
        MainThreadHandler.getInstance().runOrPost(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    /**
     * Same hand-off as notifySuccess, carrying the renderer's or Cling's error text.
     */
    private void notifyFailure(final ControlCallback callback, final String message) {
        if (callback == null) {
            return;
        }
        MainThreadHandler.getInstance().runOrPost(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(message);
            }
        });
    }

    // 执行播放
    private void startPlay(final CastCallback callback) {
        // No device yet means nothing is sent and the callback is never called.
        if (device == null) {
            return;
        }
        Service service = device.findService(avTransportType);
        // A missing service or control point is reported synchronously, before any network call.
        if (ObjectUtils.isEmpty(service) || ObjectUtils.isEmpty(UpnpManager.getInstance().getControlPoint())) {
            if (callback != null) {
                callback.onFailure("该设备无法投屏");
            }
            return;
        }

        UpnpManager.getInstance().getControlPoint().execute(new Play(service) { //开始播放
            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                // This is the only place a confirmed Play sets state 1.
                playState = 1;
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String errorMessage) {
                // Error state makes later startCast calls no-ops until state is reset to 3.
                playState = 5;
                if (callback != null) {
                    callback.onFailure("投屏失败");
                }
            }
        });
    }

    // 构造元信息
    private String buildMetadata(String url, String id, String title, String creator, int mediaType) {
        // Builds a DIDL-Lite item for the renderer with parent id "0" and creator "unknow". For
        // example, mediaType 1 gives a VideoItem serialized by DidlWriter, while mediaType 3 skips
        // every case and returns null.
        String meta = null;
        // Wildcard MIME type and size 0, so the renderer is not told the real format or length.
        Res res = new Res(new MimeType("*", "*"), 0L, url);
        switch (mediaType) {
            case 1:
                VideoItem videoItem = new VideoItem(id, "0", title, "unknow", res);
                meta = DidlWriter.write(videoItem);
                break;
            case 0:
                ImageItem imageItem = new ImageItem(id, "0", title, "unknow", res);
                meta = DidlWriter.write(imageItem);
                break;
            case 2:
                AudioItem audioItem = new AudioItem(id, "0", title, "unknow", res);
                meta = DidlWriter.write(audioItem);
                break;
            default:
                break;
        }
        Logger.d("metadata: " + meta);
        return meta;
    }

    public Device getDevice() {
        return device;
    }

    /**
     * Sends AVTransport Pause. Success sets state 2, so the next startCast re-sends the URI and
     * reports the Play result.
     */
    public void pause(final ControlCallback callback) {
        if (device == null) {
            return;
        }
        Service service = device.findService(avTransportType);
        if (ObjectUtils.isEmpty(service) || ObjectUtils.isEmpty(UpnpManager.getInstance().getControlPoint())) {
            if (callback != null) {
                callback.onFailure("该设备无法投屏");
            }
            return;
        }

        UpnpManager.getInstance().getControlPoint().execute(new Pause(service) { //执行这个服务
            @Override
            public void success(ActionInvocation invocation) {
                playState = 2;
                notifySuccess(callback);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String errorMessage) {
                notifyFailure(callback, errorMessage);
                playState = 5;
            }
        });
    }

    /**
     * An empty URL only shows a toast and returns without touching the callback or storing the
     * device.
     */
    public void startCast(Device device, final CastCallback callback) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show("播放链接为空哦，不能播放");
            return;
        }
        this.device = device;

        // Paused branch: re-sends the stored URI and lets the callback report the outcome of the
        // following Play.
        if (playState == 2) {
            String metadata = buildMetadata(url, "id", title, "0", mediaType);
            Service service = this.device.findService(avTransportType);
            if (ObjectUtils.isEmpty(service) || ObjectUtils.isEmpty(UpnpManager.getInstance().getControlPoint())) {
                if (callback != null) {
                    callback.onFailure("该设备无法投屏");
                }
                return;
            }
            try {
                // 再次设置新的播放URL
                UpnpManager.getInstance().getControlPoint().execute(new SetAVTransportURI(service, url, metadata) {
                    @Override
                    public void success(ActionInvocation invocation) {
                        super.success(invocation);
                        // The caller's callback is passed on, so success means Play succeeded, not
                        // just the URI.
                        startPlay(callback);
                        // The seek runs on TaskExecutor 1000 ms later with no callback;
                        // seekPosition is read when the task runs, not when it is posted.
                        if (seekPosition > 0) {
                            TaskExecutor.getInstance().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    CastPlayer.this.seek(seekPosition, null);
                                }
                            }, 1000);
                        }
                    }

                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        Logger.d("设置新URL失败:" + defaultMsg);
                        playState = 5;
                        if (callback != null) {
                            callback.onFailure("投屏失败");
                        }
                    }
                });
            } catch (Exception e) {
                // A throw from execute is turned into error state and a failure callback.
                e.printStackTrace();
                playState = 5;
                if (callback != null) {
                    callback.onFailure("投屏异常");
                }
            }
        } else if (playState == 0 || playState == 3) {
            String metadata = buildMetadata(url, "id", title, "0", mediaType);
            Service service = this.device.findService(avTransportType);
            if (ObjectUtils.isEmpty(service) || ObjectUtils.isEmpty(UpnpManager.getInstance().getControlPoint())) {
                if (callback != null) {
                    callback.onFailure("该设备无法投屏");
                }
                return;
            }
            try {
                // 首次设置播放URL
                UpnpManager.getInstance().getControlPoint().execute(new SetAVTransportURI(service, url, metadata) {
                    @Override
                    public void success(ActionInvocation invocation) {
                        super.success(invocation);
                        // State becomes playing before Play is confirmed; Play is sent with a null
                        // callback, so its failure shows only as playState 5.
                        playState = 1;
                        if (callback != null) {
                            callback.onSuccess();
                        }
                        startPlay(null);
                        if (seekPosition > 0) {
                            TaskExecutor.getInstance().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    CastPlayer.this.seek(seekPosition, null);
                                }
                            }, 1000);
                        }
                    }

                    @Override
                    public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                        Logger.d("play error:" + defaultMsg);
                        playState = 5;
                        if (callback != null) {
                            callback.onFailure("投屏失败");
                        }
                    }
                });
            } catch (Exception e) {
                // Here an exception is only printed; playState and the callback are left
                // unchanged.
                e.printStackTrace();
            }
        }
    }

    // 重新投屏
    public void recast(final ControlCallback callback) {
        // Re-runs startCast with the stored device and media, and passes results to a
        // ControlCallback on the main-thread handler.
        startCast(device, new CastCallback() {
            @Override
            public void onSuccess() {
                notifySuccess(callback);
            }

            @Override
            public void onFailure(String msg) {
                notifyFailure(callback, msg);
            }
        });
    }

    // 进度条播放
    public void seek(long value, final ControlCallback callback) {
        if (device == null) {
            return;
        }
        Service service = device.findService(avTransportType);
        if (ObjectUtils.isEmpty(service) || ObjectUtils.isEmpty(UpnpManager.getInstance().getControlPoint())) {
            if (callback != null) {
                callback.onFailure("该设备无法投屏");
            }
            return;
        }
        // Cling expects whole seconds in REL_TIME mode. For example, 95500 ms becomes 95 s, or 1
        // minute 35 seconds, and the 500 ms are dropped.
        UpnpManager.getInstance().getControlPoint().execute(new Seek(service, SeekMode.REL_TIME, ModelUtil.toTimeString(value / 1000)) {
            @Override
            public void success(ActionInvocation invocation) {
                notifySuccess(callback);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                notifyFailure(callback, defaultMsg);
            }
        });

    }

    /**
     * Uses RenderingControl, so devices without it report lack of volume control; playState is not
     * changed.
     */
    public void setMute(boolean desiredMute, final ControlCallback callback) {
        if (device == null) {
            return;
        }
        Service service = device.findService(renderingControlType);
        if (ObjectUtils.isEmpty(service) || ObjectUtils.isEmpty(UpnpManager.getInstance().getControlPoint())) {
            if (callback != null) {
                callback.onFailure("该设备不支持音量控制");
            }
            return;
        }
        UpnpManager.getInstance().getControlPoint().execute(new SetMute(service, desiredMute) {
            @Override
            public void success(ActionInvocation invocation) {
                notifySuccess(callback);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                notifyFailure(callback, defaultMsg);
            }
        });
    }

    /**
     * Forces state 3 so the next startCast takes the fresh-URI branch even after playback or an
     * error. A null name becomes a placeholder title, and position is in milliseconds.
     */
    public void setMedia(String uri, long position, String name, int mediaType) {
        playState = 3;
        this.url = uri;
        this.seekPosition = position;
        this.title = name == null ? "未知视频" : name;
        this.mediaType = mediaType;
        Logger.d("url=" + uri + " name=" + name);
    }

    /**
     * The volume is passed to SetVolume as given; no range check is made here.
     */
    public void setVolume(long volume, final ControlCallback callback) {
        if (device == null) {
            return;
        }
        Service service = device.findService(renderingControlType);
        if (ObjectUtils.isEmpty(service) || ObjectUtils.isEmpty(UpnpManager.getInstance().getControlPoint())) {
            if (callback != null) {
                callback.onFailure("该设备不支持音量控制");
            }
            return;
        }
        UpnpManager.getInstance().getControlPoint().execute(new SetVolume(service, volume) {
            @Override
            public void success(ActionInvocation invocation) {
                notifySuccess(callback);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                notifyFailure(callback, defaultMsg);
            }
        });
    }

    /**
     * Success sets state 3, which makes startCast send the URI again; failure sets error state 5.
     */
    public void stop(final ControlCallback callback) {
        if (device == null) {
            return;
        }
        Service service = device.findService(avTransportType);
        if (ObjectUtils.isEmpty(service) || ObjectUtils.isEmpty(UpnpManager.getInstance().getControlPoint())) {
            if (callback != null) {
                callback.onFailure("该设备无法投屏");
            }
            return;
        }
        UpnpManager.getInstance().getControlPoint().execute(new Stop(service) {
            @Override
            public void success(ActionInvocation invocation) {
                playState = 3;
                notifySuccess(callback);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                playState = 5;
                notifyFailure(callback, defaultMsg);
            }
        });
    }

    /**
     * Called directly from the Cling action callbacks, with no switch to the main thread.
     */
    public interface CastCallback {
        void onSuccess();

        void onFailure(String msg);
    }
}
