/*
 * Carries one list item to its card: the type picks the card, and the data and optional extra fill
 * it. Checked, enabled and tagId keep per-item state on the item rather than on the card view.
 */
package com.galvivo.adapter.core;

import androidx.annotation.NonNull;

/**
 * One item of a card list: its card type, the data the card shows and an optional extra.
 */
public class CardItemData {
    private final int type;
    private Object data;
    private final Object extra;
    private int tagId;
    private boolean checked;
    /**
     * Public, and also behind its getter and setter; true by default.
     */
    public boolean enabled = true;

    /**
     * Type 0 and no extra.
     */
    public CardItemData(Object data) {
        this(0, data, null);
    }

    public CardItemData(int type, Object data) {
        this(type, data, null);
    }

    public CardItemData(int type, Object data, Object extra) {
        this.type = type;
        this.data = data;
        this.extra = extra;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * The cast is unchecked, so a wrong target type fails with ClassCastException at the caller's
     * assignment, not here; a null extra comes back as null.
     */
    @SuppressWarnings("unchecked")
    public <T> T getExtra() {
        return (T) extra;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @NonNull
    @Override
    public String toString() {
        // Extra, checked and enabled are left out.
        return "CardItemData{type=" + type + ", tagId=" + tagId + ", data=" + data + "}";
    }
}
