/*
 * Chat room screen that also acts as the room's chat listener. onMessage, onSent and onReceived
 * each wrap the message in an android.os.Message and hand it to a DelayedHandler. Its
 * handleMessage callback appends the message to the adapter and scrolls to the end, or updates the
 * online count when a received message carries count data. setConfig fills the header from profile
 * info and loads the background. enterRoom needs the views bound by initViews, since it passes the
 * id to the input bar and registers this layout with ChatManager; clearChat exits that room.
 */
package com.galvivo.chat.view;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvivo.base.BaseLayout;
import com.galvivo.chat.R$drawable;
import com.galvivo.chat.R$id;
import com.galvivo.chat.R$layout;
import com.galvivo.plugin.chat.MessageException;
import com.galvivo.plugin.provider.IChatProvider;
import com.galvivo.views.StatefulLayout;

import support.RoomNavigator;

import image.ImageLoader;

import app.plugin.PluginManager;

import app.chat.ChatCount;
import app.chat.ChatListener;
import app.chat.ChatMessage;
import app.chat.ChatView;
import app.chat.ProfileInfo;

import chat.net.DelayedHandler;

import chat.registry.ChatManager;

import logging.Logger;

public class ChatRoomLayout extends BaseLayout implements ChatListener, DelayedHandler.HandlerCallback, ChatView {
    private ChatRoomViews views;
    private ChatAdapter adapter;
    private ProfileInfo configuration;
    private DelayedHandler messageHandler;
    /**
     * These two what codes tell handleMessage whether obj is a ChatMessage or a ChatCount, so they
     * must stay distinct.
     */
    private final int messageWhatChat = 1000;
    private final int messageWhatOnline = 1001;
    private LinearLayoutManager layoutManager;
    /**
     * Stays -1 until enterRoom enters a room. clearChat does nothing while it is -1.
     */
    private int roomId = -1;

    public ChatRoomLayout(Context context) {
        super(context);
    }

    public ChatRoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatRoomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Needs configuration already set, as setConfig does before calling this. With no
     * IChatProvider plugin found, the background is left unchanged. With no background URL, an
     * empty string is passed to the image loader.
     */
    private void loadBackground() {
        IChatProvider chatProvider = PluginManager.getInstance().findPlugin(IChatProvider.class);
        if (chatProvider != null) {
            String backgroundUrl = "";
            if (!TextUtils.isEmpty(configuration.getBackgroundUrl())) {
                backgroundUrl = configuration.getBackgroundUrl();
            }
            ImageLoader.load(views.backgroundView, backgroundUrl, null);
        }
    }

    private void dispatchOnlineStatus(ChatMessage chatMessage) {
        // Only messages with non-empty data are parsed. If the parse returns null, nothing is sent
        // and the online text keeps its old value.
        if (!TextUtils.isEmpty(chatMessage.getData())) {
            ChatCount chatCount = ChatCount.parse(chatMessage.getData());
            if (chatCount != null) {
                Message message = Message.obtain();
                message.obj = chatCount;
                message.what = messageWhatOnline;
                messageHandler.sendMessage(message);
            }
        }
    }

    /**
     * Message.obtain reuses a pooled message; what 1000 makes handleMessage treat obj as a
     * ChatMessage.
     */
    private void postMessage(ChatMessage chatMessage) {
        Message message = Message.obtain();
        message.obj = chatMessage;
        message.what = messageWhatChat;
        messageHandler.sendMessage(message);
    }

    @Override
    public void onOpen() {
        Logger.info("onConnectionSuccess");
    }

    @Override
    public void onError(MessageException exception) {
        // Errors go through onSendFailed with a null message.
        onSendFailed(null, exception);
    }

    @Override
    public void onMessage(ChatMessage chatMessage) {
        Logger.logMessage("onMessageSent", chatMessage);
        postMessage(chatMessage);
    }

    /**
     * The room id is stored for clearChat and the room button, handed to the input bar, and this
     * layout is registered for that room.
     */
    @Override
    public void enterRoom(int roomId) {
        this.roomId = roomId;
        views.inputBar.setRoomId(roomId);
        ChatManager.getInstance().enterRoom(roomId, this);
    }

    @Override
    public void clearChat() {
        if (roomId == -1) {
            return;
        }
        ChatManager.getInstance().exitRoom(roomId);
    }

    @Override
    public void onSendFailed(ChatMessage chatMessage, MessageException exception) {
        // A failure is only logged; the message list and header are left unchanged.
        Logger.logMessage("onJoinFailed", chatMessage);

    }

    @Override
    public void onSent(ChatMessage chatMessage) {
        Logger.logMessage("onMessageReceived", chatMessage);
        postMessage(chatMessage);
    }

    @Override
    protected void initViews(View root) {
        views = new ChatRoomViews(root);
        messageHandler = new DelayedHandler(this);
        adapter = new ChatAdapter(getContext());
        views.messageList.setAdapter(adapter);
        // Vertical and not reversed, so the item added last is at the bottom, where handleMessage
        // scrolls.
        layoutManager = new LinearLayoutManager(
                getContext(),
                LinearLayoutManager.VERTICAL,
                false);
        views.messageList.setLayoutManager(layoutManager);
        views.liveRoomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads roomId at click time, so before enterRoom runs the navigator gets -1.
                RoomNavigator.openRoom(getContext(), roomId);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R$layout.chatRoomLayout;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == messageWhatChat) {
            ChatMessage chatMessage = (ChatMessage) msg.obj;
            adapter.addMessage(chatMessage);
            // Scrolls to the last index, for example 9 when the adapter holds 10 items. A message
            // the adapter skipped still triggers the scroll.
            views.messageList.scrollToPosition(adapter.getItemCount() - 1);
        } else if (msg.what == messageWhatOnline) {
            ChatCount count = (ChatCount) msg.obj;
            views.onlineText.setText("在线：" + count.getCount());
        }
    }

    @Override
    public void onReceived(ChatMessage chatMessage) {
        Logger.logMessage("onMessageEvent", chatMessage);
        postMessage(chatMessage);
        // A received message first goes to the list and is then checked for an online count. One
        // message can therefore queue both a chat update and an online update.
        dispatchOnlineStatus(chatMessage);
    }

    @Override
    public void setConfig(ProfileInfo configuration) {
        this.configuration = configuration;
        views.titleText.setText(configuration.getName());
        views.descriptionText.setText(configuration.getDescription());

        if (!TextUtils.isEmpty(this.configuration.getIconUrl())) {
            // Without an icon URL, the default avatar is shown directly and nothing is loaded.
            ImageLoader.loadWithPlaceholder(views.avatarView, configuration.getIconUrl(), getResources().getDrawable(R$drawable.defaultAvatar), true);
        } else {
            ImageLoader.showPlaceholder(views.avatarView, getResources().getDrawable(R$drawable.defaultAvatar), true);
        }
        // Status 0 shows the live-ended label; any other value shows the live label.
        views.statusText.setText(configuration.getStatus() == 0 ? "直播结束" : "正在直播");
        loadBackground();
    }

    @Override
    public View getChatView() {
        return this;
    }

    /**
     * Binds the room layout's views by id. The room entry is found under the liveRoomLayout id,
     * and the view under chatInputBar must be a ChatInputLayout for enterRoom to pass it the room
     * id.
     */
    private class ChatRoomViews {
        TextView titleText;
        TextView descriptionText;
        TextView statusText;
        ImageView avatarView;
        TextView onlineText;
        RecyclerView messageList;
        RelativeLayout liveRoomButton;
        ImageView backgroundView;
        StatefulLayout statefulLayout;
        ChatInputLayout inputBar;

        ChatRoomViews(View rootView) {
            avatarView = rootView.findViewById(R$id.avatarView);
            backgroundView = rootView.findViewById(R$id.backgroundView);
            titleText = rootView.findViewById(R$id.titleText);
            descriptionText = rootView.findViewById(R$id.descriptionText);
            statusText = rootView.findViewById(R$id.statusText);
            onlineText = rootView.findViewById(R$id.onlineText);
            messageList = rootView.findViewById(R$id.messageList);
            liveRoomButton = rootView.findViewById(R$id.liveRoomLayout);
            statefulLayout = rootView.findViewById(R$id.statefulLayout);
            inputBar = rootView.findViewById(R$id.chatInputBar);
        }
    }
}
