/*
 * Grid card for one drama: the constructor fixes the cover height by column width, and bindData
 * fills in the name and remark and loads the cover through RankCardImpl.loadCover.
 */
package com.galvivo.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvivo.adapter.core.AbsCardItemView;
import com.galvivo.adapter.core.CardItemData;
import com.galvivo.request.net.data.DramaBean;
import com.tjjiangh.android.R;

/**
 * A drama of a category grid: its cover, name and remark. Narrow columns show a wide cover.
 */
public class DramaCardImpl extends AbsCardItemView {
    private final ImageView coverImage;
    private final TextView nameText;
    private final TextView remarkText;

    public DramaCardImpl(Context context, boolean narrowColumns) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_drama_card, this, true);
        coverImage = findViewById(R.id.iv_cover);
        nameText = findViewById(R.id.tv_name);
        remarkText = findViewById(R.id.tv_remark);
        // Set once in the constructor, so rebinding never changes it; narrow columns get the wide
        // cover height.
        coverImage.getLayoutParams().height = getResources().getDimensionPixelSize(
                narrowColumns ? R.dimen.drama_cover_wide_height : R.dimen.drama_cover_height);
    }

    @Override
    public void bindData(CardItemData item, int position) {
        DramaBean drama = (DramaBean) item.getData();
        nameText.setText(drama.name);
        remarkText.setText(drama.remark);
        // A missing cover image passes null, which clears the old cover and loads nothing.
        RankCardImpl.loadCover(coverImage, drama.coverImage == null ? null : drama.coverImage.path);
    }
}
