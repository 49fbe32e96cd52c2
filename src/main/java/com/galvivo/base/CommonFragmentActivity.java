/*
 * Opens any fragment by class name in a bare activity: open packs the class name, title and params
 * into an intent, and onCreate builds the fragment from that name and adds it as the whole
 * content.
 */
package com.galvivo.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A screen that shows one fragment, made by its class name, with the given params as its
 * arguments.
 */
public class CommonFragmentActivity extends FragmentActivity {
    private static final String VIEW_NAME = "viewName";
    private static final String PARAMS = "params";
    private static final String TITLE = "title";

    /** pluginName names the module that holds the view; in this build all views are the app's. */
    public static void open(Context context, String pluginName, String viewName, Bundle params) {
        open(context, pluginName, viewName, params, null);
    }

    /** As open, with the screen's title in the intent's "title". */
    public static void open(Context context, String pluginName, String viewName, Bundle params, String title) {
        Intent intent = new Intent(context, CommonFragmentActivity.class);
        intent.putExtra(VIEW_NAME, viewName);
        intent.putExtra(TITLE, title);
        intent.putExtra(PARAMS, params);
        // The params are also the intent's extras, where a fragment may read them ("baseParams").
        if (params != null) {
            intent.putExtras(params);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation the fragment manager restores the fragment itself, so adding it again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            // FragmentFactory builds the class through its no-argument constructor; an unknown
            // class name throws.
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra(VIEW_NAME));
            // The same params bundle, which may be null, becomes the fragment's arguments.
            fragment.setArguments(getIntent().getBundleExtra(PARAMS));
            // android.R.id.content is the activity's root content frame, so no layout of its own
            // is set.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
