/*
 * Singleton that keeps a key string fetched from the server, both in memory and in Preferences
 * under secondary_key. init loads the stored copy only when the memory copy is empty. reset clears
 * memory and leaves the stored copy, so a later init restores it. requestKey posts an empty form
 * and saves the UTF-8 data on success.
 */
package security;

import android.text.TextUtils;

import com.base.model.proto.ApiResultProto;

import java.util.HashMap;

import network.NetworkApi;
import prefs.Preferences;
import request.RequestObserver;

/**
 * The secondary public key the server hands out (api/proto/v5/security/key), kept for the session.
 */
public class SecondaryKeyManager {
    private static final String KEY = "secondary_key";
    private static final SecondaryKeyManager instance = new SecondaryKeyManager();
    private String key;

    public static SecondaryKeyManager getInstance() {
        return instance;
    }

    public void init() {
        if (TextUtils.isEmpty(key)) {
            key = Preferences.getInstance().getString(KEY, null);
        }
    }

    public void reset() {
        key = null;
    }

    public String getKey() {
        return key;
    }

    public void requestKey(RequestObserver<ApiResultProto.ApiResult> observer) {
        HashMap<String, String> params = new HashMap<>();
        // Without a scheduler, the request and both observer calls run on the thread that calls
        // requestKey.
        NetworkApi.getInstance().postProtoForm("api/proto/v5/security/key", null, params)
                .subscribe(result -> {
                    // A non-zero code or empty data counts as failure, and the server message
                    // becomes the exception text. The boolean returned by onError is ignored on
                    // both error paths.
                    if (result.getCode() != 0 || result.getData().isEmpty()) {
                        observer.onError(new IllegalStateException(result.getMsg()));
                        return;
                    }
                    // Both copies are updated before onSuccess, so the observer can already read
                    // the new key through getKey.
                    key = result.getData().toStringUtf8();
                    Preferences.getInstance().putString(KEY, key);
                    observer.onSuccess(result);
                }, observer::onError);
    }
}
