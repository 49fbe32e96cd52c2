/*
 * Inflates item_task_card into itself once, at construction. bind() then only sets the name and
 * description text from the UserLevelsModel an item carries, so the same card can be bound again
 * to another item.
 */
package com.galvivo.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galvivo.adapter.core.CardItemData;
import com.galvivo.request.net.data.UserLevelsModel;
import com.tjjiangh.android.R;

/**
 * A member level card: the level's name and what it takes and gives.
 */
public class TaskItemCardImpl extends FrameLayout {
    private final TextView nameText;
    private final TextView descriptionText;

    public TaskItemCardImpl(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_task_card, this, true);
        nameText = findViewById(R.id.tv_name);
        descriptionText = findViewById(R.id.tv_desc);
    }

    public void bind(CardItemData item) {
        // The item's data must be a UserLevelsModel, or this cast throws ClassCastException.
        UserLevelsModel level = (UserLevelsModel) item.getData();
        nameText.setText(level.name);
        descriptionText.setText(level.description);
    }
}
