/*
 * Holds the user id and nickname that Gson maps from JSON keys, and turns them into the chat
 * sender used for the user's messages.
 */
package app.user;

import com.google.gson.annotations.SerializedName;

import app.chat.ChatMessage;

/**
 * The logged-in user, parsed from the user provider's user info JSON.
 */
public class UserInfo {
    @SerializedName("userId")
    private int userId;
    @SerializedName("nickname")
    private String nickname;

    /** The user as a chat room knows it: the sender of the user's messages. */
    public ChatMessage.Sender getRoomInfo() {
        return new ChatMessage.Sender(userId, nickname);
    }
}
