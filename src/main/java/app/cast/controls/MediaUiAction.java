package app.cast.controls;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.cast.framework.media.OooO_2;

import cast.session.CastSession2;

/**
 * Base class for bound view behaviour. The controller calls setSession when a client is attached
 * or the action is bound, onDetach when the client is cleared, onUpdate on most client callbacks,
 * and onInvalidate on OooO0Oo.
 */
public abstract class MediaUiAction {
  @Nullable private OooO_2 mediaClient;

  /** Takes the {@link OooO_2} of the given session to be controlled by this action. */
  public void setSession(@NonNull CastSession2 castSession) {
    // A null session clears the client despite the @NonNull annotation.
    mediaClient = castSession != null ? castSession.getRemoteMediaClient() : null;
  }

  /** Releases the {@link OooO_2} associated with this object. */
  public void onDetach() {
    mediaClient = null;
  }

  /** Called to update the bound view. Overriding this method is optional. */
  public void onUpdate() {}

  /** Called on the controller's {@link OooO_2.OooO0O0_2#OooO0Oo()} callback. Overriding this method is optional. */
  public void onInvalidate() {}

  /** Returns the {@link OooO_2} associated with this object. */
  @Nullable
  protected OooO_2 getMediaClient() {
    return mediaClient;
  }
}
