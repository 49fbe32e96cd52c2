package chat.registry;

import com.galvivo.plugin.provider.IUserProvider;

import app.chat.ChatMessage;

import app.plugin.PluginManager;

import json.JsonParser;

import app.user.UserInfo;

/**
 * Builds outgoing messages for the logged-in user. User info is parsed once in the constructor, so
 * later changes to it are not seen.
 */
public class MessageBuilder {

    private IUserProvider userProvider;
    private UserInfo userInfo;


    public MessageBuilder() {
        userProvider = PluginManager.getInstance().findPlugin(IUserProvider.class);
        userInfo = JsonParser.getInstance().fromJson(userProvider.getUserInfoJson(), UserInfo.class);
    }


    public void attachUser(ChatMessage message) {
        ChatMessage notNull = newMessage();
        message.setUserData(notNull.getUserData());
    }


    /**
     * Text messages use code 2 and type 0, with the room id stored as the result id.
     */
    public ChatMessage createTextMessage(int roomId, String text) {
        ChatMessage outMessage = newMessage();
        outMessage.setCode(2);
        outMessage.setMessage(text);
        outMessage.setResultId(roomId);
        outMessage.setSendState(1);
        outMessage.setType(0);
        return outMessage;
    }

    /**
     * The type argument goes into code, and the type field stays 0. For example,
     * createTypedMessage(5, 1) gives result id 5, code 1 and type 0. sendWithCallback later sets
     * type to 2.
     */
    public ChatMessage createTypedMessage(int roomId, int type) {
        ChatMessage outMessage = newMessage();
        outMessage.setCode(type);
        outMessage.setSendState(1);
        outMessage.setResultId(roomId);
        outMessage.setType(0);
        return outMessage;
    }

    /**
     * Returns null when no user provider was found or no user is logged in.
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
     * Returns false when logged out, or when the message or its user data is null.
     */
    public boolean isRoomMember(ChatMessage message) {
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
        if (data.getUserData() == null || data.getUserData() == null) {
            return;
        }
        data.setSendState(data.getUserData().getUserId() == userInfo.getRoomInfo().getUserId() ? 1 : 0);
    }
}
