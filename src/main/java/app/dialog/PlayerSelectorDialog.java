/*
 * Lets the user pick which media file of a torrent to play, or plays it directly when the choice
 * is obvious. The static showPlayer builds a dialog, whose constructor inflates the layout and
 * looks up the thunder provider plugin. loadEpisodes then fills the shared items list and the
 * content layout with one SelectorItem row per media file found under the save folder.
 * countSelectable decides whether to play at once, warn, or show the list, and a row's play goes
 * through playFile, which hands the file to the listener if one was set or opens the horizontal
 * player otherwise.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvivo.module.player.HorizontalPlayerActivity;
import com.galvivo.plugin.provider.IThunderProvider;
import com.galvivo.views.widgets.ToastUtils;
import com.tjjiangh.android.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.plugin.PluginManager;

import thunder.TaskInfo;
import thunder.TorrentFileInfo;

import chat.net.TorrentLoader;

public class PlayerSelectorDialog extends Dialog implements View.OnClickListener{
    private View contentView;
    public SelectorViews selectorViews;
    private IThunderProvider provider;
    private List<SelectorItem> items;
    private String savePath;
    private String torrentUrl;
    /**
     * Optional receiver of the chosen file; when null, playFile starts HorizontalPlayerActivity
     * instead.
     */
    private PlayListener playListener;

    public interface PlayListener {
        void onSelected(String url,String fileName);
    }

    public PlayerSelectorDialog(@NonNull Context context)
    {
        this(context, R.style.base_dialog);
    }

    public static class SelectorViews {
        TextView titleView;
        LinearLayout contentLayout;
        TextView cancelButton;

        SelectorViews(View parent) {
            titleView = parent.findViewById(R.id.tv_title);
            contentLayout = parent.findViewById(R.id.layout_content);
            cancelButton = parent.findViewById(R.id.tv_btn_cancel);
        }
    }

    protected void initViews()
    {
        this.provider = PluginManager.getInstance().findPlugin(IThunderProvider.class);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.player_selector_dialog, null);
        setContentView(contentView);

        selectorViews = new SelectorViews(contentView);
        selectorViews.cancelButton.setOnClickListener(this);
        items = new ArrayList<>();
    }

    public void setPlayListener(PlayListener listener)
    {
        playListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_btn_cancel) {
            dismiss();
        }

        dismiss();
    }

    public PlayerSelectorDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initViews();
    }

    /**
     * Resets the items list, the row views and the stored torrent URL and save path, so a dialog
     * can be refilled; rows come only from the local folder, since the non-tracker branch just
     * asks the provider for torrent info and returns the list empty.
     */
    private List<SelectorItem> loadEpisodes(boolean isTracker,String url,String savePath)
    {
        items.clear();
        torrentUrl = url;
        this.savePath = savePath;
        selectorViews.contentLayout.removeAllViews();

        // 从远端获取剧集信息
        if (!isTracker)
        {
            provider.getTorrentInfo(url);
            return items;
        }

        // 从本地缓存中获取剧集信息
        File folder = new File(savePath);
        // A missing save folder yields an empty list, which showPlayer reports with a no-video
        // toast.
        if (!folder.exists()) {
            return items;
        }

        // Each path found becomes a row whose label is the bare file name and whose play target is
        // the full path.
        List<String> files = listMediaFiles(folder);
        for (int i = 0; i < files.size(); ++i) {
            File file = new File(files.get(i));

            SelectorItem item = new SelectorItem();
            item.bindFile(file.getName(), file.getPath());
            items.add(item);
            selectorViews.contentLayout.addView(item.itemView);
        }
        return items;
    }

    public static void playTorrent(Context context,boolean isLocal, String url,String savePath) {
        showPlayer(context, isLocal,url,savePath, null);
    }

    public static void showPlayer(Context context,boolean isLocal, String url,String savePath, PlayListener listener) {
        PlayerSelectorDialog dialog = new PlayerSelectorDialog(context);
        dialog.setPlayListener(listener);
        // isLocal is passed on as loadEpisodes' isTracker flag.
        List<SelectorItem> items = dialog.loadEpisodes(isLocal, url,savePath);

        // Only video files are counted, although items holds every media file: with a.mp3 and
        // b.mp4, count is 1 and b.mp4 plays without the dialog opening; with only a.mp3, count is
        // 0 but items is not empty, so the list is shown.
        int count = dialog.countSelectable();
        if (count == 1) {
            // The one video is played, wherever it stands among the other media files.
            for (SelectorItem item : items) {
                if (TorrentLoader.isVideoFile(item.filePath)) {
                    item.play();
                    break;
                }
            }
        }
        else if (items.isEmpty()){
            ToastUtils.showToast("未检测到视频文件");
        } else {
            dialog.show();
        }
    }

    private int countSelectable()
    {
        if (null == items)
            return 0;

        int count = 0;
        for (int i = 0; i < items.size(); ++i) {
            if (TorrentLoader.isVideoFile(items.get(i).filePath)) {
                count++;
            }
        }

        return count;
    }

    /**
     * Walks the folder depth-first, descending into subfolders, and keeps the full path of each
     * existing file the provider accepts as media by its name.
     */
    private List<String> listMediaFiles(File folder) {
        List<String> files = new ArrayList<>();

        String[] names = folder.list();
        for (int i = 0; i < names.length; ++i) {
            File file = new File(folder.getPath() + "/" + names[i]);
            if (file.isDirectory()) {
                files.addAll(listMediaFiles(file));
            }
            else if (file.exists() && provider.isMediaFile(file.getName())) {
                files.add(file.getPath());
            }
        }

        return files;
    }

    private void playFile(String url, String title)
    {
        if (null != playListener) {
            playListener.onSelected(url, title);
        } else {
            HorizontalPlayerActivity.start(getContext(), url, title);
        }
    }

    public class SelectorItem implements View.OnClickListener {
        private String filePath;
        private String fileName;

        public View itemView;
        private TorrentFileInfo task;
        private TextView nameView;

        public SelectorItem() {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            itemView = inflater.inflate(R.layout.dialog_player_selector_item, null);
            nameView = itemView.findViewById(R.id.tv_name);
            itemView.setOnClickListener(this);
        }

        public void bindFile(String name, String path) {
            nameView.setText(name);
            fileName = name;
            filePath = path;
        }

        /**
         * Returns false only when a torrent task is not ready; then it re-shows this dialog and
         * toasts that too little is downloaded, so onClick keeps it open.
         */
        public boolean play()
        {
            if (task != null)
            {
                // 任务状态不可播放或下载量不足时提示用户
                TaskInfo taskInfo = provider.startTask(torrentUrl);
                // A null task info, state 0 or 3, or fewer downloaded bytes than
                // TorrentLoader.MIN_PLAY_SIZE all count as not playable yet.
                if (taskInfo == null || taskInfo.getState() == 0|| taskInfo.getState() == 3 || taskInfo.getDownloadedSize() < TorrentLoader.MIN_PLAY_SIZE)
                {
                    PlayerSelectorDialog.this.show();
                    ToastUtils.showToast("下载量还不够播放，建议加入下载再看吧！");
                    return false;
                }
                final String playableUrl = provider.getTorrentPlayUrl(torrentUrl, task.index);
                playFile(playableUrl, task.name);
            }
            else
            {
                // Local files play only when loadEpisodes recorded a non-empty save path;
                // otherwise nothing plays but true is still returned, so onClick dismisses.
                if (!TextUtils.isEmpty(savePath))
                    playFile(filePath, fileName);
            }
            return true;
        }

        @Override
        public void onClick(View v) {
            if (this.play())
                dismiss();
        }
    }
}
