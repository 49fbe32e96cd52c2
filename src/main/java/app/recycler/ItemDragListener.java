/*
 * Callbacks for RecyclerView item dragging: clearing a view, drawing a child, binding items.
 */
package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemDragListener<T> {
    void onClearView();

    void onChildDraw(RecyclerView.ViewHolder viewHolder, float f, int width);

    void onItemBind(RecyclerView.ViewHolder viewHolder, T item, int adapterPosition);
}
