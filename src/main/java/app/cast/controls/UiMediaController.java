/*
 * Connects Android views to the OooO_2 client of the current cast session. Each bind method may
 * set a click listener, then records a MediaUiAction for the view in a view-to-list map. The
 * controller listens to the session manager. When a connected session starts or resumes, it takes
 * that session's OooO_2, passes itself to the client, hands the session to every recorded action
 * and refreshes them. When a session ends or fails to start or resume, it detaches every action
 * and drops the client. Client callbacks refresh or invalidate the actions and are then forwarded
 * to an optional listener; release() undoes all of this.
 */
package app.cast.controls;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.OooO_2;
import com.google.android.gms.cast.framework.media.TracksChooserDialogFragment;
import com.google.android.gms.cast.framework.media.widget.CastSeekBar;
import com.google.android.gms.internal.cast.o0000O0O_2;
import com.google.android.gms.internal.cast.o0000O_2;
import com.google.android.gms.internal.cast.o000O000_2;
import com.google.android.gms.internal.cast.o000O00O_2;
import com.google.android.gms.internal.cast.o000O00_2;
import com.google.android.gms.internal.cast.o000O0Oo_2;
import com.google.android.gms.internal.cast.o000O0_2;
import com.google.android.gms.internal.cast.o000O0o_2;
import com.google.android.gms.internal.cast.o000OO0O_2;
import com.google.android.gms.internal.cast.o000OO_2;
import com.google.android.gms.internal.cast.o000Oo0_2;
import com.google.android.gms.internal.cast.o000_2;
import com.google.android.gms.internal.cast.y4;
import com.google.android.gms.internal.cast.zzln;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cast.PlaybackState;

import logging.Logger;

import cast.session.CastContext;
import cast.session.CastSession2;
import cast.session.SessionManagerListener;
import cast.session.Session;
import cast.session.CastSession3;

import util.Preconditions;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

/**
 * Acts both as the callback passed to the attached OooO_2 and as the session manager listener for
 * CastSession2, so one instance tracks both the session lifecycle and the client's events.
 */
public class UiMediaController implements OooO_2.OooO0O0_2, SessionManagerListener<CastSession2> {

  private static final Logger logger = new Logger("UIMediaController");

  private final Activity activity;

  /**
   * Maps each bound view to a List of MediaUiAction in bind order; binding the same view twice
   * appends a second action instead of replacing the first. Raw types, so entries are cast on
   * every read.
   */
  private final Map viewActions = new HashMap();

  /**
   * A HashSet, so adding the same listener twice keeps a single entry, and the order in which
   * listeners are notified is not defined.
   */
  private final Set progressListeners = new HashSet();

  /**
   * Non-null only between a successful attachSession and the next clearSession;
   * hasRemoteMediaClient() reads exactly this field.
   */
  @Nullable private OooO_2 remoteMediaClient;
  /**
   * Null when CastContext.getInstanceOrNull returns null; in that case bindViewAction records
   * nothing, so bound views never receive a session or updates.
   */
  @Nullable private final CastSession3 sessionManager;

  /**
   * Shared with the seek-related actions and read by the seek handlers; its remoteMediaClient
   * field is kept in step with this controller's own client.
   */
  @VisibleForTesting final PlaybackProgress positionHelper = PlaybackProgress.newInstance();

  @Nullable private OooO_2.OooO0O0_2 listener;

  /**
   * Attaches the current session right away, so views bound after construction find the client
   * already set and get the session inside bindViewAction.
   */
  public UiMediaController(@NonNull Activity activity) {
    this.activity = activity;
    CastContext castContext = CastContext.getInstanceOrNull(activity);
    y4.OooO0Oo(zzln.UI_MEDIA_CONTROLLER);
    this.sessionManager = castContext != null ? castContext.getSessionManager() : null;
    if (sessionManager != null) {
      sessionManager.addSessionManagerListener(this, CastSession2.class);
      attachSession(sessionManager.getCurrentCastSession());
    }
  }

  /** Binds a Pause/Play button. */
  public void bindPlayPauseButton(
      @NonNull ImageView playPauseButton,
      @NonNull Drawable playDrawable,
      @NonNull Drawable pauseDrawable,
      @NonNull Drawable stopDrawable,
      @Nullable View statusView,
      boolean showLoadingIndicator) {
    Preconditions.checkMainThread("Must be called from the main thread.");
    y4.OooO0Oo(zzln.PAUSE_CONTROLLER);
    // The click listener is set before bindViewAction, so it stays on the button even when no
    // session manager exists and the action is not recorded.
    playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
    bindViewAction(
        playPauseButton,
        new o000O000_2(
            playPauseButton,
            activity,
            playDrawable,
            pauseDrawable,
            stopDrawable,
            statusView,
            showLoadingIndicator));
  }

  /** Registers an action for the view and updates it if a media client is attached. */
  private final void bindViewAction(View view, MediaUiAction action) {
    // Without a session manager there is nothing to attach to, so the action is neither recorded
    // nor ever given a session.
    if (sessionManager == null) {
      return;
    }

    List actions = (List) viewActions.get(view);
    if (actions == null) {
      actions = new ArrayList();
      viewActions.put(view, actions);
    }

    actions.add(action);

    // attachSession only hands the session to actions already in the map, so an action bound while
    // a client is attached must get the session here. refreshViews then updates every bound
    // action, not only the new one.
    if (hasRemoteMediaClient()) {
      action.setSession(Preconditions.checkNotNull(sessionManager.getCurrentCastSession()));
      refreshViews();
    }
  }

  /**
   * Calls onUpdate on every action of every view; views are visited in HashMap order, which is not
   * defined.
   */
  private final void refreshViews() {
    Iterator listIterator = viewActions.values().iterator();

    while (listIterator.hasNext()) {
      List actions = (List) listIterator.next();
      Iterator actionIterator = actions.iterator();

      while (actionIterator.hasNext()) {
        MediaUiAction action = (MediaUiAction) actionIterator.next();
        action.onUpdate();
      }
    }
  }

  /** Unbinds all the view elements bound so far. */
  public void release() {
    Preconditions.checkMainThread("Must be called from the main thread.");
    // clearSession runs before the map is emptied, so each action still receives onDetach and the
    // client is let go while the actions are reachable.
    clearSession();
    viewActions.clear();
    if (sessionManager != null) {
      sessionManager.removeSessionManagerListener(this, CastSession2.class);
    }
    listener = null;
  }

  /** Sets the {@link OooO_2} associated with the UI widgets. */
  private final void attachSession(@Nullable Session session) {

    // A second started or resumed event while a client is held changes nothing. Sessions that are
    // not connected are ignored, and the session is cast to CastSession2 without a type check.
    if (!hasRemoteMediaClient()
        && session != null
        && session.isConnected()) {
      CastSession2 castSession = (CastSession2) session;
      remoteMediaClient = castSession.getRemoteMediaClient();
      // If the session yields no OooO_2, nothing changes and hasRemoteMediaClient() stays false,
      // so a later session event can try again.
      if (remoteMediaClient != null) {
        // clearSession passes this same controller to Oooo0o0 before dropping the client.
        remoteMediaClient.OooO0O0(this);
        Preconditions.checkNotNull(positionHelper);
        positionHelper.remoteMediaClient = castSession.getRemoteMediaClient();
        Iterator listIterator = viewActions.values().iterator();

        while (listIterator.hasNext()) {
          List actions = (List) listIterator.next();
          Iterator actionIterator = actions.iterator();

          while (actionIterator.hasNext()) {
            MediaUiAction action = (MediaUiAction) actionIterator.next();
            action.setSession(castSession);
          }
        }

        refreshViews();
      }
    }
  }

  /** Clears the {@link OooO_2}. */
  private final void clearSession() {
    // With no client attached this is a no-op, so an end or failure event after the client was
    // already cleared does nothing.
    if (!hasRemoteMediaClient()) {
      return;
    }
    // Order: the helper forgets the client, then each action gets onDetach, then the client is
    // released and the field nulled.
    positionHelper.remoteMediaClient = null;
    Iterator listIterator = viewActions.values().iterator();

    while (listIterator.hasNext()) {
      List actions = (List) listIterator.next();
      Iterator actionIterator = actions.iterator();

      while (actionIterator.hasNext()) {
        MediaUiAction action = (MediaUiAction) actionIterator.next();
        action.onDetach();
      }
    }

    Preconditions.checkNotNull(remoteMediaClient);
    remoteMediaClient.Oooo0o0(this);
    remoteMediaClient = null;
  }

  // Handlers for the clicks on the bound views.
  protected void onShowTracksChooser(@NonNull View view) {
    OooO_2 client = getRemoteMediaClient();
    // Works only when the client is attached, OooOOo0() returns true and the activity is a
    // FragmentActivity; otherwise the click does nothing.
    if (client != null && client.OooOOo0()) {
      if (activity instanceof FragmentActivity) {
        DialogFragment tracksChooserDialogFragment = TracksChooserDialogFragment.Oooo0O0();
        FragmentTransaction ft =
            ((FragmentActivity) activity)
                .getSupportFragmentManager()
                .beginTransaction();
        Fragment prev =
            ((FragmentActivity) activity)
                .getSupportFragmentManager()
                .findFragmentByTag("TRACKS_CHOOSER_DIALOG_TAG");
        // Any dialog already shown under the same tag is removed in the same transaction, so
        // repeated clicks leave one dialog.
        if (prev != null) {
          ft.remove(prev);
        }

        tracksChooserDialogFragment.show(ft, "TRACKS_CHOOSER_DIALOG_TAG");
        return;
      }
    }
  }

  protected void onQueuePrevious(@NonNull View view) {
    OooO_2 client = getRemoteMediaClient();
    // Each queue and playback handler calls the client only when it is attached and OooOOo0()
    // returns true; getRemoteMediaClient() also asserts the main thread.
    if (client != null && client.OooOOo0()) {
      client.Oooo00O(null);
    }
  }

  protected void onQueueNext(@NonNull View view) {
    OooO_2 client = getRemoteMediaClient();
    if (client != null && client.OooOOo0()) {
      client.Oooo000(null);
    }
  }

  protected void onOpenExpandedController(@NonNull View view) {
    // Uses getSharedInstance, unlike the constructor. The target activity's class name comes from
    // the cast media options; nothing starts when the options are null or the name is empty.
    CastMediaOptions castMediaOptions =
        CastContext.getSharedInstance(activity).getCastOptions().OooOOo0();
    if (castMediaOptions != null
        && !TextUtils.isEmpty(castMediaOptions.OooOOo0())) {
      // An explicit component built on the application context, so the intent names a single
      // class.
      ComponentName componentName =
          new ComponentName(
              activity.getApplicationContext(), castMediaOptions.OooOOo0());
      Intent intent = new Intent();
      intent.setComponent(componentName);
      activity.startActivity(intent);
    }
  }

  protected void onToggleMute(@NonNull ImageView view) {
    CastSession3 castSessionManager =
        CastContext.getSharedInstance(activity.getApplicationContext())
            .getSessionManager();
    // Reads the session from the shared context's manager, not from the attached client, so it can
    // run with no client attached.
    CastSession2 session = castSessionManager.getCurrentCastSession();
    if (session != null && session.isConnected()) {
      // The negation of isConnectedToDevice() is passed to setMute. IOException and
      // IllegalArgumentException are logged and swallowed, so a failed call leaves the view
      // unchanged.
      try {
        session
            .setMute(!session.isConnectedToDevice());
      } catch (IOException | IllegalArgumentException e) {
        logger.error("Unable to call CastSession.setMute(boolean).", e);
      }
    }
  }

  protected void onSeekForward(@NonNull View view, long offset) {
    OooO_2 client = getRemoteMediaClient();
    if (client != null && client.OooOOo0()) {
      // When oo000o() is true the target is capped. Example: OooO0oO() 50000, offset 30000,
      // getLiveProgress() 65000 plus stream offset 5000 gives min(80000, 70000) = 70000.
      if (client.oo000o()) {
        client.Oooo0oo(Math.min(client.OooO0oO() + offset,
                positionHelper.getLiveProgress() + positionHelper.getStreamOffset()));
        return;
      }
      // No cap on this path; the target is OooO0oO() plus offset.
      client.Oooo0oo(client.OooO0oO() + offset);
    }
  }

  protected void onSeekBackward(@NonNull View view, long offset) {
    OooO_2 client = getRemoteMediaClient();
    if (client != null && client.OooOOo0()) {
      // When oo000o() is true the target is floored. Example: OooO0oO() 20000, offset 30000,
      // getSectionProgress() 2000 plus stream offset 3000 gives max(-10000, 5000) = 5000.
      if (client.oo000o()) {
        client.Oooo0oo(
            Math.max(client.OooO0oO() - offset,
                    positionHelper.getSectionProgress()
                    + positionHelper.getStreamOffset()));
        return;
      }
      // No floor on this path; the target is OooO0oO() minus offset.
      client.Oooo0oo(client.OooO0oO() - offset);
    }
  }

  protected void onTogglePlayback(@NonNull ImageView view) {
    OooO_2 client = getRemoteMediaClient();
    if (client != null && client.OooOOo0()) {
      client.OoooOOO();
    }
  }

  /**
   * Holds one listener; setting a new one replaces the old, and null stops forwarding.
   */
  public void setListener(@Nullable OooO_2.OooO0O0_2 listener) {
    Preconditions.checkMainThread("Must be called from the main thread.");
    this.listener = listener;
  }

  // OooO_2.OooO0O0_2 implementation.
  @Override
  public void OooO00o() {
    // OooO00o, OooO0O0, OooO0OO, OooO0o and OooO0o0 each refresh all actions and then forward the
    // same call to the listener.
    refreshViews();
    // The field is copied to a local, so the null check and the call use the same reference.
    OooO_2.OooO0O0_2 callback = listener;
    if (callback != null) {
      callback.OooO00o();
    }
  }

  @Override
  public void OooO0O0() {
    refreshViews();
    OooO_2.OooO0O0_2 callback = listener;
    if (callback != null) {
      callback.OooO0O0();
    }
  }

  @Override
  public void OooO0OO() {
    refreshViews();
    OooO_2.OooO0O0_2 callback = listener;
    if (callback != null) {
      callback.OooO0OO();
    }
  }

  @Override
  public void OooO0Oo() {
    // Unlike the other callbacks, this one calls onInvalidate rather than onUpdate on every action
    // before forwarding.
    Iterator listIterator = viewActions.values().iterator();

    while (listIterator.hasNext()) {
      List actions = (List) listIterator.next();
      Iterator actionIterator = actions.iterator();

      while (actionIterator.hasNext()) {
        MediaUiAction action = (MediaUiAction) actionIterator.next();
        action.onInvalidate();
      }
    }

    OooO_2.OooO0O0_2 callback = listener;
    if (callback != null) {
      callback.OooO0Oo();
    }
  }

  @Override
  public void OooO0o() {
    refreshViews();
    OooO_2.OooO0O0_2 callback = listener;
    if (callback != null) {
      callback.OooO0o();
    }
  }

  @Override
  public void OooO0o0() {
    refreshViews();
    OooO_2.OooO0O0_2 callback = listener;
    if (callback != null) {
      callback.OooO0o0();
    }
  }

  // SessionManagerListener<CastSession2> implementation.
  @Override
  public void onSessionEnding( @NonNull CastSession2 session) {}

  @Override
  public void onSessionResuming( @NonNull CastSession2 session,
       @NonNull String sessionId) {}

  @Override
  public void onSessionStarting( @NonNull CastSession2 session) {}

  @Override
  public void onSessionEnded( @NonNull CastSession2 session, int error) {
    clearSession();
  }

  @Override
  public void onSessionResumeFailed( @NonNull CastSession2 session, int error) {
    clearSession();
  }

  /**
   * A suspended session keeps the client and the actions attached.
   */
  @Override
  public void onSessionSuspended( @NonNull CastSession2 session, int reason) {}

  @Override
  public void onSessionResumed( @NonNull CastSession2 session, boolean wasSuspended) {
    // A resume goes through attachSession, which ignores it if a client is already held.
    attachSession(session);
  }

  @Override
  public void onSessionStartFailed( @NonNull CastSession2 session, int error) {
    clearSession();
  }

  @Override
  public void onSessionStarted( @NonNull CastSession2 session,
       @NonNull String sessionId) {
    attachSession(session);
  }

  /** Returns the {@link OooO_2} associated with this object. */
  @Nullable
  public OooO_2 getRemoteMediaClient() {
    // Every click and seek handler reads the client through here, so they all inherit the
    // main-thread requirement.
    Preconditions.checkMainThread("Must be called from the main thread.");
    return remoteMediaClient;
  }

  /** Binds an ImageView with the given image hints and drawable resource. */
  public void bindImageView(@NonNull ImageView view, @NonNull ImageHints hints, @DrawableRes int imageResource) {
    Preconditions.checkMainThread("Must be called from the main thread.");
    // The last two constructor arguments are null here, whereas bindImageViewWithHints passes a
    // bound view and callbacks with image resource 0.
    bindViewAction(view,
            new com.google.android.gms.internal.cast.o0000oo_2(view, activity, hints, imageResource, null, null));
  }

  /** Binds an ImageView with the given image hints. */
  public final void bindImageViewWithHints(ImageView view, ImageHints hints, View boundView, @Nullable com.google.android.gms.internal.cast.o0000O00_2 callbacks) {
    Preconditions.checkMainThread("Must be called from the main thread.");
    bindViewAction(view, new com.google.android.gms.internal.cast.o0000oo_2(view, activity, hints, 0, boundView, callbacks));
  }

  /** Binds an ImageView that toggles mute. */
  public void bindMuteToggle(@NonNull ImageView view) {
    Preconditions.checkMainThread("Must be called from the main thread.");
    view.setOnClickListener(new MuteToggleClickListener(this));
    bindViewAction(view, new o000_2(view, activity));
  }

  /**
   * Binds a progress bar to the remote player. By default, the progress updates once a second.
   *
   * @see #bindProgressBarWithInterval(ProgressBar, long)
   */
  public void bindProgressBar(@NonNull ProgressBar progressBar) {
    // Default interval of 1000 milliseconds.
    bindProgressBarWithInterval(progressBar, 1000L);
  }

  /**
   * Binds a progress bar to the remote player, with the specified update interval.
   *
   * @param progressBar the ProgressBar view to bind. Must be non-null.
   * @param updateIntervalInMillis the update interval in milliseconds
   */
  public void bindProgressBarWithInterval(@NonNull ProgressBar progressBar, long updateIntervalInMillis) {
    Preconditions.checkMainThread("Must be called from the main thread.");
    bindViewAction(progressBar, new o000O0o_2(progressBar, updateIntervalInMillis));
  }

  /** Binds a CastSeekBar, updated at the given interval, whose seeks go to the media client. */
  public void bindSeekBar(@NonNull CastSeekBar seekBar, long updateIntervalInMillis) {
    Preconditions.checkMainThread("Must be called from the main thread.");
    y4.OooO0Oo(zzln.SEEK_CONTROLLER);
    // Assigned directly to the seek bar's field, so binding a seek bar again replaces its earlier
    // listener.
    seekBar.OooO0oo = new CastSeekBarListener(this);
    bindViewAction(seekBar,
            new com.google.android.gms.internal.cast.o00000O_2(seekBar, updateIntervalInMillis, positionHelper));
  }

  /** Binds a text view to a string list. */
  public void bindTextList(@NonNull TextView view, @NonNull List<String> list) {
    Preconditions.checkMainThread("Must be called from the main thread.");
    bindViewAction(view, new o0000O_2(view, list));
  }

  /** Binds a text view to a string. */
  public void bindText(@NonNull TextView view, @NonNull String text) {
    Preconditions.checkMainThread("Must be called from the main thread.");
    // Wraps the text in a one-element list and goes through bindTextList.
    bindTextList(view, Collections.singletonList(text));
  }

  /** Binds a TextView. */
  public void bindTextView(@NonNull TextView textView) {
    Preconditions.checkMainThread("Must be called from the main thread.");
    bindViewAction(textView, new o000O0_2(textView));
  }

  /** Binds a view that opens the tracks chooser. */
  public void bindTracksChooser(@NonNull View view) {
    Preconditions.checkMainThread("Must be called from the main thread.");
    view.setOnClickListener(new TracksChooserClickListener(this));
    bindViewAction(view, new com.google.android.gms.internal.cast.o00000OO_2(view, activity));
  }

  /** Binds a view that opens the expanded controller. */
  public void bindExpandedControllerLauncher(@NonNull View view) {
    Preconditions.checkMainThread("Must be called from the main thread.");
    view.setOnClickListener(new ExpandedControllerClickListener(this));
    bindViewAction(view, new o0000O0O_2(view));
  }

  /** Binds a view that seeks forward by the given offset. */
  public void bindSeekForwardView(@NonNull View view, long offset) {
    Preconditions.checkMainThread("Must be called from the main thread.");
    // The offset is captured in the listener when the view is bound and reused on every click.
    view.setOnClickListener(new SeekForwardClickListener(this, offset));
    bindViewAction(view, new com.google.android.gms.internal.cast.o0000Ooo_2(view, positionHelper));
  }

  /** Adds a listener that is notified of seek bar changes. */
  public final void addProgressListener(o000O0Oo_2 progressListener) {
    // No main-thread check and no link to a session; listeners stay registered until the
    // controller is discarded, since release() does not clear this set.
    progressListeners.add(progressListener);
  }

  /** Forwards a CastSeekBar progress change to the progress listeners. */
  protected final void onProgressChanged(@NonNull CastSeekBar seekBar, int progress, boolean fromUser) {
    // The seek bar argument is not used; only the progress and the user flag are forwarded.
    onSeekProgress(progress, fromUser);
  }

  private final void onSeekProgress(int progress, boolean fromUser) {
    // Only user-driven changes are forwarded, shifted by the stream offset. Example: progress
    // 12000 with stream offset 3000 reaches listeners as 15000.
    if (fromUser) {
      Iterator iterator = progressListeners.iterator();
      while (iterator.hasNext()) {
        ((o000O0Oo_2) iterator.next())
            .OooO0oO(progress + positionHelper.getStreamOffset());
      }
    }
  }

  protected final void onSeekStart(@NonNull CastSeekBar seekBar) {
    notifySeekStarted();
  }

  private final void notifySeekStarted() {
    // Listeners receive OooO0o(false) when a drag starts and OooO0o(true) when it stops, in
    // finishSeek.
    Iterator iterator = progressListeners.iterator();
    while (iterator.hasNext()) {
      ((o000O0Oo_2) iterator.next()).OooO0o(false);
    }
  }

  protected final void onSeekStop(@NonNull CastSeekBar seekBar) {
    finishSeek(seekBar.getProgress());
  }

  /**
   * Listeners are notified before the client check, so they hear the stop even when no client is
   * attached.
   */
  private final void finishSeek(int progress) {
    Iterator iterator = progressListeners.iterator();
    while (iterator.hasNext()) {
      ((o000O0Oo_2) iterator.next()).OooO0o(true);
    }
    OooO_2 client = getRemoteMediaClient();
    if (client != null && client.OooOOo0()) {
      // The seek bar's progress is shifted by the stream offset: progress 40000 with offset 1000
      // becomes position 41000.
      long position = progress + positionHelper.getStreamOffset();
      PlaybackState.PlaybackStateBuilder builder = new PlaybackState.PlaybackStateBuilder();
      builder.setPosition(position);
      // The built state is marked playing only when client.OooOOoo() is true and the helper
      // reports the position as near the live edge.
      builder.setPlaying(
              client.OooOOoo() && positionHelper.isNearLiveEdge(position)
      );
      client.OoooO00(builder.build());
    }
  }

  /** Returns the playback progress helper. */
  public final PlaybackProgress getPositionHelper() {
    // The same instance the seek actions were built with, so callers see the values those actions
    // read.
    return positionHelper;
  }

  /** Binds a view. */
  public void bindView(@NonNull View view) {
    Preconditions.checkMainThread("Must be called from the main thread.");
    bindViewAction(view, new o000OO_2(view));
  }

  /** Binds a view with the given index. */
  public void bindIndexedView(@NonNull View textView, int index) {
    Preconditions.checkMainThread("Must be called from the main thread.");
    bindViewAction(textView, new o000OO0O_2(textView, index));
  }

  /** Binds a view that skips to the next queue item. */
  public void bindQueueNext(@NonNull View view, int viewIndex) {
    Preconditions.checkMainThread("Must be called from the main thread.");
    view.setOnClickListener(new QueueNextClickListener(this));
    bindViewAction(view, new o000O00_2(view, viewIndex));
  }

  /** Binds a view that seeks back by the given offset. */
  public void bindSeekBackView(@NonNull View view, long offset) {
    Preconditions.checkMainThread("Must be called from the main thread.");
    view.setOnClickListener(new SeekBackwardClickListener(this, offset));
    bindViewAction(view, new o000Oo0_2(view, positionHelper));
  }

  /** Binds a view that skips to the previous queue item. */
  public void bindQueuePrevious(@NonNull View button, int indexedButtonId) {
    Preconditions.checkMainThread("Must be called from the main thread.");
    button.setOnClickListener(new QueuePreviousClickListener(this));
    bindViewAction(button, new o000O00O_2(button, indexedButtonId));
  }

  /** Binds a view with a custom MediaUiAction. */
  public void bindListener(@NonNull View view, @NonNull MediaUiAction listener) {
    Preconditions.checkMainThread("Must be called from the main thread.");
    // The caller's action is recorded like the built-in ones and receives setSession, onUpdate,
    // onInvalidate and onDetach from this controller.
    bindViewAction(view, listener);
  }

  /**
   * Lets the nullness checker treat remoteMediaClient as non-null after a true result, as in
   * bindViewAction and attachSession.
   */
  @EnsuresNonNullIf(
      expression = {"remoteMediaClient"},
      result = true
  )
  public boolean hasRemoteMediaClient() {
    Preconditions.checkMainThread("Must be called from the main thread.");
    return remoteMediaClient != null;
  }
}
