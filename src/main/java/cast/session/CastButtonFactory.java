/*
 * Keeps one static Session2 as the dialog factory; setting it also tells the cast context proxy of
 * that factory's session that a custom media route dialog factory is not set up, and logs a
 * RemoteException rather than throwing it.
 */
package cast.session;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import cast.internal.CastLog;

public final class CastButtonFactory {
    private static final CastLog logger = new CastLog("CastButtonFactory");
    private static final List pendingButtons = new ArrayList<>();
    private static final List buttons = new ArrayList<>();
    @Nullable
    private static Session2 dialog = null;

    static void setDialogFactory(Session2 dialogFactory) {
        dialog = dialogFactory;
        try {
            // Assumes the factory is a Session2Impl; any other type fails the cast.
            InterstitialController.getContextProxy(((Session2Impl) dialogFactory).session).setCustomMediaRouteDialogFactorySetUp(false);
        } catch (RemoteException e) {
            InterstitialController.getLogger().warn(e, "Unable to call %s on %s.",
                    "setCustomMediaRouteDialogFactorySetUp",
                    CastContextProxy.class.getSimpleName());
        }
    }
}
