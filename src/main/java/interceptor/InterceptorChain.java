/*
 * Runs a fixed, ordered list of handlers on one event, starting each only after the previous one
 * calls its ChainCallback, then notifies the caller. A single shared instance is created lazily.
 */
package interceptor;

import com.ss.android.socialbase.downloader.h.b;

import java.util.ArrayList;
import java.util.List;

import chain.ChainCallback;
import chain.ChainHandler;

public class InterceptorChain  implements ChainHandler {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built chain to other
     * threads.
     */
    private static volatile  InterceptorChain instance;
    private List<ChainHandler> handlers;

    private InterceptorChain() {
        handlers = new ArrayList<>();
        handlers.add(new InfoApplyHandler());
        handlers.add(new ActivityDelegateHandler());
    }


    public static InterceptorChain getInstance() {
        if (instance == null) {
            synchronized (InterceptorChain.class) {
                if (instance == null) {
                    instance = new InterceptorChain();
                }
            }
        }
        return instance;
    }


    private void runHandler(b event, int index, ChainCallback callback) {
        // With two handlers: index 0 runs InfoApplyHandler, and its onComplete calls index 1,
        // ActivityDelegateHandler. That handler's onComplete reaches index 2, which equals size,
        // and fires the outer callback. A handler that never completes halts the chain.
        if (index != handlers.size() && index >= 0) {
            //刚开始index为0，获取0位置的handler，开始process处理
            handlers.get(index).process(event, new ChainCallback() {
                @Override
                public void onComplete() {
                    //执行后，index+1，即下一位置的handler
                    runHandler(event, index + 1, callback);
                }
            });
        } else {
            //处理完所有事件后，回调最上层的ChainCallback，该callback由调用方传入
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    @Override
    public void process(b event, ChainCallback callback) {
        if (event == null || handlers.size() == 0) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }
        runHandler(event, 0, callback);
    }
}
