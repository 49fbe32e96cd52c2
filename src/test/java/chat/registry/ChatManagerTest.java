/*
 * Drives the chat room end to end on Robolectric against the test ApiServer. Host logs in and
 * builds the room panel in a bare activity. Member, a second client on a raw WebSocket, joins the
 * same room to speak and listen. Each test polls the main looper with Host.runUntil until the
 * panel's views or the member's received frames show the expected state. ChatListener observers
 * registered on the chat provider catch join and call failures and the open event. setUp clears
 * the ChatManager singleton so that no test inherits another test's manager.
 */
package chat.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvivo.Host;
import com.galvivo.chat.R$id;
import com.galvivo.plugin.chat.MessageException;
import com.galvivo.plugin.provider.IChatProvider;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import account.TokenManager;
import app.chat.ChatConfig;
import app.chat.ChatListener;
import app.chat.ChatMessage;
import app.chat.ChatView;
import app.plugin.PluginManager;
import config.ConfigCenter;
import network.NetworkApi;
import support.RoomActivity;

@RunWith(RobolectricTestRunner.class)
public class ChatManagerTest {
    private ActivityController<Activity> controller;
    private Activity activity;
    private ChatListener observer;

    @Before
    public void setUp() throws Exception {
        // The API server must run and the guest login must finish before any room is built,
        // because the tests read the token that TokenManager then holds.
        Host.server();
        Host.login();
        // One ChatManager a process: each test's app starts with a new one.
        Field instance = ChatManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // setup takes a plain Activity through create, start and resume, so Host.chatRoom can
        // attach the panel with setContentView.
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // Runs the activity through to destroy after each test; the tests close their Member
        // sockets themselves.
        controller.pause().stop().destroy();
    }

    @Test
    public void lineOfOneMemberReachesTheOthersPanelAndCountSaysTwo() throws Exception {
        // Room 7 is entered as the app's logged-in guest; the online label first counts only this
        // client.
        Host.chatRoom(activity, 7, TokenManager.getInstance().getToken());
        TextView online = activity.findViewById(R$id.onlineText);
        assertTrue(Host.runUntil(() -> "在线：1".equals(online.getText().toString())));

        // A second guest with its own login; the panel's count must rise to 2 before that guest
        // speaks, or the line could be sent before the member is in the room.
        Member other = Member.join(7);
        assertTrue(Host.runUntil(() -> "在线：2".equals(online.getText().toString())));
        other.say(7, "你好");
        assertTrue(Host.runUntil(() -> shows(activity.findViewById(R$id.messageList), "你好")));

        // Sending clears the input at once, before any answer. The line must then both show in the
        // panel and reach the other member.
        TextView input = activity.findViewById(R$id.chatEditText);
        input.setText("早上好");
        activity.findViewById(R$id.sendButton).performClick();
        assertEquals("", input.getText().toString());
        assertTrue(Host.runUntil(() -> shows(activity.findViewById(R$id.messageList), "早上好")));
        assertTrue(Host.runUntil(() -> other.got("早上好") != null));
        // Only the first two characters of the sender name are compared, so the rest of the guest
        // nickname may be anything.
        assertEquals("游客", other.got("早上好").getAsJsonObject("uData").get("uName").getAsString().substring(0, 2));

        // Tapping the room header must start RoomActivity for the same room, with the id in the
        // roomId extra.
        activity.findViewById(R$id.liveRoomLayout).performClick();
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(7, room.getIntExtra("roomId", -1));
        other.close();
    }

    @Test
    public void joinWithoutTokenFails() {
        // The observer is registered for room 8 before the panel enters, so that the join's
        // failure reaches its onSendFailed.
        AtomicReference<MessageException> failure = new AtomicReference<>();
        observer = new Observer() {
            @Override
            public void onSendFailed(ChatMessage msg, MessageException ex) {
                failure.set(ex);
            }
        };
        PluginManager.getInstance().findPlugin(IChatProvider.class).registerObserver(8, observer);
        // With a null token the join is expected to fail with the join-failed message, and the
        // online label must stay empty.
        Host.chatRoom(activity, 8, null);
        assertTrue(Host.runUntil(() -> failure.get() != null));
        assertEquals("加入失败", failure.get().getMessage());
        assertEquals("", ((TextView) activity.findViewById(R$id.onlineText)).getText().toString());
    }

    @Test
    public void leavingTellsTheRoomAndStopsItsLines() throws Exception {
        ChatView panel = Host.chatRoom(activity, 9, TokenManager.getInstance().getToken());
        TextView online = activity.findViewById(R$id.onlineText);
        assertTrue(Host.runUntil(() -> "在线：1".equals(online.getText().toString())));
        Member other = Member.join(9);
        assertTrue(Host.runUntil(() -> "在线：2".equals(online.getText().toString())));

        // Leaving must tell the room: the other member's latest count frame drops to 1. The
        // member's later line must then not reach the panel within about 500 ms of running the
        // looper.
        panel.clearChat();
        assertTrue(Host.runUntil(() -> other.count() == 1));
        other.say(9, "还在吗");
        Host.idle(500);
        assertFalse(shows(activity.findViewById(R$id.messageList), "还在吗"));
        other.close();
    }

    @Test
    public void enteringTellsTheListenerTheRoomIsOpen() {
        AtomicBoolean opened = new AtomicBoolean();
        observer = new Observer() {
            @Override
            public void onOpen() {
                opened.set(true);
            }
        };
        // The provider is set up directly here, with no panel, to check that ChatManager.enterRoom
        // alone calls onOpen on the listener it is given.
        IChatProvider chat = PluginManager.getInstance().findPlugin(IChatProvider.class);
        chat.setToken(TokenManager.getInstance().getToken());
        chat.setConfiguration(ConfigCenter.getInstance().getConfig("config.chat", ChatConfig.class, null));
        ChatManager.getInstance().enterRoom(11, observer);
        assertTrue(Host.runUntil(opened::get));
    }

    @Test
    public void callWithoutAnswerTimesOut() {
        AtomicReference<MessageException> failure = new AtomicReference<>();
        AtomicReference<MessageException> joinFailure = new AtomicReference<>();
        observer = new Observer() {
            @Override
            public void onSendFailed(ChatMessage msg, MessageException ex) {
                joinFailure.set(ex);
            }
        };
        PluginManager.getInstance().findPlugin(IChatProvider.class).registerObserver(10, observer);
        // Two calls go straight through ChatManager. Both are expected to end in the timeout
        // message: the JoinCallback's failure at the observer registered for room 10, and the
        // ResultCallback's at its own fail.
        ChatManager manager = ChatManager.getInstance();
        // JoinCallback and ResultCallback are inner classes, so each one is created on the manager
        // instance with manager.new.
        manager.sendWithCallback(new MessageBuilder().createRequest(10, 0), manager.new JoinCallback());
        manager.sendWithCallback(new MessageBuilder().createRequest(10, 5), manager.new ResultCallback() {
            @Override
            void succeed(ChatMessage message) {
            }

            @Override
            void fail(MessageException exception) {
                failure.set(exception);
            }
        });
        assertTrue(Host.runUntil(() -> failure.get() != null && joinFailure.get() != null));
        assertEquals("调用超时", failure.get().getMessage());
        assertEquals("调用超时", joinFailure.get().getMessage());
    }

    /**
     * Searches the view tree depth first for a TextView whose whole text equals the given text; a
     * partial match does not count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A listener that hears nothing but what a test overrides. */
    private static class Observer implements ChatListener {
        public void onOpen() {
        }

        public void onMessage(ChatMessage msg) {
        }

        public void onError(MessageException ex) {
        }

        public void onSendFailed(ChatMessage msg, MessageException ex) {
        }

        public void onSent(ChatMessage msg) {
        }

        public void onReceived(ChatMessage msg) {
        }
    }

    /** Another member of the room: a bare WebSocket client logged in as a guest of its own. */
    private static class Member extends WebSocketClient {
        /**
         * The client's read thread writes to this list while the test thread reads it, hence a
         * copy-on-write list.
         */
        final List<JsonObject> received = new CopyOnWriteArrayList<>();
        final String name;

        Member(String url, String token, String name) {
            // The token travels in a handshake header named token.
            super(URI.create(url), Collections.singletonMap("token", token));
            this.name = name;
        }

        static Member join(int roomId) throws Exception {
            // Logs in as a separate guest under deviceId other, then takes the token and nickname
            // from the response's data object.
            String login = NetworkApi.getInstance().postForm("api/v3/user/guestLogin", null,
                    Collections.singletonMap("deviceId", "other")).blockingFirst();
            JsonObject user = JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("data");
            String url = ConfigCenter.getInstance().getConfig("config.chat", ChatConfig.class, null).url;
            Member member = new Member(url, user.get("token").getAsString(), user.get("nickname").getAsString());
            // connectBlocking waits for the handshake, so the join frame is sent only after the
            // connection is open.
            assertTrue(member.connectBlocking());
            member.send(roomId, 0, 2, null);
            return member;
        }

        void say(int roomId, String text) {
            send(roomId, 2, 1, text);
        }

        /**
         * Frame layout: uData.uName is the sender, rId the room, mCode and mType as passed, and
         * mMsg only when text is not null.
         */
        void send(int roomId, int code, int type, String text) {
            JsonObject sender = new JsonObject();
            sender.addProperty("uName", name);
            JsonObject msg = new JsonObject();
            msg.add("uData", sender);
            msg.addProperty("rId", roomId);
            msg.addProperty("mCode", code);
            msg.addProperty("mType", type);
            if (text != null) {
                msg.addProperty("mMsg", text);
            }
            send(msg.toString());
        }

        /**
         * Returns the first received frame whose mMsg equals the text exactly; frames without mMsg
         * are skipped, and null means no match yet.
         */
        JsonObject got(String text) {
            for (JsonObject msg : received) {
                if (msg.has("mMsg") && text.equals(msg.get("mMsg").getAsString())) {
                    return msg;
                }
            }
            return null;
        }

        /** The latest online count the room told. */
        int count() {
            // mData carries a JSON string that is parsed a second time. Every frame with mData
            // overwrites count, so the last one wins, and -1 means none has arrived.
            int count = -1;
            for (JsonObject msg : received) {
                if (msg.has("mData")) {
                    count = JsonParser.parseString(msg.get("mData").getAsString()).getAsJsonObject().get("count").getAsInt();
                }
            }
            return count;
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onMessage(String message) {
            // A frame that is not a JSON object throws here and is not recorded.
            received.add(JsonParser.parseString(message).getAsJsonObject());
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }
}
