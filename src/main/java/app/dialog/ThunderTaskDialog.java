/*
 * Shows a progress tip while TorrentLoader resolves a torrent link, then either registers a
 * download task or hands the torrent to the player. startDownload loads with the first flag true
 * and, when the torrent or URL is ready, starts a provider task and opens the download list;
 * playTorrent loads with it false and, for a torrent, passes its save path to
 * PlayerSelectorDialog, or plays a ready URL directly. Load results and errors dismiss this
 * dialog, and its own buttons only dismiss it.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.galvivo.module.download.FragmentThunder;
import com.galvivo.module.player.HorizontalPlayerActivity;
import com.galvivo.plugin.provider.IThunderProvider;
import com.galvivo.views.BaseTipsDialog;
import com.galvivo.views.widgets.ToastUtils;

import app.plugin.PluginManager;

import thunder.TaskInfo;

import chat.net.TorrentLoader;

import util.FileNameUtils;

public class ThunderTaskDialog extends BaseTipsDialog implements BaseTipsDialog.DialogCallback{
    private IThunderProvider provider;
    public ThunderTaskDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onResult(boolean confirmed)
    {
        dismiss();
    }

    @Override
    protected void initContent() {
        this.provider = PluginManager.getInstance().findPlugin(IThunderProvider.class);
        super.initContent();
        setTitleText("下载提示");
        setMessageText("正在获取下载信息…");
        setCallback(this);
        views.messageView.setVisibility(View.GONE);
        views.titleView.setVisibility(View.GONE);
    }

    public void startDownload(String torrentUrl,String fileName,String url,String path,String folderKey)
    {
        TorrentLoader.getInstance().load(true, torrentUrl, new TorrentLoader.LoadCallback(){
            @Override
            public void onError(String code,String msg)
            {
                super.onError(code,msg);
                dismiss();
                ToastUtils.showToast("下载种子出错！");
            }

            @Override
            public boolean onTorrentReady(String localPath)
            {
                // A torrent without media files is only warned about; the task is still started.
                if (!TorrentLoader.hasMediaFile(localPath))
                    ToastUtils.showToast("未检测到媒体文件！");

                // Stops any existing task for this path before a new one is started.
                provider.stopTask(localPath);

                String taskUrl = url;
                // For an empty or magnet URL, the task URL becomes requestTorrentInfo's result,
                // which is the local torrent path itself after the provider is asked for its info.
                if (TextUtils.isEmpty(url) || url.startsWith("magnet:?"))
                {
                    String infoUrl = requestTorrentInfo(localPath);
                    if (!TextUtils.isEmpty(infoUrl))
                        taskUrl = infoUrl;
                }

                provider.startTask(localPath, fileName, taskUrl, path,folderKey);
                FragmentThunder.start(getContext());
                dismiss();
                return true;
            }

            @Override
            public void onUrlReady(String localPath)
            {
                super.onUrlReady(localPath);
                dismiss();
                // A direct URL becomes a task with the caller's original url.
                provider.startTask(localPath, fileName, url, path,folderKey);
                FragmentThunder.start(getContext());
            }
        });
    }

    private String requestTorrentInfo(String localPath)
    {
        provider.getTorrentInfo(localPath);
        return localPath;
    }

    public ThunderTaskDialog display() {
        show();
        return this;
    }

    public void playTorrent(String torrentUrl)
    {
        TorrentLoader.getInstance().load(false, torrentUrl, new TorrentLoader.LoadCallback(){
            private String fileName;

            @Override
            public void onUrlReady(String localPath)
            {
                super.onUrlReady(localPath);
                dismiss();
                HorizontalPlayerActivity.start(getContext(), localPath, FileNameUtils.getFileName(fileName));
            }

            @Override
            public void onError(String code,String msg)
            {
                super.onError(code,msg);
                dismiss();
            }

            @Override
            public boolean onTorrentReady(String localPath)
            {
                // fileName keeps the local path, later used for the player title in onUrlReady.
                fileName = localPath;
                String torrentPath = provider.getDownloadSavePath(localPath);
                TaskInfo task = provider.queryTask(localPath);
                // A task state of 2 is passed as isLocal, making the selector list files already
                // under the save path; any other state only requests torrent info and leaves the
                // list empty.
                PlayerSelectorDialog.playTorrent(getContext(), task.getState() == 2, fileName,torrentPath);
                return true;
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
