/*
 * Forwards each click to the owning UiMediaController to toggle playback; attaching this listener
 * to anything but an ImageView makes the click throw ClassCastException.
 */
package app.cast.controls;

import android.view.View;
import android.widget.ImageView;

/**
 * Routes clicks to onTogglePlayback; the clicked view must be an ImageView.
 */
final class PlayPauseClickListener implements View.OnClickListener {
    final UiMediaController controller;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.controller.onTogglePlayback((ImageView) view);
    }

    PlayPauseClickListener(UiMediaController uiMediaController) {
        this.controller = uiMediaController;
    }
}
