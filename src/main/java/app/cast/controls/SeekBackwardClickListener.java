/*
 * Forwards each click to the owning UiMediaController to seek backward by an amount that is fixed
 * for the listener's whole life.
 */
package app.cast.controls;

import android.view.View;

/**
 * Captures a fixed offset at construction and passes it to onSeekBackward on every click.
 */
final class SeekBackwardClickListener implements View.OnClickListener {
    final UiMediaController controller;
    /**
     * Passed unchanged to onSeekBackward; its unit and meaning are decided there.
     */
    final long offset;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.controller.onSeekBackward(view, this.offset);
    }

    SeekBackwardClickListener(UiMediaController uiMediaController, long offset) {
        this.controller = uiMediaController;
        this.offset = offset;
    }
}
