/*
 * Switches a frame between its own children and full-size views for the non-content states.
 * showState asks the subclass's createStateView for a state's view on its first request, caches it
 * in stateViews and adds it on top. It then walks every child: the requested state view is shown,
 * the content children are shown only for CONTENT, and all other children are hidden. When
 * progressFadeOut is set, a visible progress view fades out instead of vanishing.
 */
package com.galvivo.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.EnumMap;
import java.util.Map;

/**
 * A frame that shows either its content (the children it was given) or the view of one state in
 * their place. State views are made on first use.
 */
public abstract class AbsStatefulLayout extends FrameLayout {

    public enum State {
        PROGRESS, OFFLINE, EMPTY, CONTENT, ERROR
    }

    /**
     * Holds only the state views made so far and never an entry for CONTENT; showState uses it to
     * tell state views from content children.
     */
    private final Map<State, View> stateViews = new EnumMap<>(State.class);
    private State state = State.CONTENT;
    /** The progress view fades out instead of vanishing when another state replaces it. */
    protected boolean progressFadeOut;

    public AbsStatefulLayout(Context context) {
        super(context);
    }

    public AbsStatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called at most once per state, because showState caches the view it returns.
     */
    protected abstract View createStateView(State state);

    public State getState() {
        return state;
    }

    /** Shows the state and returns its view (null for CONTENT). */
    protected View showState(State newState) {
        View shown = null;
        // CONTENT has no view of its own, and any other state gets its view only on its first
        // request.
        if (newState != State.CONTENT && !stateViews.containsKey(newState)) {
            View view = createStateView(newState);
            stateViews.put(newState, view);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isStateView = stateViews.containsValue(child);
            // Example: for EMPTY, only the EMPTY view is visible; content children and the other
            // state views are hidden, and for CONTENT only the content children are visible.
            boolean visible = isStateView ? child == stateViews.get(newState) : newState == State.CONTENT;
            if (visible) {
                shown = isStateView ? child : null;
                // Cancels a running fade so its end action cannot hide a progress view that is
                // being shown again.
                child.animate().cancel();
                child.setAlpha(1f);
                child.setVisibility(VISIBLE);
            } else if (progressFadeOut && child == stateViews.get(State.PROGRESS) && child.getVisibility() == VISIBLE) {
                child.animate().alpha(0f).setDuration(300).withEndAction(() -> child.setVisibility(GONE));
            } else {
                child.setVisibility(GONE);
            }
        }
        state = newState;
        return shown;
    }
}
