package com.galvivo.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galvivo.player.BaseVideoPlayerView;

/**
 * The cast panel over the player, shown while a video is cast; it shows the play position.
 */
public class DLNAControllerView extends FrameLayout {
    private final TextView progress;
    private BaseVideoPlayerView player;

    public DLNAControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new TextView(context);
        addView(progress);
    }

    public void bindPlayer(BaseVideoPlayerView player) {
        this.player = player;
    }

    /** Starts over for the player's new URL. */
    public void refresh() {
        setDlnaProgress(0);
    }

    public void setDlnaProgress(int positionMs) {
        progress.setText(PlayerControllerImpl.format(positionMs));
    }

    public void setShowing(boolean showing) {
        setVisibility(showing ? View.VISIBLE : View.GONE);
    }
}
