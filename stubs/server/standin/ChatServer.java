/*
 * Stand-in for the chat server: live rooms over Java-WebSocket's WebSocketServer on a free loopback
 * port. A connection speaks as the user its "token" header logged in as. A join (mCode 0) or leave
 * (mCode 1) is answered by its mCallId, a join without a valid token refused; a text line (mCode 2)
 * goes to every member of its room; each join, leave and close tells the room how many are online.
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

class ChatServer extends WebSocketServer {
    private final Map<String, Integer> tokens;
    private final Map<Integer, Set<WebSocket>> rooms = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);

    ChatServer(Map<String, Integer> tokens) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.tokens = tokens;
        setDaemon(true);
    }

    void begin() throws InterruptedException {
        start();
        started.await();
    }

    String url() {
        return "ws://127.0.0.1:" + getPort() + "/";
    }

    private Set<WebSocket> members(int room) {
        return rooms.computeIfAbsent(room, r -> ConcurrentHashMap.newKeySet());
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String token = handshake.getFieldValue("token");
        conn.setAttachment(tokens.get(token));
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JsonObject msg = JsonParser.parseString(text).getAsJsonObject();
        int room = msg.get("rId").getAsInt();
        int code = msg.get("mCode").getAsInt();
        Integer user = conn.getAttachment();
        JsonObject sender = msg.has("uData") ? msg.getAsJsonObject("uData") : new JsonObject();
        if (user != null) {
            sender.addProperty("uId", user);
        }
        msg.add("uData", sender);
        msg.addProperty("mTime", System.currentTimeMillis());
        String name = sender.has("uName") ? sender.get("uName").getAsString() : "";
        if (code == 0 || code == 1) {
            boolean accepted = code == 1 || user != null;
            if (accepted && code == 0) {
                members(room).add(conn);
            } else if (accepted) {
                members(room).remove(conn);
            }
            msg.addProperty("rStatus", accepted ? 0 : 1);
            if (accepted) {
                msg.add("mCallData", new JsonObject());
            }
            conn.send(msg.toString());
            if (accepted) {
                notice(room, name + (code == 0 ? " 进入了房间" : " 离开了房间"));
            }
        } else if (code == 2 && members(room).contains(conn)) {
            broadcast(msg.toString(), members(room));
        }
    }

    /** A room event (mType 0) to the room's members, with the online count in mData. */
    private void notice(int room, String text) {
        JsonObject count = new JsonObject();
        count.addProperty("count", members(room).size());
        JsonObject msg = new JsonObject();
        msg.addProperty("mType", 0);
        msg.addProperty("rId", room);
        msg.addProperty("mMsg", text);
        msg.addProperty("mData", count.toString());
        msg.addProperty("mTime", System.currentTimeMillis());
        broadcast(msg.toString(), members(room));
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        for (Map.Entry<Integer, Set<WebSocket>> room : rooms.entrySet()) {
            if (room.getValue().remove(conn)) {
                notice(room.getKey(), "有人离开了房间");
            }
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }
}
