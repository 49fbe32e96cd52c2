/*
 * Starts LoginActivity from any context.
 */
package core;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the login screen.
 */
public class LoginNavigator {
    public static void openLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Starting an activity from a context that is not an activity, such as the application,
        // requires FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
