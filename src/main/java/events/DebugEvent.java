/*
 * Immutable event carrying the requested debug flag, fixed when it is created.
 */
package events;

/**
 * Asks for the debug mode on or off.
 */
public class DebugEvent {
    public final boolean enabled;

    public DebugEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
