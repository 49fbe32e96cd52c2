package chat.registry;

import com.galvivo.plugin.chat.MessageException;

import java.net.URI;
import java.util.Map;

import logging.Logger;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/**
 * One WebSocket per room. Every event is forwarded to the shared ChatManager with this socket's
 * room id, except incoming text, which is routed by the message's own room id.
 */
public class RoomSocket extends WebSocketClient {

    /**
     * The -1 default is always overwritten by the constructor.
     */
    private int roomId = -1;

    public RoomSocket(int roomId, URI uri, Map<String, String> headers) {
        super(uri, headers);
        this.roomId = roomId;
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        ChatManager.getInstance().onRoomOpened(roomId);
    }

    @Override
    public void onMessage(String message) {
        ChatManager.getInstance().onMessageReceived(message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Logger.log("onClose", reason);
        ChatManager.getInstance().onRoomError(roomId, new MessageException(reason));
    }

    @Override
    public void onError(Exception ex) {
        ex.printStackTrace();
        ChatManager.getInstance().onRoomError(roomId, new MessageException(ex));
    }

    @Override
    public void send(final String text) {
        super.send(text);
        Logger.debug("send:" + text);
    }

    @Override
    public void close() {
        super.close();
    }
}
