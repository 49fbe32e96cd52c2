/*
 * Ranking card: bindData turns the list position into a rank, joins the non-empty year, area and
 * type into one line, and loads the cover. loadCover is shared with DramaCardImpl and keeps a
 * recycled card from showing a stale image.
 */
package com.galvivo.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galvivo.adapter.core.AbsCardItemView;
import com.galvivo.adapter.core.CardItemData;
import com.galvivo.request.net.data.DramaBean;
import com.tjjiangh.android.R;

import java.util.ArrayList;
import java.util.List;

import image.BitmapCallback;
import image.ImageLoader;
import web.UrlUtils;

/**
 * A ranking card: the drama's place, cover, name, score, a line of year, area and type, and its
 * remark.
 */
public class RankCardImpl extends AbsCardItemView {
    private final TextView rankText;
    private final ImageView coverImage;
    private final TextView nameText;
    private final TextView starsText;
    private final TextView infoText;
    private final TextView remarkText;

    public RankCardImpl(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_rank_card, this, true);
        rankText = findViewById(R.id.tv_rank);
        coverImage = findViewById(R.id.iv_cover);
        nameText = findViewById(R.id.tv_name);
        starsText = findViewById(R.id.tv_stars);
        infoText = findViewById(R.id.tv_info);
        remarkText = findViewById(R.id.tv_remark);
    }

    @Override
    public void bindData(CardItemData item, int position) {
        DramaBean drama = (DramaBean) item.getData();
        // Positions start at 0, so position 0 shows rank 1.
        rankText.setText(String.valueOf(position + 1));
        // Positions 0 to 2, which are ranks 1 to 3, get the top badge color.
        rankText.setBackgroundResource(position < 3 ? R.color.rank_top_badge : R.color.rank_badge);
        nameText.setText(drama.name);
        starsText.setText(drama.stars);
        List<String> info = new ArrayList<>();
        for (String part : new String[]{drama.year, drama.area, drama.type}) {
            // Empty or null parts are dropped, so no doubled separator appears: with area empty,
            // year and type join as year / type.
            if (!TextUtils.isEmpty(part)) {
                info.add(part);
            }
        }
        infoText.setText(TextUtils.join(" / ", info));
        remarkText.setText(drama.remark);
        loadCover(coverImage, drama.coverImage == null ? null : drama.coverImage.path);
    }

    /** Shows the cover at the path, unless the card has been bound to another drama by then. */
    static void loadCover(final ImageView coverImage, final String path) {
        // Cleared first, so a recycled card does not keep the previous drama's cover while this
        // one loads.
        coverImage.setImageDrawable(null);
        // The tag records the path asked for last; a callback for an older path then finds a
        // different tag and shows nothing.
        coverImage.setTag(path);
        if (TextUtils.isEmpty(path)) {
            // An empty path stops here, but the new tag still voids any load that is pending.
            return;
        }
        ImageLoader.getInstance().loadBitmap(coverImage.getContext(), UrlUtils.buildUrl(path), new BitmapCallback() {
            @Override
            public void onBitmapLoaded(@Nullable Bitmap bitmap) {
                // The card may have been bound to another drama meanwhile.
                if (bitmap != null && path.equals(coverImage.getTag())) {
                    coverImage.setImageBitmap(bitmap);
                }
            }
        });
    }
}
