/*
 * Immutable event that pairs an Aria download task with the status describing the change. Both
 * fields are final and set only in the constructor.
 */
package taskevent;

import com.arialyy.aria.core.task.DownloadTask;
import com.galvivo.download.aria.AriaDownloadHandler;

/**
 * A download task changed: the task (its entity holds the new state) and what happened to it.
 */
public class TaskDownloadChangeEvent {
    public final DownloadTask task;
    public final AriaDownloadHandler.AriaTaskStatus status;

    public TaskDownloadChangeEvent(DownloadTask task, AriaDownloadHandler.AriaTaskStatus status) {
        this.task = task;
        this.status = status;
    }
}
