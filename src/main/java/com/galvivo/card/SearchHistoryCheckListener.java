/*
 * Passes toggle events on to the search history card. Along with the new selected state, it adds
 * the ToggleView fixed at construction, so the handler gets the toggle that changed.
 */
package com.galvivo.card;

import com.galvivo.views.ToggleView;

public final class SearchHistoryCheckListener implements ToggleView.OnToggleListener {
    public final SearchHistoryCardImpl cardImpl;
    public final ToggleView toggleView;

    public SearchHistoryCheckListener(SearchHistoryCardImpl cardImpl, ToggleView toggleView) {
        this.cardImpl = cardImpl;
        this.toggleView = toggleView;
    }

    @Override
    public final void onToggle(boolean isSelected) {
        SearchHistoryCardImpl.onHistoryToggled(this.cardImpl, this.toggleView, isSelected);
    }
}
