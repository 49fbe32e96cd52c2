/*
 * Forwards each click to the owning UiMediaController to show the tracks chooser; the only state
 * it holds is that controller reference.
 */
package app.cast.controls;

import android.view.View;

/**
 * Routes clicks to onShowTracksChooser with the clicked view, without casting it.
 */
final class TracksChooserClickListener implements View.OnClickListener {
    final UiMediaController controller;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.controller.onShowTracksChooser(view);
    }

    TracksChooserClickListener(UiMediaController uiMediaController) {
        this.controller = uiMediaController;
    }
}
