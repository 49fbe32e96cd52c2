/*
 * Uses the normal controller's wiring with its own layout and type number 1; any view that layout
 * leaves out is passed over by the base class's null-safe helpers.
 */
package com.galvivo.player.views;

import android.content.Context;

import com.tjjiangh.android.R;

/**
 * The simple controller: play, progress and time only.
 */
public class PlayerControllerSampleImpl extends PlayerControllerImpl {

    public PlayerControllerSampleImpl(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.player_controller_sample;
    }

    @Override
    public int getControllerType() {
        return 1;
    }
}
