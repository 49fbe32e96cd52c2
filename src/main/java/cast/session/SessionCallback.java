/*
 * An abstract class whose subclasses supply one no-argument execute() action.
 */
package cast.session;

public abstract class SessionCallback {
    public abstract void execute();
}
