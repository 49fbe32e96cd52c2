/*
 * Splash image view that reports a tap to its listener as a skip; show and dismiss switch its
 * visibility.
 */
package com.galvivo.adv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * The start-up image of the splash; a tap skips it.
 */
public class AdvSplashView extends ImageView {
    private OnSplashEventListener listener;

    public AdvSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The listener is read at tap time, so it may be set after construction; with none set, a
        // tap does nothing.
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onSkip();
            }
        });
    }

    public void setOnSplashEventListener(OnSplashEventListener listener) {
        this.listener = listener;
    }

    /** Shows the image; over an ad it stays behind the ad's own view. */
    public void show(boolean hasAd) {
        setVisibility(View.VISIBLE);
    }

    public void dismiss(boolean animate) {
        // GONE rather than INVISIBLE, so the view stops taking up layout space.
        setVisibility(View.GONE);
    }

    public interface OnSplashEventListener {
        void onSkip();
    }
}
