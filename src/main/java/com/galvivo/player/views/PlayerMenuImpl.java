/*
 * Fills four rows of the settings layout with tappable text options at inflation, each tied to an
 * event type and a value. A tap recolors its row so only the chosen option is accented, sends the
 * pair to the PlayerHolder given by setMenuListener and hides the panel. Without a holder the
 * choice is not sent, but the panel still closes.
 */
package com.galvivo.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvivo.base.BaseLayout;
import com.galvivo.player.PlayerHolder;
import com.galvivo.player.PlayerMenu;
import com.tjjiangh.android.R;

/**
 * The player's settings panel: render mode, scale (aspect ratio), speed and decode (play core).
 * A choice goes to the listener's onViewEvent and closes the panel, as does a tap beside it.
 */
public class PlayerMenuImpl extends BaseLayout implements PlayerMenu {
    private PlayerHolder listener;

    public PlayerMenuImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.player_menu;
    }

    @Override
    protected void initViews(View view) {
        // Catches taps on the panel's own background, outside every option; an option's own click
        // listener takes its taps, so they do not reach this one.
        setOnClickListener(v -> setMenuVisibility(false));
        addOptions(R.id.menu_render, 0, new String[]{"铺满", "适应"}, new Object[]{0, 1});
        addOptions(R.id.menu_scale, 1, new String[]{"默认", "16:9", "4:3"}, new Object[]{0, 1, 2});
        addOptions(R.id.menu_speed, 3, new String[]{"0.5X", "0.75X", "1.0X", "1.25X", "1.5X", "2.0X"},
                new Object[]{0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f});
        addOptions(R.id.menu_decode, 4, new String[]{"腾讯", "阿里", "IJK", "EXO", "系统"}, new Object[]{1, 2, 3, 4, 5});
    }

    /**
     * labels and values pair by index, so values needs at least as many entries as labels; the
     * padding is in pixels.
     */
    private void addOptions(int rowId, int eventType, String[] labels, Object[] values) {
        ViewGroup row = findViewById(rowId);
        for (int i = 0; i < labels.length; i++) {
            TextView option = new TextView(getContext());
            option.setText(labels[i]);
            option.setPadding(16, 12, 16, 12);
            option.setTextColor(getContext().getColor(R.color.player_text));
            Object value = values[i];
            option.setOnClickListener(v -> {
                // Every child of the row is cast to TextView, so a row must hold only these
                // options.
                for (int j = 0; j < row.getChildCount(); j++) {
                    ((TextView) row.getChildAt(j)).setTextColor(getContext().getColor(
                            row.getChildAt(j) == v ? R.color.player_accent : R.color.player_text));
                }
                if (listener != null) {
                    listener.onViewEvent(v, eventType, value);
                }
                setMenuVisibility(false);
            });
            row.addView(option);
        }
    }

    @Override
    public void setMenuListener(PlayerHolder listener) {
        this.listener = listener;
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
