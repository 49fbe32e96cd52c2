/*
 * Keeps one WebSocket per chat room, opens and closes them on a background executor, and routes
 * incoming JSON messages either to the room's listeners or to pending request callbacks. Requests
 * sent through sendWithCallback get an increasing call id, and their ResultCallback is stored in
 * pendingCallbacks. A type 2 reply from the current user carrying that call id completes the
 * callback through deliverMessage. A delayed handler fires message 1 every heartbeatInterval ms,
 * reschedules itself and fails callbacks older than requestTimeout. sendMessage and
 * sendWithCallback send nothing for a room until enterRoom has stored its socket, and RoomSocket
 * reports its events through getInstance.
 */
package chat.registry;

import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.galvivo.plugin.chat.MessageException;
import com.galvivo.plugin.provider.IChatProvider;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.chat.ChatListener;
import app.chat.ChatMessage;

import app.plugin.PluginManager;

import chat.net.DelayedHandler;

import chat.task.TaskExecutor;

import logging.Logger;

import json.JsonParser;

public class ChatManager
        implements DelayedHandler.HandlerCallback {

    /**
     * May be null when no plugin is found; buildUri, buildHeaders and configureRoom then skip
     * using it.
     */
    private final IChatProvider chatProvider;
    private final MessageBuilder messageBuilder;
    private final int channelType;

    /**
     * One instance serves every room's join, so its request field holds the latest join sent and a
     * timeout is reported to that join's room.
     */
    private ResultCallback joinCallback;

    /**
     * Milliseconds between timeout checks, so 2000.
     */
    private int heartbeatInterval = 2 * 1000;
    /**
     * A callback older than 2000 ms is failed at the next check, which on a 2000 ms heartbeat
     * comes between 2 and about 4 seconds after registration.
     */
    private int requestTimeout = 2 * 1000;
    private DelayedHandler heartbeatHandler;

    /**
     * Keyed by room id; enterRoom replaces any earlier socket for the room, and exitRoom removes
     * it.
     */
    private Map<Integer, RoomSocket> roomSockets;

    /**
     * Incremented before use, so the first call id handed out is 1001; being static, the counter
     * is shared by all instances.
     */
    private static int nextRequestId = 1000;

    /**
     * Maps call id to callback; an entry leaves on a matching reply in deliverMessage or on
     * timeout here.
     */
    private SparseArray<ResultCallback> pendingCallbacks;

    /**
     * Expired ids are collected first and failed in a second loop, because removing entries while
     * walking the SparseArray by keyAt index would shift indices and skip entries.
     */
    private void checkTimeouts() {
        if (pendingCallbacks == null || pendingCallbacks.size() == 0) {
            return;
        }
        Set<Integer> requestsToRemove = new HashSet<Integer>();
        for (int i = 0; i < pendingCallbacks.size(); i++) {
            final int requestId = pendingCallbacks.keyAt(i);
            // Example: a callback registered at 10000 is expired at a check at 12500 (2500 > 2000)
            // but not at 11900.
            if (System.currentTimeMillis() - pendingCallbacks.get(requestId).createdTime > requestTimeout) {
                // 请求已经超时但是回调尚未被取消
                requestsToRemove.add(requestId);
            }
        }
        for (Integer requestId : requestsToRemove) {
            ResultCallback callback = pendingCallbacks.get(requestId);
            pendingCallbacks.remove(requestId);  // remove the callback first to make sure the callback is only called once
            callback.fail(new MessageException("调用超时"));
        }
        requestsToRemove.clear();
    }


    /**
     * After 1000 this returns 1001. createdTime is restamped so a reused callback such as
     * joinCallback is aged from this call.
     */
    private int registerCallback(ResultCallback callback) {
        nextRequestId++;
        callback.createdTime = System.currentTimeMillis();
        pendingCallbacks.put(nextRequestId, callback);
        return nextRequestId;
    }

    /**
     * A malformed configured url throws URISyntaxException, which enterRoom catches and prints, so
     * no socket is stored.
     */
    private URI buildUri() throws URISyntaxException {
        if (chatProvider == null) {
            return null;
        }
        return new URI(chatProvider.getConfiguration().url);
    }

    private static ChatManager instance;

    /**
     * RoomSocket callbacks reach the manager only through this instance.
     */
    public static ChatManager getInstance() {
        if (instance == null) {
            synchronized (ChatManager.class) {
                if (instance == null) {
                    instance = new ChatManager();
                }
            }
        }
        return instance;
    }

    /**
     * The first timeout check runs 2000 ms after construction; handleMessage reschedules each one,
     * keeping the loop going.
     */
    public ChatManager() {
        channelType = 1;
        joinCallback = new JoinCallback();
        chatProvider = PluginManager.getInstance().findPlugin(IChatProvider.class);
        roomSockets = new HashMap<Integer, RoomSocket>();
        messageBuilder = new MessageBuilder();
        pendingCallbacks = new SparseArray<>();
        heartbeatHandler = new DelayedHandler(this);
        heartbeatHandler.sendEmptyMessageDelayed(1, heartbeatInterval);
    }

    /**
     * createdTime is stamped again each time the callback is registered, so the shared join
     * callback times out from its latest call, and request is the message last sent with it. The
     * default fail only prints the stack trace.
     */
    public abstract class ResultCallback {
        public long createdTime = System.currentTimeMillis();
        ChatMessage request;

        abstract void succeed(ChatMessage message);

        void fail(MessageException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * A reply without call data is reported as a send failure for the room named in the reply.
     */
    class JoinCallback extends ResultCallback {

        @Override
        public void succeed(ChatMessage message) {
            // The server answers a join it accepts with call data.
            if (message != null && message.getCallData() != null) {
                return;
            }
            notifyFailure(message, new MessageException("加入失败"));
        }

        @Override
        public void fail(MessageException exception) {
            // No reply came, so the failure goes to the room of the join request.
            notifyFailure(request, exception);
        }
    }

    /**
     * The provider's token goes in the "token" header; without a provider the map is empty.
     */
    private Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        if (chatProvider != null) {
            String token = chatProvider.getToken();
            headers.put("token", token);
        }
        return headers;
    }

    final void notifyFailure(ChatMessage message, MessageException exception) {
        ListenerRegistry.getInstance().dispatchSendFailed(message.getRoomId(), message, exception);
    }

    private void configureRoom(int roomId) {
        if (chatProvider != null) {
            // The socket pings the server at the configured interval and drops a dead connection.
            roomSockets.get(roomId).setConnectionLostTimeout(chatProvider.getConfiguration().heartbeat);
        }
    }

    /**
     * Runs on the executor. The leave request (code 1) is sent while the socket is still in
     * roomSockets, because sendWithCallback looks it up there; only then is the socket removed,
     * closed and the room's listeners dropped. The callback also closes the socket on reply or
     * timeout.
     */
    public void exitRoom(final int roomId) {
        TaskExecutor.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                // 首先发一个类型为1的消息然后断开连接
                final RoomSocket socket = roomSockets.get(roomId);
                ChatMessage outMessage = messageBuilder.createRequest(roomId, 1);
                sendWithCallback(outMessage, new ResultCallback() {
                    @Override
                    public void succeed(ChatMessage message) {
                        socket.close();
                    }

                    @Override
                    public void fail(MessageException exception) {
                        socket.close();
                    }
                });
                roomSockets.remove(roomId);
                socket.close();
                ListenerRegistry.getInstance().removeListeners(roomId);
                Logger.debug("exitRoom=" + roomId + " socket cache size=" + roomSockets.size());

            }
        });

    }


    /**
     * Runs on the executor because connectBlocking waits for the handshake. Any earlier socket for
     * the room is closed and dropped so the map holds one per room. Exceptions are printed, not
     * rethrown, and do not reach the listener.
     */
    public void enterRoom(final int roomId, final ChatListener listener) {
        TaskExecutor.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    if (null != roomSockets.get(roomId)) {
                        try {
                            if (roomSockets.get(roomId).isOpen()) {
                                roomSockets.get(roomId).close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        roomSockets.remove(roomId);
                    }
                    // Stored before connecting so configureRoom and sendWithCallback find it
                    // through the map.
                    roomSockets.put(roomId, new RoomSocket(roomId, buildUri(), buildHeaders()));
                    boolean success = roomSockets.get(roomId).connectBlocking();
                    if (success) {
                        // The listener is registered only after a successful connect, and then
                        // told the room is open. The join request, code 0, is then sent with
                        // joinCallback.
                        ListenerRegistry.getInstance().addListener(roomId, listener);
                        onRoomOpened(roomId);
                        configureRoom(roomId);
                        sendWithCallback(messageBuilder.createRequest(roomId, 0), joinCallback);
                    } else {
                        // The socket stays in the map and the listener is not registered, so the
                        // error goes only to listeners already registered for this room.
                        onRoomError(roomId, new MessageException("连接出错"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public void onRoomError(int roomId, MessageException exception) {
        ListenerRegistry.getInstance().dispatchError(roomId, exception);
    }

    public void onRoomOpened(int roomId) {
        ListenerRegistry.getInstance().dispatchOpen(roomId);
    }

    /**
     * A reply whose call id is unknown or already timed out is ignored. The entry is removed
     * before succeed so a duplicate reply or a later timeout check cannot complete it again.
     */
    public void deliverMessage(ChatMessage message) {
        if (message == null) {
            return;
        }
        ResultCallback callback = pendingCallbacks.get(message.getCallId());
        if (callback == null) {
            return;
        }
        pendingCallbacks.remove(message.getCallId());
        callback.succeed(message);
    }

    /**
     * Null or empty text is ignored and parse errors are swallowed. Type 0 goes to dispatchReceived,
     * type 1 to dispatchSent, and type 2 is matched against pending callbacks.
     */
    public void onMessageReceived(String incoming) {
        Logger.debug("notifyMessageReceived:" + incoming);
        if (TextUtils.isEmpty(incoming)) {
            return;
        }
        try {
            ChatMessage data = JsonParser.getInstance().fromJson(incoming, ChatMessage.class);
            // Send state is set from the sender before routing, so listeners see whether the
            // message is the user's own.
            messageBuilder.fillSender(data);
            // The user's own type 1 echoes are skipped because sendMessage already dispatched them
            // locally.
            if (data.getType() == 1 && !messageBuilder.isOwnMessage(data)) {
                ListenerRegistry.getInstance().dispatchSent(data.getRoomId(), data);
            }
            if (data.getType() == 0) {
                ListenerRegistry.getInstance().dispatchReceived(data.getRoomId(), data);
            }
            // Replies are matched only when they come from the current user.
            if (data.getType() == 2 && messageBuilder.isOwnMessage(data)) {
                deliverMessage(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A negative room id is rejected. Listeners are notified
     * locally before the send. With no socket for the room, nothing is dispatched or sent.
     */
    public void sendMessage(ChatMessage data) {
        // Type 1 and code 2 are set here whatever the builder set, so a message from
        // createTextMessage leaves as type 1.
        if (data.getRoomId() < 0) {
            throw new RuntimeException("data.getRId() must be set!");
        }
        if (data.getUserData() == null) {
            messageBuilder.attachUser(data);
        }
        if (roomSockets.get(data.getRoomId()) != null) {
            data.setType(1);
            data.setCode(2);
            ListenerRegistry.getInstance().dispatchMessage(data.getRoomId(), data);
            roomSockets.get(data.getRoomId()).send(data.toString());
        }
    }


    /**
     * The callback is registered even when the room has no socket; it is then failed by the
     * timeout check.
     */
    public void sendWithCallback(ChatMessage data, ResultCallback callback) {
        if (data.getRoomId() < 0) {
            throw new RuntimeException("data.getRId() must be set!");
        }
        if (data.getUserData() == null) {
            messageBuilder.attachUser(data);
        }
        // The call id is set before serialization so the reply can carry it back.
        data.setCallId(registerCallback(callback));
        callback.request = data;
        data.setType(2);
        if (roomSockets.get(data.getRoomId()) != null) {
            roomSockets.get(data.getRoomId()).send(data.toString());
        }
    }

    /**
     * Only what == 1 is handled. Rescheduling before the check keeps the loop alive even if
     * checkTimeouts throws.
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            heartbeatHandler.sendEmptyMessageDelayed(1, heartbeatInterval);
            checkTimeouts();
        }
    }
}
