/*
 * Chain step that, when the event resolves to a completion event, passes that event's extra to the
 * event's b method. It then signals completion whenever a callback was given.
 */
package interceptor;

import com.ss.android.socialbase.downloader.h.b;

import resolver.DownloadModelResolver;

import model.DownloadCompletedEvent;

import chain.ChainHandler;
import chain.ChainCallback;

public class InfoApplyHandler  implements ChainHandler {
    @Override
    public void process(b event, ChainCallback callback) {
        if (event!=null){
            DownloadCompletedEvent completedEvent = DownloadModelResolver.getInstance().resolve(event);
            if (completedEvent!=null){
                event.b(completedEvent.getExtra());
            }

        }
        if (callback!=null){
            callback.onComplete();
        }
    }
}
