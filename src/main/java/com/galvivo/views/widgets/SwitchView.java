/*
 * Draws a pill-shaped on/off switch whose tap does not change its own state. performClick asks the
 * listener to turn it on or off, and the view redraws only when setOpened is called. The state
 * shown therefore follows whatever the listener decides.
 */
package com.galvivo.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch. A tap asks the listener to turn it on or off; the listener sets the state
 * with setOpened.
 */
public class SwitchView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Changes only through setOpened, never by a tap.
     */
    private boolean opened;
    private OnStateChangedListener listener;

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    @Override
    public boolean performClick() {
        if (listener != null) {
            if (opened) {
                listener.toggleToOff(this);
            } else {
                listener.toggleToOn(this);
            }
        }
        // The super call still runs any click listener and its accessibility event.
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        // The track is drawn with one fill color when on and another when off.
        paint.setColor(opened ? Color.parseColor("#4CAF50") : Color.parseColor("#BDBDBD"));
        // A corner radius of half the height makes the ends of the track full half circles.
        canvas.drawRoundRect(0, 0, w, h, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The knob sits at the right end when on and at the left end when off; it is inset 3 px,
        // so for a 40 px tall view it has radius 17 and its center is 20 px from the edge.
        canvas.drawCircle(opened ? w - h / 2 : h / 2, h / 2, h / 2 - 3, paint);
    }

    public interface OnStateChangedListener {
        void toggleToOn(View view);

        void toggleToOff(View view);
    }
}
