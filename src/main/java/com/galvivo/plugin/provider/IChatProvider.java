/*
 * The host calls this contract to build and set up a ChatView, to store and read the chat settings
 * and token, and to watch rooms.
 */
package com.galvivo.plugin.provider;

import android.content.Context;

import app.chat.ChatConfig;
import app.chat.ChatListener;
import app.chat.ChatView;
import app.chat.ProfileInfo;
import app.plugin.Plugin;

/**
 * The chat module's plugin: the room panel, the chat server's configuration and token, and the
 * observers of a room.
 */
public interface IChatProvider extends Plugin {
    void configChatView(ChatView chatView, ProfileInfo profile);

    void setConfiguration(ChatConfig config);

    ChatConfig getConfiguration();

    String getToken();

    void setToken(String token);

    /**
     * Observers are added per room id but removed by listener alone.
     */
    void registerObserver(int roomId, ChatListener listener);

    void unregisterObserver(ChatListener listener);

    ChatView createChatView(Context context);
}
