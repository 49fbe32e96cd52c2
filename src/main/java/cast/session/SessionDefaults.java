/*
 * Eagerly created stateless singleton; the private constructor leaves INSTANCE as the only
 * instance.
 */
package cast.session;

final public class SessionDefaults {
    public static final SessionDefaults INSTANCE;

    private SessionDefaults() {
    }

    static {
        INSTANCE = new SessionDefaults();
    }
}
