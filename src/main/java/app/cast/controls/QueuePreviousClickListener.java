/*
 * Forwards each click to the owning UiMediaController to move to the previous queue item; the only
 * state it holds is that controller reference.
 */
package app.cast.controls;

import android.view.View;

/**
 * Routes clicks to onQueuePrevious, passing the clicked view through unchanged.
 */
final class QueuePreviousClickListener implements View.OnClickListener {
    final UiMediaController controller;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.controller.onQueuePrevious(view);
    }

    QueuePreviousClickListener(UiMediaController uiMediaController) {
        this.controller = uiMediaController;
    }
}
