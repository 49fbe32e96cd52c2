/*
 * Starts RoomActivity with the room id as an extra.
 */
package support;

import android.content.Context;
import android.content.Intent;

/**
 * Opens a live room by its id.
 */
public class RoomNavigator {
    public static void openRoom(Context context, int roomId) {
        Intent intent = new Intent(context, RoomActivity.class);
        intent.putExtra(RoomActivity.ROOM_ID, roomId);
        // Starting an activity from a non-activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
