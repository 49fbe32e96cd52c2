/*
 * Two reads from the user plugin: a login flag, and the stored user info as a JSON string.
 */
package com.galvivo.plugin.provider;

import app.plugin.Plugin;

/**
 * The user module's plugin: whether a user is logged in, and that user's info as JSON.
 */
public interface IUserProvider extends Plugin {
    boolean isLogin();

    String getUserInfoJson();
}
