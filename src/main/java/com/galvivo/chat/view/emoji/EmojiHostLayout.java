/*
 * Builds an eight-column grid with one tappable TextView for each string in the chat_emojis array,
 * and this layout handles every click. setEditText must be called before any tap, because onClick
 * writes into that box.
 */
package com.galvivo.chat.view.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.tjjiangh.android.R;

/**
 * The emoji menu: a grid of emoji; a tap types one into the text box at its cursor.
 */
public class EmojiHostLayout extends GridLayout implements View.OnClickListener {
    private EmojiconEditText editText;

    public EmojiHostLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(8);
        for (String emoji : getResources().getStringArray(R.array.chat_emojis)) {
            TextView item = new TextView(context);
            item.setText(emoji);
            item.setTextSize(24);
            item.setPadding(12, 12, 12, 12);
            item.setOnClickListener(this);
            addView(item);
        }
    }

    public void setEditText(EmojiconEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View view) {
        // A selection of -1 is clamped to 0. min and max put the ends in order, so a backward
        // selection from 5 to 2 is replaced as 2 to 5, and an empty selection inserts at the
        // cursor.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        editText.getText().replace(Math.min(start, end), Math.max(start, end), ((TextView) view).getText());
    }
}
