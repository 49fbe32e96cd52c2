/*
 * Wraps one SentBody passed to the constructor and hands it back from getBody.
 */
package app.wrapper;

import com.farsunset.cim.sdk.android.model.SentBody;

public class SentBodyHolder {
    private SentBody body;

    public SentBodyHolder(SentBody body) {
        this.body = body;
    }

    public SentBody getBody() {
        return body;
    }
}
