/*
 * Keeps each row's choices and each row's chosen option, both keyed by param name, and rebuilds
 * every row of TextViews from them after any change. setOptions replaces the rows and selects each
 * row's first choice. A tap goes through select, which records the choice, redraws and sends the
 * listener a copy of the selection. setSelectedFilters applies choices from outside without
 * notifying. Rows are drawn in the order of the map given to setOptions.
 */
package com.galvivo.views.filter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tjjiangh.android.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The filter bar of a category list: one row of choices per filter, keyed by the name of the
 * request param it sets. A tap selects the choice and tells the listener the new selection; the
 * float title names the selected choices that filter.
 */
public class FilterMenuBarViewN extends LinearLayout {

    public interface OnMenuListener {
        void onFilterChanged(Map<String, FilterOption> filters);
    }

    private final Map<String, List<FilterOption>> options = new LinkedHashMap<>();
    /**
     * Holds the very FilterOption objects found in options, because buildRows and select compare
     * choices by identity, not by value.
     */
    private final Map<String, FilterOption> selected = new LinkedHashMap<>();
    private OnMenuListener listener;
    private String floatTitle = "";
    private TextView floatTitleView;

    public FilterMenuBarViewN(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnMenuListener(OnMenuListener listener) {
        this.listener = listener;
    }

    /** The rows of choices; each row starts on its first choice. */
    public void setOptions(Map<String, List<FilterOption>> rows) {
        options.clear();
        options.putAll(rows);
        resetFilters();
    }

    /** Each row back on its first choice, without telling the listener. */
    public void resetFilters() {
        selected.clear();
        for (Map.Entry<String, List<FilterOption>> row : options.entrySet()) {
            // An empty row gets no entry in selected, so it shows no checked choice and adds
            // nothing to the title.
            if (!row.getValue().isEmpty()) {
                selected.put(row.getKey(), row.getValue().get(0));
            }
        }
        setFloatTitle(selected);
        buildRows();
    }

    /** Shows the given choices as selected; rows without one keep theirs. */
    public void setSelectedFilters(Map<String, FilterOption> filters) {
        if (filters == null) {
            return;
        }
        for (Map.Entry<String, FilterOption> e : filters.entrySet()) {
            List<FilterOption> row = options.get(e.getKey());
            if (row == null) {
                continue;
            }
            for (FilterOption option : row) {
                // Choices are matched by value, and then the row's own object is stored so the
                // identity checks still find it. A value that is not in the row leaves that row as
                // it was; if two choices share the value, the later one wins.
                if (TextUtils.equals(option.value, e.getValue().value)) {
                    selected.put(e.getKey(), option);
                }
            }
        }
        buildRows();
    }

    public void setFloatTitle(Map<String, FilterOption> filters) {
        List<String> names = new ArrayList<>();
        for (FilterOption option : filters.values()) {
            // Empty-valued choices are the "all" ones and stay out of the title. For example, rows
            // on "All" and "Action" give "Action", and rows on "Action" and "2020" give "Action ·
            // 2020".
            if (!TextUtils.isEmpty(option.value)) {
                names.add(option.name);
            }
        }
        floatTitle = TextUtils.join(" · ", names);
        if (floatTitleView != null) {
            floatTitleView.setText(floatTitle);
        }
    }

    public boolean hasFloatTitle() {
        return !TextUtils.isEmpty(floatTitle);
    }

    /** The label that shows the float title. */
    public void setFloatTitleView(TextView view) {
        floatTitleView = view;
        // Shows the current title at once, since setFloatTitle only updates a view it already
        // holds.
        view.setText(floatTitle);
    }

    private void buildRows() {
        // Every row is dropped and made again, so the scroll position of each row goes back to its
        // start after any change.
        removeAllViews();
        for (final Map.Entry<String, List<FilterOption>> row : options.entrySet()) {
            HorizontalScrollView scroller = new HorizontalScrollView(getContext());
            scroller.setHorizontalScrollBarEnabled(false);
            LinearLayout line = new LinearLayout(getContext());
            for (final FilterOption option : row.getValue()) {
                TextView item = new TextView(getContext());
                item.setText(option.name);
                item.setGravity(Gravity.CENTER);
                // Padding is given in raw pixels, not dp.
                item.setPadding(24, 12, 24, 12);
                boolean checked = selected.get(row.getKey()) == option;
                item.setSelected(checked);
                item.setTextColor(getResources().getColor(checked ? R.color.filter_text_selected : R.color.filter_text, null));
                item.setOnClickListener(v -> select(row.getKey(), option));
                line.addView(item);
            }
            scroller.addView(line);
            addView(scroller);
        }
    }

    private void select(String key, FilterOption option) {
        // Tapping the choice that is already selected does nothing, so the listener hears only
        // real changes.
        if (selected.get(key) == option) {
            return;
        }
        selected.put(key, option);
        buildRows();
        if (listener != null) {
            // The listener gets a copy, so it can keep or change the map without touching this
            // view's selection.
            listener.onFilterChanged(new LinkedHashMap<>(selected));
        }
    }
}
