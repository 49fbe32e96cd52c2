/*
 * Supplies the state views that AbsStatefulLayout shows and offers one show method per state.
 * createStateView builds a centred spinner for PROGRESS and a centred message for the other
 * states. Each show method calls showState, and showError also puts the retry listener on the view
 * that showState returns.
 */
package com.galvivo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galvivo.views.widgets.AbsStatefulLayout;
import com.tjjiangh.android.R;

/**
 * Shows its content, or a loading, empty, offline or error view over the page; the error view
 * calls its retry listener when tapped.
 */
public class StatefulLayout extends AbsStatefulLayout {

    public interface RetryListener {
        void onRetry(View view);
    }

    public StatefulLayout(Context context) {
        super(context);
    }

    public StatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createStateView(State state) {
        if (state == State.PROGRESS) {
            FrameLayout frame = new FrameLayout(getContext());
            // The frame keeps the spinner at its own size in the middle, instead of stretching it
            // over the whole state view.
            frame.addView(new ProgressBar(getContext()), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return frame;
        }
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setTextColor(ContextCompat.getColor(getContext(), R.color.state_text));
        // EMPTY and OFFLINE get their own texts; every other state that reaches here falls through
        // to the error text.
        text.setText(state == State.EMPTY ? R.string.state_empty
                : state == State.OFFLINE ? R.string.state_offline : R.string.state_error);
        return text;
    }

    public void showLoading() {
        showState(State.PROGRESS);
    }

    public void showContent() {
        showState(State.CONTENT);
    }

    public void showEmpty() {
        showState(State.EMPTY);
    }

    public void showOffline() {
        showState(State.OFFLINE);
    }

    /** The error view, with no retry. */
    public void showError() {
        showError(null);
    }

    public void showError(RetryListener listener) {
        // With a null listener a null click listener is set, so the returned view does not react
        // to taps.
        showState(State.ERROR).setOnClickListener(listener == null ? null : listener::onRetry);
    }

    public void setProgressFadeOutEnable(boolean enable) {
        progressFadeOut = enable;
    }
}
