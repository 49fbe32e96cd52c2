/*
 * Full-page snap card that shares one player across cards. bindData fills in the text and sizes
 * the card to the pager page, and attachPlayer moves the player into this card and starts its
 * first video. onSnapChanged drops the reference once another card has taken the player;
 * togglePlayState and stopPlay act on the player this card last got and do nothing after it is
 * dropped.
 */
package com.galvivo.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galvivo.adapter.core.AbsCardItemView;
import com.galvivo.adapter.core.CardItemData;
import com.galvivo.module.shortvideo.FragmentPagePlayer;
import com.galvivo.player.BaseVideoPlayerView;
import com.galvivo.request.net.data.DramaBean;
import com.tjjiangh.android.R;

import player.settings.PlayerSettingManager;

/**
 * A short-video card of the full-page pager: one page in size, the video's name and brief over
 * it. The page's one player is moved into the snapped card, which plays its first video; a tap
 * on the player pauses or goes on.
 */
public class SnapFullVideoCardImpl extends AbsCardItemView {
    public DramaBean mDramaBean;
    public CardItemData mCardItemData;
    private final FrameLayout playerContainer;
    private final TextView nameText;
    private final TextView briefText;
    private BaseVideoPlayerView player;

    public SnapFullVideoCardImpl(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_snap_full_video, this, true);
        playerContainer = findViewById(R.id.layout_player);
        nameText = findViewById(R.id.tv_name);
        briefText = findViewById(R.id.tv_brief);
    }

    @Override
    public void bindData(CardItemData item, int position) {
        mCardItemData = item;
        mDramaBean = (DramaBean) item.getData();
        nameText.setText(mDramaBean.name);
        briefText.setText(mDramaBean.brief);
        ViewGroup.LayoutParams params = getLayoutParams();
        // Only once the page size is known, meaning a height above 0; before that the card keeps
        // its layout params as they are.
        if (FragmentPagePlayer.Companion.getPageHeight() > 0) {
            params.width = FragmentPagePlayer.Companion.getPageWidth();
            params.height = FragmentPagePlayer.Companion.getPageHeight();
        }
        setLayoutParams(params);
    }

    /** Takes the player from the card that held it and plays this card's video in it. */
    public void attachPlayer(BaseVideoPlayerView player) {
        this.player = player;
        // A view can have only one parent, so the player is taken off its previous card first;
        // addView would throw otherwise.
        if (player.getParent() != playerContainer) {
            if (player.getParent() != null) {
                ((ViewGroup) player.getParent()).removeView(player);
            }
            playerContainer.addView(player, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Plays the first video; with no videos the URL is null.
        String url = mDramaBean.videos == null || mDramaBean.videos.isEmpty() ? null : mDramaBean.videos.get(0).path;
        // The settings manager gets the video id before playback starts.
        PlayerSettingManager.getInstance().setVideoId(url);
        player.setVideoName(mDramaBean.name);
        player.playUrl(url);
    }

    /** Pauses the playing video, or goes on with the paused one. */
    public void togglePlayState() {
        // Nothing happens before a player is attached or after it is dropped.
        if (player == null) {
            return;
        }
        if (player.getPlayer().isPlaying()) {
            player.pause();
        } else {
            player.resume();
        }
    }

    /** A card was snapped: once the player has moved to another card, this one lets it go. */
    public void onSnapChanged() {
        if (player != null && player.getParent() != playerContainer) {
            // Clearing the reference stops this card's togglePlayState and stopPlay from acting on
            // the player now shown in another card.
            player = null;
        }
    }

    /** Stops this card's video, if the player is in it. */
    public void stopPlay() {
        if (player != null) {
            player.stop();
        }
    }
}
