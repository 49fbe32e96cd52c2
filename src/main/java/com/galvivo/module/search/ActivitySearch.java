/*
 * Search activity whose content is one text view showing the search_title string. start launches
 * it with a plain intent.
 */
package com.galvivo.module.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.tjjiangh.android.R;

/**
 * The search screen. Its page is not in this tree: it only says which screen it is; back closes it.
 */
public class ActivitySearch extends Activity {

    /**
     * Unlike ActivityMember.start, this adds no new-task flag for non-activity contexts.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivitySearch.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(R.string.search_title);
        setContentView(text);
    }
}
