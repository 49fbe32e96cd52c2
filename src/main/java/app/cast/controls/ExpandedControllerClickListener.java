/*
 * Forwards each click to the owning UiMediaController, which opens the expanded controller; the
 * only state the listener holds is that controller reference.
 */
package app.cast.controls;

import android.view.View;

/**
 * Routes clicks to onOpenExpandedController, passing along the view that was clicked.
 */
final class ExpandedControllerClickListener implements View.OnClickListener {
    final UiMediaController controller;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.controller.onOpenExpandedController(view);
    }

    ExpandedControllerClickListener(UiMediaController uiMediaController) {
        this.controller = uiMediaController;
    }
}
