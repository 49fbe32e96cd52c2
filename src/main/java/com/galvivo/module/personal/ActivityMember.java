/*
 * Launches the member screen and hosts FragmentMember as the activity's full content view.
 */
package com.galvivo.module.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.galvivo.module.FragmentMember;

/**
 * The member page on a screen of its own.
 */
public class ActivityMember extends FragmentActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityMember.class);
        // Starting an activity from a non-activity context, such as the application, needs a new
        // task or Android throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on re-creation, since the fragment manager restores the earlier fragment; adding
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentMember()).commit();
        }
    }
}
