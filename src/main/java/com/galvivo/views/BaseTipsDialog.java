/*
 * Builds a themed dialog with a title, a message and negative, neutral and positive buttons,
 * inflated from an overridable layout inside the constructor. The inflated views are gathered once
 * into a public DialogViews holder, and the chained setters write into that holder. Each button
 * click goes through onClick to one optional callback as a true or false result. The dialog does
 * not dismiss itself on a click; closing it is left to the callback or the caller.
 */
package com.galvivo.views;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvivo.base.R;

public class BaseTipsDialog extends Dialog implements View.OnClickListener {

    private View contentView;
    private BaseTipsDialog.DialogCallback callback;
    public DialogViews views;

    public BaseTipsDialog(@NonNull Context context) {
        this(context, R.style.DialogStyle);
    }

    public BaseTipsDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // initContent and getLayoutId are overridable and called from here, so a subclass override
        // runs before that subclass's own field initializers and may rely only on state set up in
        // this class.
        initContent();
    }

    protected int getLayoutId() {
        return R.layout.dialog_base_tips;
    }

    public DialogViews getViewHolder() {
        return views;
    }

    protected void initContent() {
        // The layout is inflated with a null parent and handed straight to setContentView. Any
        // layout returned by getLayoutId must contain every id DialogViews looks up, because the
        // listeners below are set on those views.
        contentView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        setContentView(contentView);

        views = new DialogViews(contentView);
        views.negativeButton.setOnClickListener(this);
        views.positiveButton.setOnClickListener(this);
        views.neutralButton.setOnClickListener(this);
    }

    public BaseTipsDialog setTitleText(CharSequence text) {
        views.titleView.setText(text);
        return this;
    }

    public BaseTipsDialog setMessageText(CharSequence text) {
        views.messageView.setText(text);
        return this;
    }

    public BaseTipsDialog setPositiveText(CharSequence text) {
        views.positiveButton.setText(text);
        return this;
    }

    public BaseTipsDialog setNegativeText(CharSequence text) {
        views.negativeButton.setText(text);
        return this;
    }

    public BaseTipsDialog setCallback(BaseTipsDialog.DialogCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Maps the clicked id to a result: positive gives true, while negative and neutral both give
     * false, so the callback cannot tell those two apart. Without a callback a click does nothing.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn_negative) { // negative button
            if (callback != null) {
                callback.onResult(false);
            }
        }

        if (v.getId() == R.id.btn_positive) { // confirm button
            if (callback != null) {
                callback.onResult(true);
            }
        }

        if (v.getId() == R.id.btn_neutral) { // neutral button
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }

    public interface DialogCallback {
        void onResult(boolean result);
    }

    public static class DialogViews {
        public TextView titleView;
        public TextView messageView;
        public TextView negativeButton;
        public TextView neutralButton;
        public TextView positiveButton;
        public View dividerView;
        public FrameLayout buttonContainer;

        DialogViews(View view) {
            titleView = view.findViewById(R.id.tv_title);
            messageView = view.findViewById(R.id.tv_message);
            negativeButton = view.findViewById(R.id.btn_negative);
            neutralButton = view.findViewById(R.id.btn_neutral);
            positiveButton = view.findViewById(R.id.btn_positive);
            dividerView = view.findViewById(R.id.divider);
            buttonContainer = view.findViewById(R.id.layout_button_container);

        }
    }
}
