/*
 * Download task card: bindData reads a DownloadEntity from the item's data and an optional
 * DramaBean from its extra. The checkbox writes its state back into the item, and the delete
 * button sends EVENT_DELETE with the entity.
 */
package com.galvivo.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.galvivo.adapter.core.AbsCardItemView;
import com.galvivo.adapter.core.CardItemData;
import com.galvivo.request.net.data.DramaBean;
import com.tjjiangh.android.R;

/**
 * A download task: its selection, the drama and episode (or the file name), its progress and
 * state, and a delete button that sends event 1 with the task.
 */
public class DownloadCardImpl extends AbsCardItemView {
    public static final int EVENT_DELETE = 1;
    private final CheckBox checkBox;
    private final TextView nameText;
    private final ProgressBar progressBar;
    private final TextView statusText;
    private CardItemData item;

    public DownloadCardImpl(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_download_card, this, true);
        checkBox = findViewById(R.id.cb_check);
        nameText = findViewById(R.id.tv_name);
        progressBar = findViewById(R.id.pb_progress);
        statusText = findViewById(R.id.tv_status);
        // Writes into whichever item was bound last; bindData sets item before it calls
        // setChecked, so the change that call makes lands in the new item, not the old one.
        checkBox.setOnCheckedChangeListener((v, checked) -> item.setChecked(checked));
        findViewById(R.id.btn_delete).setOnClickListener(v -> sendCardEvent(EVENT_DELETE, item.getData()));
    }

    @Override
    public void bindData(CardItemData item, int position) {
        this.item = item;
        DownloadEntity entity = (DownloadEntity) item.getData();
        DramaBean drama = item.getExtra();
        checkBox.setChecked(item.isChecked());
        // Without a drama the file name shows; with one, the drama's name and its first video's
        // episode show, so episode 3 of drama X reads X 第3集.
        nameText.setText(drama == null ? entity.getFileName() : drama.name + " 第" + drama.videos.get(0).episode + "集");
        progressBar.setProgress(entity.getPercent());
        // Completion is checked first, so a finished task never shows the running or failed text;
        // any state other than running or failed shows as paused with its percent.
        statusText.setText(entity.isComplete() ? "已完成"
                : entity.getState() == IEntity.STATE_RUNNING ? "下载中 " + entity.getPercent() + "%"
                : entity.getState() == IEntity.STATE_FAIL ? "下载失败" : "已暂停 " + entity.getPercent() + "%");
    }
}
