/*
 * Keeps one lazily created TextView built on the application context, so it can outlive any
 * activity. canShow treats the overlay permission as granted below API level M and otherwise asks
 * Settings. hide removes the view from the window manager only while it is attached.
 */
package com.galvivo.engineer;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.TextView;

import chat.net.AppContext;

/**
 * The floating network-log window. It is drawn over other windows, so it can show only with the
 * overlay permission.
 */
public class LoggerView extends TextView {
    private static LoggerView instance;

    private LoggerView(Context context) {
        super(context);
    }

    public static LoggerView getInstance() {
        if (instance == null) {
            instance = new LoggerView(AppContext.getContext());
        }
        return instance;
    }

    public boolean canShow(Activity activity) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity);
    }

    public static void hide() {
        if (instance != null && instance.isAttachedToWindow()) {
            ((WindowManager) instance.getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(instance);
        }
    }
}
