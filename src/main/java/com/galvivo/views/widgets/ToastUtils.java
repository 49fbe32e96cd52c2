/*
 * Shows short toasts with the application context, passing the work to MainThreadHandler's
 * runOrPost; showToast on the singleton only forwards to the static show.
 */
package com.galvivo.views.widgets;

import android.widget.Toast;

import chat.net.AppContext;
import chat.task.MainThreadHandler;

/**
 * Short toasts from any thread.
 */
public class ToastUtils {
    private static final ToastUtils instance = new ToastUtils();

    public static ToastUtils getInstance() {
        return instance;
    }

    public static void show(String text) {
        MainThreadHandler.getInstance().runOrPost(() -> Toast.makeText(AppContext.getContext(), text, Toast.LENGTH_SHORT).show());
    }

    public void showToast(String text) {
        show(text);
    }
}
