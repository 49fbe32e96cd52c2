/*
 * Abstract base for session providers: subclasses create sessions from an optional ID and report
 * readiness, while the base keeps a name, an application context and a binder exposed through
 * getBinder.
 */
package cast.session;

import android.content.Context;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.Checks;

public abstract class SessionProvider2 {

    private final String name;
    private final Context context;
    private final SessionProviderBinder sessionBinder;

    @Nullable
    public abstract Session createSession(@Nullable String sessionId);
    public abstract boolean isReady();

    protected SessionProvider2(@NonNull Context context, @NonNull String name) {
        sessionBinder = new SessionProviderBinder(this, null);
        // Keeping the application context stops the provider from holding a shorter-lived context
        // such as an Activity.
        this.context = Checks.checkNotNull(context).getApplicationContext();
        this.name = Checks.checkNotEmpty(name);
    }

    @NonNull
    public final IBinder getBinder() {
        return sessionBinder;
    }

    @NonNull
    public final Context getContext() {
        return context;
    }

    @NonNull
    public final String getName() {
        return name;
    }


}
