/*
 * Base view that inflates its own layout into itself from the constructor, then hands the root to
 * initViews.
 */
package com.galvivo.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A FrameLayout that inflates its layout into itself: initAttrs reads the XML attributes, then
 * initViews gets the inflated root.
 */
public abstract class BaseLayout extends FrameLayout {

    public BaseLayout(Context context) {
        this(context, null);
    }

    public BaseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both hooks run inside the constructor, before the subclass's own field initializers; a
        // field that has an initializer is reset after them.
        initAttrs(attrs);
        inflate(getLayoutId());
    }

    /** For a layout chosen by the caller instead of getLayoutId. */
    public BaseLayout(Context context, int layoutId) {
        // This path skips initAttrs.
        super(context);
        inflate(layoutId);
    }

    private void inflate(int layoutId) {
        // A layout id of 0 or less inflates nothing, and initViews gets this view itself.
        View root = layoutId > 0 ? LayoutInflater.from(getContext()).inflate(layoutId, this, true) : this;
        initViews(root);
    }

    protected void initAttrs(AttributeSet attrs) {
    }

    public abstract int getLayoutId();

    protected abstract void initViews(View view);
}
