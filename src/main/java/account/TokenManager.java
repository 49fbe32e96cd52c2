/*
 * Stores and reads the login token under one preferences key through the shared Preferences
 * instance, so it survives restarts.
 */
package account;

import prefs.Preferences;

/**
 * The login token the server gave, kept across starts.
 */
public class TokenManager {
    private static final String KEY = "login_token";
    private static final TokenManager instance = new TokenManager();

    public static TokenManager getInstance() {
        return instance;
    }

    public String getToken() {
        // Returns an empty string, never null, when no token has been stored.
        return Preferences.getInstance().getString(KEY, "");
    }

    public void setToken(String token) {
        Preferences.getInstance().putString(KEY, token);
    }
}
