/*
 * A TextView subclass that adds no behaviour; it has only the constructor that inflation uses, so
 * it can be named in layouts.
 */
package com.galvivo.views.widgets.effect_text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The slogan text of the splash.
 */
public class EffectTextView extends TextView {
    public EffectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
