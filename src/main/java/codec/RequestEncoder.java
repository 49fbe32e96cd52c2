/*
 * Turns a parameter map into URL-encoded form text by writing an OkHttp FormBody into an in-memory
 * buffer, and wraps such text in a request body typed as a form.
 */
package codec;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * Puts request parameters into a form body: encodeQuery gives the URL-encoded text, toRequestBody
 * the body that carries it.
 */
public class RequestEncoder {
    private static final RequestEncoder instance = new RequestEncoder();
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded");

    public static RequestEncoder getInstance() {
        return instance;
    }

    public String encodeQuery(Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Null values become empty strings, which gives "key=" in the output.
            form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        Buffer buffer = new Buffer();
        try {
            form.build().writeTo(buffer);
        } catch (IOException e) {
            // The checked IOException from writeTo is rethrown unchecked, so callers need not
            // handle it.
            throw new IllegalStateException(e);
        }
        return buffer.readUtf8();
    }

    public RequestBody toRequestBody(String query) {
        // The text is sent as given, so it must already be encoded, as encodeQuery's output is.
        return RequestBody.create(FORM, query);
    }
}
