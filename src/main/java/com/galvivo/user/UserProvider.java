/*
 * Holds the logged-in user's info as a JSON string in Preferences and serves it as the user
 * plugin. Login state is only whether that string is non-empty. getUserInfo parses the string into
 * a UserModel on each call, and setUserInfoJson replaces it.
 */
package com.galvivo.user;

import android.content.Context;
import android.text.TextUtils;

import com.galvivo.plugin.provider.IUserProvider;
import com.galvivo.user.net.UserModel;

import app.plugin.PluginManager;
import json.JsonParser;
import prefs.Preferences;

/**
 * The user module: the user info the login gave (the guest login at start), kept across starts.
 * A user is logged in while that info is held.
 */
public class UserProvider implements IUserProvider {
    private static final String KEY = "user_info";

    /** The provider the Application registered. */
    public static UserProvider getInstance() {
        // The cast requires the plugin registered for IUserProvider to be this class.
        return (UserProvider) PluginManager.getInstance().findPlugin(IUserProvider.class);
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public boolean isLogin() {
        return !TextUtils.isEmpty(getUserInfoJson());
    }

    @Override
    public String getUserInfoJson() {
        return Preferences.getInstance().getString(KEY, "");
    }

    /** The user info of the login, or null when logged out. */
    public UserModel getUserInfo() {
        // The string is parsed again on every call, so each caller gets its own UserModel, and
        // changes made to it are not stored.
        return isLogin() ? JsonParser.getInstance().fromJson(getUserInfoJson(), UserModel.class) : null;
    }

    public void setUserInfoJson(String json) {
        // Storing "" logs the user out, since isLogin tests for an empty string.
        Preferences.getInstance().putString(KEY, json);
    }
}
