package app.cast.controls;

import android.view.View;

/**
 * Captures a fixed position at construction and passes it to onSeekForward on every click.
 */
final class SeekForwardClickListener implements View.OnClickListener {
    final UiMediaController controller;
    final long position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.controller.onSeekForward(view, this.position);
    }

    SeekForwardClickListener(UiMediaController uiMediaController, long position) {
        this.controller = uiMediaController;
        this.position = position;
    }
}
