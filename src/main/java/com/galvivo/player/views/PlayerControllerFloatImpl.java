/*
 * Reuses the normal controller's wiring with its own layout and adds two buttons that act on the
 * player passed to bindPlayer, so bindPlayer must run before either is tapped. Restore hands that
 * player to the DefaultFloatHandler singleton; close does the same and then pauses it.
 */
package com.galvivo.player.views;

import android.content.Context;
import android.view.View;

import com.galvivo.player.BaseVideoPlayerView;
import com.tjjiangh.android.R;

import floating.DefaultFloatHandler;

/**
 * The float window's controller: play or pause, back to where the player was, and close.
 */
public class PlayerControllerFloatImpl extends PlayerControllerImpl {
    private BaseVideoPlayerView player;

    public PlayerControllerFloatImpl(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.player_controller_float;
    }

    @Override
    protected void initViews(View view) {
        // Calling super first binds the shared views and gestures before the two float buttons are
        // wired.
        super.initViews(view);
        onClick(findViewById(R.id.btn_restore), v -> DefaultFloatHandler.getInstance().restore(player));
        onClick(findViewById(R.id.btn_close), v -> {
            DefaultFloatHandler.getInstance().restore(player);
            player.pause();
        });
    }

    public void bindPlayer(BaseVideoPlayerView player) {
        this.player = player;
    }

    @Override
    public int getControllerType() {
        return 2;
    }
}
