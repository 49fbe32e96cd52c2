/*
 * Handler wrapper whose constructors pass a Looper, which picks the handling thread, and an
 * optional Callback checked before handleMessage.
 */
package app.telemetry;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CallbackHandler extends Handler {
    public CallbackHandler(Looper looper) {
        super(looper);
    }
    public CallbackHandler(@NonNull Looper looper, @Nullable Callback callback) {
        super(looper, callback);
    }
}
