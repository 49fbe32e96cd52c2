/*
 * A plain EditText subclass with the XML constructor, giving EmojiHostLayout a concrete type to
 * type into.
 */
package com.galvivo.chat.view.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The chat's text box, into which the emoji menu types.
 */
public class EmojiconEditText extends EditText {
    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
