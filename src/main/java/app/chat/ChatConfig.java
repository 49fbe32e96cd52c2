/*
 * Plain fields that are read directly; nothing here checks the url or the interval.
 */
package app.chat;

/**
 * The chat configuration: the WebSocket address of the chat server and its ping interval.
 */
public class ChatConfig {
    public String url;
    /** Seconds between the socket's pings; 0 turns the check off. */
    public int heartbeat;
}
