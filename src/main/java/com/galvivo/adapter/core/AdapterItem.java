/*
 * Plain holder that pairs a row's view type, 0 until set, with untyped data that the reader must
 * cast.
 */
package com.galvivo.adapter.core;

/**
 * One row of a RecyclerListAdapter: its view type and the data it shows.
 */
public class AdapterItem {
    private int viewType;
    private Object data;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
