/*
 * Reads the invite link out of the stored user info that UserProvider parses.
 */
package com.galvivo.request.utils;

import com.galvivo.user.UserProvider;
import com.galvivo.user.net.UserModel;

/**
 * The invite link of the logged-in user.
 */
public class InviteLinkProvider {
    /** The link from the user info, "" when logged out; it is the same for each type. */
    public static String getInviteLink(int type) {
        UserModel user = UserProvider.getInstance().getUserInfo();
        // The user and its detail are both checked, so a logged-out user or info without a detail
        // gives "" instead of a crash; a detail with no link gives null.
        return user == null || user.getUserDetail() == null ? "" : user.getUserDetail().getInviteLink();
    }
}
