/*
 * Base fragment that inflates getLayoutId without attaching it, keeps the root, and calls initView
 * once the view exists; it also rounds the display density for subclasses.
 */
package com.galvivo.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * A fragment showing the layout of getLayoutId; initView sets up its views once they exist.
 */
public abstract class BaseFragment extends Fragment {
    private View contentView;
    /** The screen's density in whole pixels per dp. */
    protected int density;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Rounded to whole pixels: 2.75 becomes 3, and 1.5 becomes 2.
        density = Math.round(getResources().getDisplayMetrics().density);
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored before initView, so getContentView already works inside initView; it stays null
        // until onViewCreated.
        contentView = view;
        initView();
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    public View getContentView() {
        return contentView;
    }

    /** Headers of the page's requests, beyond the login token that NetworkApi adds. */
    public Map<String, String> getCommonHeaders() {
        // A new, empty map on every call.
        return new HashMap<>();
    }
}
