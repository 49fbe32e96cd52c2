/*
 * Immutable event holding the new speed value, fixed when it is created.
 */
package events;

/**
 * Posted on the EventBus when the play speed changes.
 */
public class SpeedEvent {
    public final float speed;

    public SpeedEvent(float speed) {
        this.speed = speed;
    }
}
