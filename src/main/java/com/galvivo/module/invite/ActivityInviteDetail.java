/*
 * Invite detail activity whose whole content is one text view built in code with the screen's
 * title. start launches it from an existing activity, so no new-task flag is needed.
 */
package com.galvivo.module.invite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The invite detail screen. Its page is not in this tree: it only says which screen it is; back
 * closes it.
 */
public class ActivityInviteDetail extends Activity {
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ActivityInviteDetail.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("邀请明细");
        setContentView(text);
    }
}
