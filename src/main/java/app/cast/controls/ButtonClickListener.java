package app.cast.controls;

import android.view.View;

/**
 * Routes clicks to onQueuePrevious, passing the clicked view through unchanged.
 */
final class ButtonClickListener implements View.OnClickListener {
    final UiMediaController controller;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.controller.onQueuePrevious(view);
    }

    ButtonClickListener(UiMediaController uiMediaController) {
        this.controller = uiMediaController;
    }
}
