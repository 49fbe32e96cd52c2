package app.cast.controls;

import android.view.View;

/**
 * Captures a fixed position at construction and passes it to onSeekBackward on every click.
 */
final class SeekBackwardClickListener implements View.OnClickListener {
    final UiMediaController controller;
    final long position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.controller.onSeekBackward(view, this.position);
    }

    SeekBackwardClickListener(UiMediaController uiMediaController, long position) {
        this.controller = uiMediaController;
        this.position = position;
    }
}
