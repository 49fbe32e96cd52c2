/*
 * Forwards each click to the owning UiMediaController to toggle mute; attaching this listener to
 * anything but an ImageView makes the click throw ClassCastException.
 */
package app.cast.controls;

import android.view.View;
import android.widget.ImageView;

/**
 * Routes clicks to onToggleMute; the clicked view must be an ImageView.
 */
final class MuteToggleClickListener implements View.OnClickListener {
    final UiMediaController controller;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.controller.onToggleMute((ImageView) view);
    }

    MuteToggleClickListener(UiMediaController uiMediaController) {
        this.controller = uiMediaController;
    }
}
