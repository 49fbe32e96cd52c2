/*
 * Shows a single text view with the room id from its intent, or -1 when the extra is missing.
 */
package support;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The live room screen. Its page is not in this tree: it only says which room it is; back closes
 * it.
 */
public class RoomActivity extends Activity {
    /**
     * Package-private extra key, set by RoomNavigator and read in onCreate.
     */
    static final String ROOM_ID = "roomId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("直播间 " + getIntent().getIntExtra(ROOM_ID, -1));
        setContentView(text);
    }
}
