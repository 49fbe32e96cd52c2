/*
 * Forwards each click to the owning UiMediaController to move to the next queue item; the only
 * state it holds is that controller reference.
 */
package app.cast.controls;

import android.view.View;

/**
 * Routes any click on its view to the controller's onQueueNext.
 */
final class QueueNextClickListener implements View.OnClickListener {
    final UiMediaController controller;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.controller.onQueueNext(view);
    }

    QueueNextClickListener(UiMediaController uiMediaController) {
        this.controller = uiMediaController;
    }
}
