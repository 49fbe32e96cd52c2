/*
 * Builds outgoing ChatMessage objects stamped with the logged-in user's room info, and classifies
 * incoming ones by comparing the sender's user id with that user's. The user info is parsed once
 * from the user provider's JSON in the constructor. newMessage and isOwnMessage check the
 * provider's login state on every call, but the stored userInfo does not change with it.
 */
package chat.registry;

import com.galvivo.plugin.provider.IUserProvider;

import app.chat.ChatMessage;

import app.plugin.PluginManager;

import json.JsonParser;

import app.user.UserInfo;

public class MessageBuilder {

    private IUserProvider userProvider;
    private UserInfo userInfo;


    public MessageBuilder() {
        userProvider = PluginManager.getInstance().findPlugin(IUserProvider.class);
        userInfo = JsonParser.getInstance().fromJson(userProvider.getUserInfoJson(), UserInfo.class);
    }


    /**
     * The user data comes from a fresh template built by newMessage, so it is the stored user's
     * room info.
     */
    public void attachUser(ChatMessage message) {
        ChatMessage template = newMessage();
        message.setUserData(template.getUserData());
    }


    /**
     * Text messages use code 2 and type 0.
     */
    public ChatMessage createTextMessage(int roomId, String text) {
        ChatMessage outMessage = newMessage();
        outMessage.setCode(2);
        outMessage.setMessage(text);
        outMessage.setRoomId(roomId);
        outMessage.setSendState(1);
        outMessage.setType(0);
        return outMessage;
    }

    /**
     * The type field stays 0. For example, createRequest(5, 1) gives room id 5, code 1 and
     * type 0. sendWithCallback later sets type to 2.
     */
    public ChatMessage createRequest(int roomId, int code) {
        ChatMessage outMessage = newMessage();
        outMessage.setCode(code);
        outMessage.setSendState(1);
        outMessage.setRoomId(roomId);
        outMessage.setType(0);
        return outMessage;
    }

    /**
     * Returns null when there is no provider or the user is not logged in. Otherwise it stamps
     * source 1, the current time in ms, and send state 1.
     */
    public ChatMessage newMessage() {
        if (userProvider == null || !userProvider.isLogin()) {
            return null;
        }
        ChatMessage message = new ChatMessage();
        message.setSource(1);
        message.setTime(System.currentTimeMillis());
        message.setSendState(1);
        message.setUserData(userInfo.getRoomInfo());
        return message;
    }

    /**
     * False when logged out or when the message has no user data; otherwise true only if the
     * sender's id matches the stored user's id.
     */
    public boolean isOwnMessage(ChatMessage message) {
        if (userProvider == null || !userProvider.isLogin()) {
            return false;
        }
        if (message == null || message.getUserData() == null) {
            return false;
        }
        return message.getUserData().getUserId() == userInfo.getRoomInfo().getUserId();
    }


    /**
     * Marks a message as own (send state 1) or another member's (0) by its sender.
     */
    public void fillSender(ChatMessage data) {
        if (data.getUserData() == null) {
            return;
        }
        // Example: a sender id equal to the stored user's id gives send state 1, any other id
        // gives 0; a message without user data is left unchanged.
        data.setSendState(data.getUserData().getUserId() == userInfo.getRoomInfo().getUserId() ? 1 : 0);
    }
}
