/*
 * Header card that shows the usable space of the app's files directory and ignores the bound item.
 */
package com.galvivo.card;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.galvivo.adapter.core.AbsCardItemView;
import com.galvivo.adapter.core.CardItemData;
import com.tjjiangh.android.R;

/**
 * The head of the download list: the space left for downloads.
 */
public class DownloadHeaderCardImpl extends AbsCardItemView {
    private final TextView spaceText;

    public DownloadHeaderCardImpl(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_download_header, this, true);
        spaceText = findViewById(R.id.tv_space);
    }

    @Override
    public void bindData(CardItemData item, int position) {
        // Read again at every bind rather than once; formatFileSize turns the byte count into a
        // short size text for the context's locale.
        spaceText.setText("可用空间 " + Formatter.formatFileSize(getContext(), getContext().getFilesDir().getUsableSpace()));
    }
}
