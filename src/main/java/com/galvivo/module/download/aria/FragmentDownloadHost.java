/*
 * Hosts one download pager and a select-all toggle. loadPagers builds the pager and picks its tag
 * from the optional drama JSON in the arguments. selectAll pushes the toggle's state to every
 * pager in fragments. initView wires the button before the superclass builds the pagers. The
 * button stays hidden until onFirstPageLoaded makes it visible.
 */
package com.galvivo.module.download.aria;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galvivo.module.rank.RankTitleView;
import com.galvivo.request.net.data.DramaBean;
import com.galvivo.views.fragment.PagerHostFragment;
import com.galvivo.views.fragment.PagerTag;
import com.tjjiangh.android.R;

import json.JsonParser;

/**
 * The download list: one FragmentDownloadPager of all tasks (tag 1), or of one drama's tasks when
 * the arguments carry its DramaBean JSON under "drama". Once the first page of all tasks has
 * loaded, its select-all button shows; it selects or clears every row.
 */
public class FragmentDownloadHost extends PagerHostFragment<RankTitleView> {
    public static final String ARG_DRAMA = "drama";
    private TextView selectAllButton;
    /**
     * Flips on each tap, so the button alternates between selecting and clearing every row.
     * loadPagers does not reset it when it rebuilds the pager.
     */
    private boolean allSelected;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_download_host;
    }

    @Override
    protected int getTitleAnchorId() {
        return R.id.anchor_view;
    }

    @Override
    public void initView() {
        selectAllButton = getContentView().findViewById(R.id.btn_select_all);
        // Reads allSelected when tapped, so each tap passes the opposite of the state applied
        // last.
        selectAllButton.setOnClickListener(v -> selectAll(!allSelected));
        super.initView();
    }

    @Override
    protected void loadPagers() {
        // Cleared first so repeated loads leave exactly one pager in the list.
        fragments.clear();
        Bundle args = getArguments();
        // With no arguments, or when parsing gives null, drama is null and the all-tasks tag with
        // code 1 is used.
        DramaBean drama = args == null ? null : JsonParser.getInstance().fromJson(args.getString(ARG_DRAMA), DramaBean.class);
        FragmentDownloadPager page = new FragmentDownloadPager();
        page.setPagerTag(drama == null ? new PagerTag("全部任务", 1) : new PagerTag(drama.name, drama));
        fragments.add(page);
        setFragments(fragments);
    }

    /** The first page of all tasks is shown. */
    public void onFirstPageLoaded() {
        selectAllButton.setVisibility(View.VISIBLE);
    }

    private void selectAll(boolean selected) {
        allSelected = selected;
        selectAllButton.setText(selected ? "取消全选" : "全选");
        // Each entry is cast to FragmentDownloadPager, the only type loadPagers adds.
        for (Object page : fragments) {
            ((FragmentDownloadPager) page).setAllSelected(selected);
        }
    }
}
