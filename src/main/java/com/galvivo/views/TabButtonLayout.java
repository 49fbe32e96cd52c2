/*
 * Acts as one tab button holding an icon and a title, whose checked state follows the view's
 * selected state. initAttrs reads the checked flag, two colours and two icon resources from XML.
 * initViews finds the icon and title and applies the initial state through setSelected. Each later
 * change runs through setSelected or update into setCheckedStatus, which marks both children
 * selected and swaps the title text. A click is reported, then offered to an optional listener
 * that may claim it, and otherwise selects the tab; the icon can also be replaced by a bitmap
 * loaded from a URL.
 */
package com.galvivo.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.galvivo.base.BaseLayout;
import com.galvivo.request.utils.ClickReporter;
import com.tjjiangh.android.R;

import web.UrlUtils;

import image.BitmapCallback;
import image.ImageLoader;

public class TabButtonLayout extends BaseLayout implements View.OnClickListener {
    private String nameChecked;
    private String nameUnchecked;
    private int colorChecked;
    private int colorUnchecked;
    private int checkedIconResId;
    private int uncheckedIconResId;

    private boolean checked = false;
    private TabViews views;
    private int defaultIndex = -1;
    private int tabIndex = -1;

    private boolean enableNormalColorFilter;
    private boolean enableSelectColorFilter;

    private String pluginName;
    private String pluginViewClass;

    private String netDrawableUrl;
    private BitmapDrawable netDrawable;

    public OnTabSelectedListener onTabSelectedListener;

    public TabButtonLayout(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * An empty or null name for the current state leaves the title text unchanged rather than
     * blanking it.
     */
    private void setCheckedStatus(boolean checked) {
        views.iconView.setSelected(checked);
        views.titleView.setSelected(checked);

        if (checked) {
            if (!TextUtils.isEmpty(nameChecked)) {
                views.titleView.setText(nameChecked);
            }

        } else {
            if (!TextUtils.isEmpty(nameUnchecked)) {
                views.titleView.setText(nameUnchecked);
            }
        }
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        // Attributes are read by index 0 to 4 from the TabButtonLayout styleable, so its entries
        // must stay in this order: checked, checked colour, unchecked colour, checked icon,
        // unchecked icon. Colours default to -1 and both icons to R.mipmap.logo. Without attrs,
        // all of these keep their field defaults.
        TypedArray a = getContext().obtainStyledAttributes(attrs, com.galvivo.bird.R.styleable.TabButtonLayout);
        checked = a.getBoolean(0, false);
        colorChecked = a.getColor(1, -1);
        colorUnchecked = a.getColor(2, -1);

        checkedIconResId = a.getResourceId(3, R.mipmap.logo);
        uncheckedIconResId = a.getResourceId(4, R.mipmap.logo);

        a.recycle();
    }

    @Override
    public int getLayoutId() {
        return -1;
    }

    @Override

    protected void initViews(View view) {
        views = new TabViews(view);
        setOnClickListener(this);
        // Applies the checked flag read from the attributes, which is false when none were given.
        setSelected(checked);
    }

    public String getPluginName() {
        return pluginName;
    }

    public String getPluginViewClassName() {
        return pluginViewClass;
    }

    @Override
    public void onClick(View v) {
        // Reports using the unchecked name, even when the tab is already selected.
        ClickReporter.instance.report(nameUnchecked);

        // A listener that returns true claims the click and the tab stays as it is. If it returns
        // false, or there is no listener, the tab is selected.
        if (onTabSelectedListener != null && onTabSelectedListener.onSelect(this)) {
            return;
        }

        setSelected(true);
    }

    /**
     * Only stores the flag; nothing on screen changes until update or setSelected is called.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setColorChecked(@ColorInt int colorChecked) {
        this.colorChecked = colorChecked;
    }

    public void setColorUnchecked(@ColorInt int colorUnchecked) {
        this.colorUnchecked = colorUnchecked;
    }

    public void setEnableTabIconNormalColorFilter(boolean enable) {
        this.enableNormalColorFilter = enable;
    }

    public void setEnableTabIconSelectColorFilter(boolean enable) {
        this.enableSelectColorFilter = enable;
    }

    public void setNameChecked(String name) {
        this.nameChecked = name;
    }

    public void setNameUnchecked(String name) {
        this.nameUnchecked = name;
    }

    public void setNetDrawable(String drawableUrl) {
        this.netDrawableUrl = UrlUtils.buildUrl(drawableUrl);
        // Loading is asynchronous. When the bitmap arrives it replaces the icon drawable, whatever
        // the checked state is.
        ImageLoader.getInstance().loadBitmap(getContext(), netDrawableUrl, new BitmapCallback() {
            @Override
            public void onBitmapLoaded(@Nullable Bitmap bitmap) {
                super.onBitmapLoaded(bitmap);

                netDrawable = new BitmapDrawable(bitmap);
                views.iconView.setImageDrawable(netDrawable);
            }
        });
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    public void setPluginViewClassName(String viewClassName) {
        this.pluginViewClass = viewClassName;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Reads the state back from isSelected, so checked always matches what the view reports.
        checked = isSelected();
        setCheckedStatus(checked);
    }

    public void update() {
        setCheckedStatus(checked);
    }

    public interface OnTabSelectedListener {
        boolean onSelect(TabButtonLayout tab);
    }

    static class TabViews {
        ImageView iconView;
        TextView titleView;

        TabViews(View view) {
            iconView = view.findViewById(R.id.tab_icon);
            titleView = view.findViewById(R.id.tab_title);
        }
    }
}
