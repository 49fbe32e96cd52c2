/*
 * Keeps the normal controller's wiring and changes only the layout and the type number, 3; views
 * missing from that layout are skipped by the base class's null checks.
 */
package com.galvivo.player.views;

import android.content.Context;

import com.tjjiangh.android.R;

/**
 * The live controller: no progress or seeking.
 */
public class PlayerControllerLiveImpl extends PlayerControllerImpl {

    public PlayerControllerLiveImpl(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.player_controller_live;
    }

    @Override
    public int getControllerType() {
        return 3;
    }
}
