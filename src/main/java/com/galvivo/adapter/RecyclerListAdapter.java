package com.galvivo.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galvivo.adapter.core.AdapterItem;

import java.util.ArrayList;
import java.util.List;

import support.ItemTypes;

/**
 * A list of AdapterItems, each shown by the view its view type has in ItemTypes.
 */
public class RecyclerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<AdapterItem> items = new ArrayList<>();
    private ItemTypes itemTypes;

    public RecyclerListAdapter(Context context) {
        this.context = context;
    }

    public void setItemTypes(ItemTypes itemTypes) {
        this.itemTypes = itemTypes;
    }

    /** Adds the items after those already shown. */
    public void setItems(List<AdapterItem> newItems) {
        int start = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(itemTypes.createView(context, parent, viewType)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        itemTypes.bind(holder.itemView, items.get(position).getData());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
