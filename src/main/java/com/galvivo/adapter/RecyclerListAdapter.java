/*
 * Lays out positions as header, then items, then footer, and maps each position to a view type.
 * The header and footer use reserved types at the bottom of the int range, apart from the card
 * types. Item views come from ItemTypes when it is set, otherwise from the card factory, and are
 * bound to the item's data. The footer's look follows loadState, and a tap on it asks the
 * load-more listener for a page only while more can be loaded or the last load failed.
 */
package com.galvivo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvivo.adapter.core.AbsCardFactory;
import com.galvivo.adapter.core.AbsCardItemView;
import com.galvivo.adapter.core.AbsCardType;
import com.galvivo.adapter.core.AdapterItem;
import com.galvivo.adapter.core.CardItemData;
import com.galvivo.base.IBaseListInterface;
import com.tjjiangh.android.R;

import java.util.ArrayList;
import java.util.List;

import support.ItemTypes;

/**
 * The adapter of a paged card list: an optional header, one card per item made by the card
 * factory, and an optional footer that shows the load-more state and asks for the next page when
 * tapped. With ItemTypes set, each item's view comes from them instead of cards.
 */
public class RecyclerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Integer.MIN_VALUE and the next value are reserved; an item type equal to either would be
     * treated as the header or the footer.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    /** The footer's states: more to load, no more, hidden, the last page failed. */
    public enum ELoadState {
        READY, EMPTY, GONE, FAILED
    }

    public interface OnLoadMoreListener {
        void loadMore();
    }

    private final Context context;
    private final List<CardItemData> items = new ArrayList<>();
    private AbsCardFactory<?, ? extends AbsCardType<?>> cardFactory;
    private IBaseListInterface listInterface;
    private OnLoadMoreListener loadMoreListener;
    private View headerView;
    private View footerView;
    private ELoadState loadState = ELoadState.GONE;
    private ItemTypes itemTypes;

    public RecyclerListAdapter(Context context) {
        this.context = context;
    }

    public void setCardFactory(AbsCardFactory<?, ? extends AbsCardType<?>> cardFactory) {
        this.cardFactory = cardFactory;
    }

    public void setItemTypes(ItemTypes itemTypes) {
        this.itemTypes = itemTypes;
    }

    /** Adds the items after those already shown. */
    public void setItems(List<AdapterItem> newItems) {
        // The insert position counts the header, so with a header and 10 items the new items start
        // at position 11.
        int start = headerCount() + items.size();
        for (AdapterItem item : newItems) {
            items.add(new CardItemData(item.getViewType(), item.getData()));
        }
        notifyItemRangeInserted(start, newItems.size());
    }

    public void setListInterface(IBaseListInterface listInterface) {
        this.listInterface = listInterface;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /** A null header adds nothing. */
    public void addHeaderView(RecyclerView.LayoutManager layoutManager, View header) {
        // Only one header is kept, so a second call replaces the first.
        headerView = header;
        spanFullWidth(layoutManager);
        notifyDataSetChanged();
    }

    public void addFooterView(RecyclerView.LayoutManager layoutManager, RecyclerView recyclerView, View footer) {
        footerView = footer;
        footer.setOnClickListener(v -> {
            // Taps in the READY or FAILED state ask for the next page; taps in EMPTY or GONE are
            // ignored.
            if ((loadState == ELoadState.READY || loadState == ELoadState.FAILED) && loadMoreListener != null) {
                loadMoreListener.loadMore();
            }
        });
        spanFullWidth(layoutManager);
        notifyDataSetChanged();
    }

    /** In a grid, the header and the footer take a whole row. */
    private void spanFullWidth(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    // The header and footer take every span and items take one each, so a 3-span
                    // grid fits three items per row.
                    return type == TYPE_HEADER || type == TYPE_FOOTER ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    public void setLoadState(ELoadState state) {
        loadState = state;
        if (footerView != null) {
            // The footer is always the last position, so only that position is rebound.
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public ELoadState getLoadState() {
        return loadState;
    }

    public List<CardItemData> getItems() {
        return items;
    }

    public void replaceItems(List<CardItemData> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void appendItems(List<CardItemData> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    /** Empties the list; the caller notifies. */
    public void clearItems() {
        items.clear();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // For example, a header, 5 items and a footer give a count of 7.
        return headerCount() + items.size() + (footerView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        int index = position - headerCount();
        // Positions past the items can only be the footer, since getItemCount counts it only when
        // it is set.
        return index < items.size() ? items.get(index).getType() : TYPE_FOOTER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_HEADER) {
            // The header and footer hand out the single view they were given, not a new view each
            // time.
            view = headerView;
        } else if (viewType == TYPE_FOOTER) {
            view = footerView;
        } else if (itemTypes != null) {
            view = itemTypes.createView(context, parent, viewType);
        } else {
            view = cardFactory.createCardView(context, viewType);
        }
        // A view still inside another parent is detached first, since adding a view that already
        // has a parent throws IllegalStateException.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Every view becomes match-parent wide and wrap-content tall, replacing whatever layout
        // params it had.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_FOOTER) {
            bindFooter(holder.itemView);
        } else if (type != TYPE_HEADER) {
            // The item index leaves out the header, so with a header, position 1 binds item 0.
            int index = position - headerCount();
            CardItemData item = items.get(index);
            if (itemTypes != null) {
                itemTypes.bind(holder.itemView, item.getData());
                // With ItemTypes set, the card binding and the onBindItem hook are both skipped.
                return;
            }
            // Without ItemTypes, each item view must be an AbsCardItemView, as the card factory
            // makes them.
            AbsCardItemView card = (AbsCardItemView) holder.itemView;
            card.bindData(item, index);
            if (listInterface != null) {
                // The hook receives the item index, not the adapter position.
                listInterface.onBindItem(index, item, card);
            }
        }
    }

    private void bindFooter(View footer) {
        // GONE collapses the footer to zero height instead of removing it, so the position count
        // stays the same.
        footer.getLayoutParams().height = loadState == ELoadState.GONE ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        if (footer instanceof TextView) {
            // Every state other than READY and FAILED shows the empty text; GONE sets it too, even
            // though the footer then has no height.
            int text = loadState == ELoadState.READY ? R.string.list_footer_ready
                    : loadState == ELoadState.FAILED ? R.string.list_footer_failed : R.string.list_footer_empty;
            ((TextView) footer).setText(text);
        }
    }
}
