/*
 * Immutable event; success is fixed when the event is created and never changes.
 */
package events;

/**
 * The category list was loaded (true) or failed (false).
 */
public class HomeDataEvent {
    public final boolean success;

    public HomeDataEvent(boolean success) {
        this.success = success;
    }
}
