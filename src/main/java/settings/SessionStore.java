/*
 * Singleton holding one mutable string that starts empty. setValue can replace it with any value,
 * including null.
 */
package settings;

/**
 * The value of the current session, cleared at each start.
 */
public class SessionStore {
    private static final SessionStore instance = new SessionStore();
    private String value = "";

    public static SessionStore getInstance() {
        return instance;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
