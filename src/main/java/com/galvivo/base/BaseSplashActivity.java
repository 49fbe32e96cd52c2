/*
 * Base splash activity whose subclasses supply a layout and set it up in initData; setupWindow
 * does nothing unless a subclass overrides it.
 */
package com.galvivo.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * A splash screen: sets the content from getLayoutId, then initData sets it up.
 */
public abstract class BaseSplashActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is set before initData, so initData can already find the layout's views.
        setContentView(getLayoutId());
        initData();
    }

    protected abstract void initData();

    protected abstract int getLayoutId();

    public void setupWindow(Context context) {
    }
}
