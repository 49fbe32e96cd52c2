/*
 * Supplies a transformer for compose() that runs upstream work, such as NetworkApi's deferred
 * requests, on the IO scheduler. Results are then delivered on the Android main thread.
 */
package network;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests run on the IO pool and answer on the main thread.
 */
public class RxSchedulers {
    public static <T> FlowableTransformer<T, T> ioToMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
