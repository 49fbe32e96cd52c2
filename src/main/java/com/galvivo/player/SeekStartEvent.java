package com.galvivo.player;

/**
 * Posted on the EventBus when the user starts dragging the seek bar.
 */
public class SeekStartEvent {
}
