/*
 * Holds the Application in a static field and tracks the foreground activity through lifecycle
 * callbacks. init must run before any getter, since the getters dereference sContext and throw
 * NullPointerException otherwise. The activity is held weakly so that a finished activity can be
 * collected, which means getCurrentActivity may return null.
 */
package chat.net;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * The application context and the activity in front, set up once by the Application.
 */
public class AppContext {
    public static Application sContext;
    private static WeakReference<Activity> currentActivity;

    public static void init(Application application) {
        sContext = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                // Set on creation as well as on resume, so an activity is visible here before it
                // first resumes.
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clears only when the destroyed activity is the tracked one; destroying an older
                // activity in the background leaves the current one in place.
                if (currentActivity != null && currentActivity.get() == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    public static Context getContext() {
        return sContext;
    }

    public static Application getApplication() {
        return sContext;
    }

    public static String getPackageName() {
        return sContext.getPackageName();
    }

    public static Activity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    public static Resources getResources() {
        return sContext.getResources();
    }

    public static int getColor(int colorRes) {
        // Context.getColor needs API level 23 or newer.
        return sContext.getColor(colorRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return sContext.getDrawable(drawableRes);
    }
}
