/*
 * A mutable event holder; data is a public field that any receiver can change.
 */
package download;

/**
 * A link to open that a download hands over.
 */
public class DownloadEvent {
    public String data;

    public DownloadEvent(String data) {
        this.data = data;
    }
}
