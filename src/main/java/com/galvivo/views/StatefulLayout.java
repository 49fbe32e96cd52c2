package com.galvivo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame around a page's content in which its loading, empty and error states show.
 */
public class StatefulLayout extends FrameLayout {
    public StatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
