/*
 * Wraps one shared OkHttpClient, with 10 s connect and 15 s read timeouts, behind deferred RxJava
 * Flowables. Every call builds its request in newRequest, which adds the stored token and the
 * caller's headers. It resolves the path with url against the configured server address and runs
 * it through execute, which turns a non-2xx status into an IOException. request and postForm give
 * the body as text, while postProtoForm and postProtoBody parse its bytes as an ApiResult. Nothing
 * is sent until subscription, each subscription sends the request again, and it runs on whatever
 * thread subscribes.
 */
package network;

import android.text.TextUtils;

import com.base.model.proto.ApiResultProto;
import com.galvivo.engineer.EngineerConfig;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import account.TokenManager;
import io.reactivex.Flowable;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The API client: JSON answers as text, proto answers as an ApiResult. Paths are relative to the
 * server address of the engineer settings; the login token goes in the "token" header.
 */
public class NetworkApi {
    /**
     * The single instance every getter returns, so all callers share one client and its connection
     * pool.
     */
    private static final NetworkApi instance = new NetworkApi();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    public static NetworkApi getInstance() {
        return instance;
    }

    /** The client of the proto APIs. */
    public static NetworkApi getProtoInstance() {
        return instance;
    }

    /** The client of the v2 proto APIs; one client serves both. */
    public static NetworkApi getProtoV2Instance() {
        return instance;
    }

    /** The client of the chat room list; the flag is not read, one client serves it. */
    public static NetworkApi getRoomApi(boolean proto) {
        return instance;
    }

    /** A page of chat rooms; the body is a ChatRoomProto.ChatRoomReq. */
    public Flowable<ApiResultProto.ApiResult> postRoomList(RequestBody body) {
        // Passes no extra headers, so only the token header is added.
        return postProtoBody("api/proto/v5/room/list", null, body);
    }

    public OkHttpClient getClient() {
        return client;
    }

    /** The absolute URL of an API path. */
    public static HttpUrl url(String path) {
        // load() is called every time a URL is built, so whatever server address it returns at
        // that moment is used.
        String base = EngineerConfig.load().serverUrl;
        // Without a trailing slash, resolve would replace the last segment of the base path, so a
        // base ending in /app would lose /app.
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        // A leading slash would make resolve start from the host root and drop the base path.
        // Stripping it means "/v1/x" and "v1/x" give the same URL.
        return HttpUrl.get(base).resolve(path.startsWith("/") ? path.substring(1) : path);
    }

    public Flowable<String> request(String url, Map<String, String> query, Map<String, String> header) {
        // fromCallable defers the work until subscription. An exception thrown inside reaches the
        // subscriber through onError.
        return Flowable.fromCallable(() -> {
            // The path is resolved first, so query parameters are encoded onto the absolute URL.
            HttpUrl.Builder builder = url(url).newBuilder();
            if (query != null) {
                for (Map.Entry<String, String> e : query.entrySet()) {
                    builder.addQueryParameter(e.getKey(), e.getValue());
                }
            }
            // string() reads the whole body into memory and closes it.
            return execute(newRequest(header).url(builder.build()).get().build()).string();
        });
    }

    public Flowable<String> postForm(String url, Map<String, String> header, Map<String, String> params) {
        return Flowable.fromCallable(() -> execute(newRequest(header).url(url(url)).post(form(params)).build()).string());
    }

    public Flowable<ApiResultProto.ApiResult> postProtoForm(String url, Map<String, String> header, Map<String, String> params) {
        return postProtoBody(url, header, form(params));
    }

    public Flowable<ApiResultProto.ApiResult> postProtoBody(String url, Map<String, String> header, RequestBody body) {
        // bytes() reads and closes the body. A body that is not a valid ApiResult makes parseFrom
        // throw, and the subscriber gets that through onError.
        return Flowable.fromCallable(() -> ApiResultProto.ApiResult.parseFrom(
                execute(newRequest(header).url(url(url)).post(body).build()).bytes()));
    }

    private static RequestBody form(Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // A null value is sent as an empty field rather than dropped, so the key still
                // reaches the server.
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        return form.build();
    }

    private static Request.Builder newRequest(Map<String, String> header) {
        Request.Builder builder = new Request.Builder();
        String token = TokenManager.getInstance().getToken();
        // No token header is sent when the stored token is null or empty.
        if (!TextUtils.isEmpty(token)) {
            // header() replaces any value of the same name, and the caller's headers are set
            // afterwards. A caller-supplied "token" header therefore overrides the stored one.
            builder.header("token", token);
        }
        if (header != null) {
            for (Map.Entry<String, String> e : header.entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
        }
        return builder;
    }

    /**
     * Runs the call synchronously on the current thread. It is reached only from inside
     * fromCallable, so it runs on the thread where the Flowable is subscribed.
     */
    private okhttp3.ResponseBody execute(Request request) throws IOException {
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            // Closing frees the connection. The status code stays readable afterwards because it
            // belongs to the response object, not the body.
            response.close();
            throw new IOException("HTTP " + response.code() + " " + request.url());
        }
        // The caller owns the returned body and must consume or close it; string() and bytes()
        // above do both.
        return response.body();
    }
}
