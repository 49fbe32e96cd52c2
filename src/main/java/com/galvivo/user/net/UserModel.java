/*
 * Model of the stored user info that JsonParser fills from the JSON UserProvider keeps; its fields
 * are only read here, and any field missing from that JSON stays null.
 */
package com.galvivo.user.net;

/**
 * The user info of the login, as the user provider holds it.
 */
public class UserModel {
    private UserDetail userDetail;

    public UserDetail getUserDetail() {
        return userDetail;
    }

    /** The user's name, invite code and invite link. */
    public static class UserDetail {
        private String nickName;
        private String inviteCode;
        private String inviteLink;

        public String getNickName() {
            return nickName;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public String getInviteLink() {
            return inviteLink;
        }
    }
}
