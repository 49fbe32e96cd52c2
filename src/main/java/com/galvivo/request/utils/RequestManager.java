/*
 * Issues one-shot requests through NetworkApi and hands their raw JSON to a RequestCallback. Each
 * public method builds a Flowable of the answer text and passes it to deliver. deliver moves the
 * work to an io thread, observes on the main thread and wraps the text in a BaseResp. The shared
 * instance keeps no state between calls.
 */
package com.galvivo.request.utils;

import com.galvivo.request.net.data.BaseResp;

import java.util.Map;

import io.reactivex.Flowable;

import chat.net.ApiSubscriber;
import network.NetworkApi;
import network.RxSchedulers;

/**
 * The app's single requests that answer to a RequestCallback.
 */
public class RequestManager {
    private static final RequestManager instance = new RequestManager();

    public static RequestManager getInstance() {
        return instance;
    }

    /** The rankings of the ranking tab: a list of ConfigRanking. */
    public void getRankingConfig(Map<String, String> headers, final RequestCallback<BaseResp> callback) {
        deliver(NetworkApi.getInstance().request("api/v3/rank/config", null, headers), callback);
    }

    /** The filter rows of a category list's params: a map of param name to its choices. */
    public void getFilterOptions(Map<String, String> params, final RequestCallback<BaseResp> callback) {
        deliver(NetworkApi.getInstance().postForm("api/v3/drama/filterOptions", null, params), callback);
    }

    /** Hands the answer on the main thread to the callback as a BaseResp, or the failure. */
    private static void deliver(Flowable<String> answer, final RequestCallback<BaseResp> callback) {
        // ioToMain is applied before subscribe, so both callback calls arrive on the main thread
        // as RequestCallback promises, and nothing is sent until subscribe runs.
        answer.compose(RxSchedulers.ioToMain())
                .subscribe(new ApiSubscriber<String>() {
                    @Override
                    public void onResponse(String json) {
                        callback.onSuccess(new BaseResp(json));
                    }

                    @Override
                    public boolean onFailure(Throwable t) {
                        callback.onError(t);
                        return true;
                    }
                });
    }
}
