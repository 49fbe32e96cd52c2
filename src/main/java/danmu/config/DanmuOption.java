/*
 * Builds RxJava Flowables for the danmaku calls of NetworkApi, each wrapped by timed with the
 * timeout given at construction. The local list is decoded through BaseResp into DanmuEntry
 * objects. A third-party list comes back as raw text, and sending posts a form whose reply is
 * wrapped in BaseResp.
 */
package danmu.config;

import com.galvivo.request.net.data.BaseResp;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.net.RequestBuilder;
import danmu.model.DanmuEntry;
import io.reactivex.Flowable;
import network.NetworkApi;

/**
 * The danmaku API: a video's danmaku list, a third-party list by its address, and sending one.
 * Calls time out after the service's timeout (none for 0).
 */
public class DanmuOption {
    /**
     * Zero or a negative value means no timeout is applied.
     */
    private final int timeoutSeconds;

    public DanmuOption(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    private <T> Flowable<T> timed(Flowable<T> call) {
        // The timeout makes the Flowable fail with a TimeoutException if the reply does not arrive
        // within the given number of seconds.
        return timeoutSeconds > 0 ? call.timeout(timeoutSeconds, TimeUnit.SECONDS) : call;
    }

    /** The list of a movie's danmaku between two times: movieId, movieKey, danmuStart, danmuEnd. */
    public Flowable<ArrayList<DanmuEntry>> fetchLocalDanmu(HashMap<String, Object> params) {
        // The anonymous TypeToken subclass keeps the generic element type, so getData can build a
        // typed ArrayList.
        return timed(NetworkApi.getInstance().request("api/v3/danmu/list", RequestBuilder.build(params), null)
                .map(json -> new BaseResp(json).getData(new TypeToken<ArrayList<DanmuEntry>>() {}.getType())));
    }

    public Flowable<String> fetchThirdParty(String url, HashMap<String, String> headers, HashMap<String, Object> params) {
        // The response is passed on as raw text, since its format is not known here.
        return timed(NetworkApi.getInstance().request(url, RequestBuilder.build(params), headers));
    }

    public Flowable<BaseResp> send(Map<String, String> form) {
        // Posts the form and wraps the raw reply in BaseResp.
        return timed(NetworkApi.getInstance().postForm("api/v3/danmu/send", null, form).map(BaseResp::new));
    }
}
