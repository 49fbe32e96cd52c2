package app.cast.controls;

import android.view.View;

/**
 * Routes clicks to onToggleClicked with the clicked view, without casting it.
 */
final class ToggleClickListener implements View.OnClickListener {
    final UiMediaController controller;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.controller.onToggleClicked(view);
    }

    ToggleClickListener(UiMediaController uiMediaController) {
        this.controller = uiMediaController;
    }
}
