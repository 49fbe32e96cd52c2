/*
 * Immutable holder of the cast state code, set once when the event is created.
 */
package event;

/**
 * Posted on the EventBus when the cast state changes; 0: the video is playing on the renderer.
 */
public class CastStateEvent {
    public final int state;

    public CastStateEvent(int state) {
        this.state = state;
    }
}
