/*
 * Handler bound to a given Looper that passes each non-null message to a listener reachable only
 * through a WeakReference; once the listener has been collected, messages are dropped.
 */
package app.download.support;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakMessageHandler extends Handler {

	public interface MessageListener {
		void onMessage(Message msg);
	}

	WeakReference<MessageListener> listenerRef;

	public WeakMessageHandler(Looper looper, MessageListener listener) {
		super(looper);
		listenerRef = new WeakReference<>(listener);
	}

	@Override
	public void handleMessage(Message msg) {
		MessageListener listener = listenerRef.get();
		if (listener != null && msg != null){
			listener.onMessage(msg);
		}
	}
}
