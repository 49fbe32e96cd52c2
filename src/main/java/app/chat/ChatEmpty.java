package app.chat;

/**
 * Has no fields, so Gson writes it as an empty object.
 */
public class ChatEmpty {
}
