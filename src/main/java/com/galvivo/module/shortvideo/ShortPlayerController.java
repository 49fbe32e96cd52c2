/*
 * Points PlayerControllerImpl at the short-video layout and keeps a reference to its mask view, so
 * the page can attach its own handling.
 */
package com.galvivo.module.shortvideo;

import android.content.Context;
import android.view.View;

import com.galvivo.player.views.PlayerControllerImpl;
import com.tjjiangh.android.R;

/**
 * The controller of the short-video pager's player: no bars, only loading and error states and a
 * mask over the picture whose tap the page handles.
 */
public class ShortPlayerController extends PlayerControllerImpl {
    private View viewMask;

    public ShortPlayerController(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.player_controller_short;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Looked up after super.initViews; until initViews runs, getViewMask returns null.
        viewMask = findViewById(R.id.view_mask);
    }

    public View getViewMask() {
        return viewMask;
    }
}
