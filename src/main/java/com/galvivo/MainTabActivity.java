/*
 * Builds the bottom tab bar from the configured tab entries at creation and switches fragments
 * when a tab is selected. onCreate adds one equal-width tab for each entry whose class loads, then
 * selects the first. onSelect adds the chosen tab's fragment on first use, tagged with its class
 * name, and afterwards only shows or hides fragments, so each tab keeps its fragment and its
 * state.
 */
package com.galvivo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.galvivo.views.TabButtonLayout;
import com.google.gson.reflect.TypeToken;
import com.tjjiangh.android.R;

import java.util.ArrayList;
import java.util.List;

import config.ConfigCenter;

/**
 * The main screen: a bottom bar of tabs from config "config.main.tabs" over the selected tab's
 * fragment, created by class name. Tabs whose fragment is not in this build are left out.
 */
public class MainTabActivity extends FragmentActivity implements TabButtonLayout.OnTabSelectedListener {
    private final List<TabButtonLayout> tabs = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainTabActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        LinearLayout bar = findViewById(R.id.main_tab_bar);
        List<TabConfig> configs = ConfigCenter.getInstance().getConfig("config.main.tabs", new TypeToken<List<TabConfig>>() {
        }.getType());
        // With no config, the bar stays empty and no fragment is shown.
        if (configs == null) {
            return;
        }
        for (TabConfig config : configs) {
            try {
                // This only checks that the class loads; it is instantiated later in onSelect, and
                // an entry whose class is missing gets no tab.
                Class.forName(config.viewName);
            } catch (ClassNotFoundException e) {
                continue;
            }
            TabButtonLayout tab = new TabButtonLayout(this, R.layout.layout_tab_button);
            tab.setNameChecked(config.title);
            tab.setNameUnchecked(config.title);
            tab.setPluginName(config.pluginName);
            tab.setPluginViewClassName(config.viewName);
            if (!TextUtils.isEmpty(config.icon)) {
                tab.setNetDrawable(config.icon);
            }
            tab.update();
            tab.setOnTabSelectedListener(this);
            // A width of 0 with weight 1 splits the bar evenly among the tabs.
            bar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            tabs.add(tab);
        }
        if (!tabs.isEmpty()) {
            onSelect(tabs.get(0));
        }
    }

    @Override
    public boolean onSelect(TabButtonLayout selected) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (TabButtonLayout tab : tabs) {
            tab.setSelected(tab == selected);
            // Fragments are looked up by their class name tag, so after recreation the restored
            // fragments are reused instead of added again, and two entries with the same view
            // class share one fragment.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tab.getPluginViewClassName());
            if (tab == selected) {
                if (fragment == null) {
                    fragment = getSupportFragmentManager().getFragmentFactory()
                            .instantiate(getClassLoader(), tab.getPluginViewClassName());
                    transaction.add(R.id.main_container, fragment, tab.getPluginViewClassName());
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // commitAllowingStateLoss lets a selection made after state was saved go through, at the
        // cost of losing it if the activity is restored.
        transaction.commitAllowingStateLoss();
        return true;
    }

    /** One entry of "config.main.tabs". */
    static class TabConfig {
        String title;
        String icon;
        String pluginName;
        String viewName;
    }
}
