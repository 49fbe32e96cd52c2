/*
 * Relays a CastSeekBar's progress changes, touch starts and touch ends to the UiMediaController
 * given at construction, as onProgressChanged, onSeekStart and onSeekStop. It keeps no state of
 * its own.
 */
package app.cast.controls;

import com.google.android.gms.cast.framework.media.widget.CastSeekBar;

import app.cast.widget.SeekBarChangeCallback;

final class CastSeekBarListener extends SeekBarChangeCallback {
    final UiMediaController controller;

    @Override
    public final void onProgressChanged(CastSeekBar castSeekBar, int progress, boolean fromUser) {
        this.controller.onProgressChanged(castSeekBar, progress, fromUser);
    }

    @Override
    public final void onStartTrackingTouch(CastSeekBar castSeekBar) {
        this.controller.onSeekStart(castSeekBar);
    }

    @Override
    public final void onStopTrackingTouch(CastSeekBar castSeekBar) {
        this.controller.onSeekStop(castSeekBar);
    }

    CastSeekBarListener(UiMediaController uiMediaController) {
        this.controller = uiMediaController;
    }
}
