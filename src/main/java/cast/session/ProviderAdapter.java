/*
 * Presents a SessionProvider2 as a Binder-callable SessionProvider. Availability comes from
 * isReady(), the id from getName(), and sessions from createSession().
 */
package cast.session;

import androidx.annotation.Nullable;

import dynamic.WrappedObject;

final class ProviderAdapter extends SessionProviderStub {
    final SessionProvider2 provider;

    ProviderAdapter(SessionProvider2 sessionProvider2, ProviderRegistration providerRegistration) {
        this.provider = sessionProvider2;
    }

    @Override // cast.session.SessionProvider
    public final boolean isAvailable() {
        return this.provider.isReady();
    }

    @Override // cast.session.SessionProvider
    @Nullable
    public final WrappedObject getSession(@Nullable String sessionId) {
        Session session = this.provider.createSession(sessionId);
        // When the provider has no session for the id, the caller gets null instead of a wrapped
        // object.
        if (session == null) {
            return null;
        }
        return session.getWrappedSession();
    }

    @Override // cast.session.SessionProvider
    public final String getProviderId() {
        return this.provider.getName();
    }
}
