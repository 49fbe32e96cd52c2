/*
 * Stores the cast options, a CastSession3 and the session callbacks passed in, and creates its own
 * logger tagged "PrecacheManager".
 */
package cast.session;

import com.google.android.gms.cast.framework.CastOptions;

import castinternal.CastLogger;

public class PrecacheManager {

    private final CastLogger logger;
    private final CastOptions castOptions;
    private final CastSession3 sessionManager;
    private final castinternal.SessionCallbacks sessionCallbacks;

    public PrecacheManager(CastOptions castOptions, CastSession3 sessionManager, castinternal.SessionCallbacks sessionCallbacks) {
        // The logger is created per instance rather than shared.
        logger = new CastLogger("PrecacheManager");
        this.castOptions = castOptions;
        this.sessionManager = sessionManager;
        this.sessionCallbacks = sessionCallbacks;
    }

}
