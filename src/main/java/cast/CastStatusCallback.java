/*
 * Base callback whose four methods each throw NullPointerException via throw null; subclasses must
 * override any that get called.
 */
package cast;

public class CastStatusCallback {

    public void onCancelled() {
        throw null;
    }

    public void onError(int errorCode) {
        throw null;
    }

    public void onProgress(int progress) {
        throw null;
    }

    public void onStatus(int status) {
        throw null;
    }
}
