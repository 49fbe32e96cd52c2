/*
 * Singleton that binds to one service in another package and forwards events to it. sendEvent
 * stamps each event and sends it at once when service is set. Otherwise it calls bind and queues
 * the event in pendingEvents. onServiceConnected later stores the proxy and calls flushPending to
 * drain the queue. The action and package names are static and decoded from the SDK settings on
 * the first bind. Shared state is changed under lock in sendEvent and the connection callbacks,
 * but bind and unbind take no lock themselves.
 */
package app.ipc2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import com.bytedance.sdk.component.utils.mq;
import com.ss.android.downloadlib.d.d.hc;

import java.util.ArrayList;
import java.util.List;

import app.config2.DownloadSdkConfig;

import app.core.AdManager;

import org.json.JSONObject;

public class ServiceBridge {
    private static volatile ServiceBridge instance;
    private static String servicePackage = "";  // 注册服务所在的包名
    private static String serviceAction = "";  // 服务的 intent-filter
    private static String ownPackageName = "";  // 宿主应用的包名

    private Context appContext;
    public RemoteEventService service;
    private boolean enabled = true;
    private boolean foreground = false;
    /**
     * Checked by sendEvent and bind so that no second bindService is started, and reset to false
     * by both connection callbacks.
     */
    private volatile boolean binding = false;
    /**
     * Holds events accepted before a service is available, in arrival order.
     */
    private final List<Pair<hc, EventCallback>> pendingEvents = new ArrayList<>();
    public final List<Object> listeners = new ArrayList<>();
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            synchronized (lock) {
                setBinding(false);
                service = RemoteEventService.Stub.asInterface(iBinder);
                // Queued events go out while the lock is still held, so a concurrent sendEvent
                // waits and cannot overtake them.
                flushPending();
                for (Object listener : listeners) {
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            synchronized (lock) {
                setBinding(false);
                service = null;
                for (Object listener : listeners) {
                }
            }
        }
    };
    private String defaultTag= "";
    public final Object lock = new Object();

    private ServiceBridge() {
    }

    public static ServiceBridge getInstance() {
        if (instance == null)
            synchronized (ServiceBridge.class) {
                if (instance == null)
                    instance = new ServiceBridge();
            }
        return instance;
    }

    /**
     * Expects service to be non-null, and callers in this class hold lock. A RemoteException on
     * one event is only logged, the remaining events are still sent, and the queue is emptied
     * after the loop.
     */
    public void flushPending() {
        for (Pair<hc, EventCallback> item : pendingEvents) {
            try {
                service.sendEvent(item.first, item.second);
            } catch (RemoteException e) {
                mq.d(e);
            }
        }
        pendingEvents.clear();
    }

    public boolean isBinding() {
        return binding;
    }

    public Intent buildServiceIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(serviceAction);

        final List<ResolveInfo> results = context.getPackageManager().queryIntentServices(intent, 0);
        // Zero matches and several matches both give null, so binding only proceeds when exactly
        // one service answers the action.
        if (results == null || results.size() != 1) {
            return null;
        }
        final ResolveInfo service = results.iterator().next();
        final String packageName = service.serviceInfo.packageName;
        final String className = service.serviceInfo.name;
        // Only bind when the single resolved service belongs to the expected package
        if (servicePackage.equals(packageName)) {
            final ComponentName component = new ComponentName(packageName, className);
            // The copy keeps the action and adds an explicit component, because bindService does
            // not accept implicit intents.
            Intent explicitIntent = new Intent(intent);
            explicitIntent.setComponent(component);
            return explicitIntent;
        }
        return null;
    }

    public void setBinding(boolean binding) {
        this.binding = binding;
    }

    public void sendEvent(hc event, EventCallback callback) {
        synchronized (lock) {
            event.OooO0oO = ownPackageName;
            if (TextUtils.isEmpty(event.OooO0oo)) {
                // OooO0oo is overwritten only when it is blank, and a value the caller set is
                // kept.
                event.OooO0oo = defaultTag;
            }
            if (null == service) {
                if (!isBinding()) {
                    // If bind returns false, the event is dropped rather than queued.
                    final boolean bound = bind(appContext, foreground);
                    if (bound) {
                        pendingEvents.add(Pair.create(event,callback));
                    }
                } else {
                    pendingEvents.add(Pair.create(event,callback));
                }
            } else {
                try {
                    // A RemoteException is logged and not rethrown, so callers of sendEvent never
                    // see it.
                    service.sendEvent(event, callback);
                } catch (RemoteException e) {
                    mq.d(e);
                }
            }
        }
    }

    /**
     * Returns true without binding when context is null or a service or bind is already present.
     * Returns false when no single matching service resolves. Otherwise it returns the result of
     * bindService.
     */
    public boolean bind(Context context, boolean isForeground) {
        if (TextUtils.isEmpty(serviceAction)) {
            // Service coordinates are stored encoded in the settings
            JSONObject settings = DownloadSdkConfig.getSettings();

            String s = settings.optString("s");
            serviceAction = AdManager.decode(settings.optString("q"), s);
            servicePackage = AdManager.decode(settings.optString("u"), s);
            ownPackageName = AdManager.decode(settings.optString("w"), s);
        }
        foreground = isForeground;
        if (context != null) {
            appContext = context.getApplicationContext();
            if (TextUtils.isEmpty(ownPackageName)) {
                // Falls back to this app's package name when the decoded value is blank.
                ownPackageName = appContext.getPackageName();
            }
            if (null == service && !isBinding()) {
                Intent intent = buildServiceIntent(context);
                if (intent == null) {
                    return false;
                }
                // BIND_AUTO_CREATE starts the service if it is not running, and
                // BIND_WAIVE_PRIORITY keeps the binding from raising the remote process's
                // priority.
                return appContext.bindService(intent, connection, Context.BIND_AUTO_CREATE | Context.BIND_WAIVE_PRIORITY);
            }
        }
        return true;
    }

    public void unbind() {
        if (null != service) {
            // Only unbinds once a service has been delivered, while listeners and pending events
            // are cleared in every case.
            appContext.unbindService(connection);
            service = null;
        }
        listeners.clear();
        pendingEvents.clear();
    }
}
