/*
 * Adds no behaviour to StatefulLayout. It only provides the code and XML constructors, so skinned
 * pages can put this distinct type at their root.
 */
package com.galvivo.feature.skin.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.galvivo.views.StatefulLayout;

/**
 * The StatefulLayout at the root of a skinned page; the page sets its background from the skin
 * (chat.net.PageBackground.applyPageBackground).
 */
public class SkinStatefulLayout extends StatefulLayout {

    public SkinStatefulLayout(Context context) {
        super(context);
    }

    public SkinStatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
