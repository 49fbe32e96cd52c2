/*
 * Supplies a non-null list item view for a given position.
 */
package app.list;

import com.galvivo.views.list_view.AbsListItemView;

import org.jetbrains.annotations.NotNull;

public interface ItemViewProvider {
    @NotNull
    AbsListItemView createItemView(final int position);
}
