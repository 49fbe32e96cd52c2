package event;

/**
 * A download task was created; download lists reload.
 */
public class CreateDownloadTaskEvent {
}
