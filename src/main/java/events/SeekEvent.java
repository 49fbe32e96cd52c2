package events;

/**
 * Posted on the EventBus when the player seeks.
 */
public class SeekEvent {
}
