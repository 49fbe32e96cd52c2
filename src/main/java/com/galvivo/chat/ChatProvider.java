/*
 * Implements the chat plugin provider. It hands out ChatRoomLayout instances as chat views, passes
 * profile info to a view, and holds one configuration object and one session token. Observer
 * registration goes to the shared ListenerRegistry. init does nothing, so none of the other
 * methods depend on it being called first.
 */
package com.galvivo.chat;

import android.content.Context;
import android.text.TextUtils;

import com.galvivo.chat.view.ChatRoomLayout;
import com.galvivo.plugin.provider.IChatProvider;

import chat.registry.ListenerRegistry;

import app.chat.ChatConfig;
import app.chat.ChatListener;
import app.chat.ChatView;
import app.chat.ProfileInfo;

import logging.Logger;

public class ChatProvider implements IChatProvider {
    private String mToken;
    private ChatConfig mChatConfiguration;
    @Override
    public void init(Context context) {

    }

    @Override
    public void configChatView(ChatView chatView, ProfileInfo configuration) {
        chatView.setConfig(configuration);
    }

    @Override
    public void setConfiguration(ChatConfig config) {
        mChatConfiguration = config;
    }

    @Override
    public ChatConfig getConfiguration() {
        return mChatConfiguration;
    }
    @Override
    public String getToken() {
        return mToken;
    }
    /**
     * Listeners are keyed by room id in the shared ListenerRegistry, but removal takes only the
     * listener.
     */
    @Override
    public void registerObserver(int roomId, ChatListener listener) {
        ListenerRegistry.getInstance().addListener(roomId, listener);
    }
    @Override
    public ChatView createChatView(Context context) {
        return new ChatRoomLayout(context);
    }
    @Override
    public void setToken(String token) {
        // The token itself is not written to the log.
        Logger.info("当前聊天室Token:" + (TextUtils.isEmpty(mToken) ? "" : "***"));
        // Once a non-empty token is stored, later calls are ignored. If an empty or null token is
        // passed first, the field stays empty and can still be set by a later call.
        if (!TextUtils.isEmpty(mToken)) {
            return;
        }
        mToken = token;
    }
    @Override
    public void unregisterObserver(ChatListener listener) {
        // Removal is by listener only, so the room id used at registration is not needed here.
        ListenerRegistry.getInstance().removeListener(listener);
    }

}
