/*
 * Forwards each click to the owning UiMediaController to seek forward by an amount that is fixed
 * for the listener's whole life.
 */
package app.cast.controls;

import android.view.View;

/**
 * Captures a fixed offset at construction and passes it to onSeekForward on every click.
 */
final class SeekForwardClickListener implements View.OnClickListener {
    final UiMediaController controller;
    /**
     * Passed unchanged to onSeekForward; its unit and meaning are decided there.
     */
    final long offset;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.controller.onSeekForward(view, this.offset);
    }

    SeekForwardClickListener(UiMediaController uiMediaController, long offset) {
        this.controller = uiMediaController;
        this.offset = offset;
    }
}
