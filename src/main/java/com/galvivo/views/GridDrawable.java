/*
 * Draws a rectangular outline around the canvas clip bounds, then paints four lines over its edges
 * in a second colour, each shortened by a fixed padding at both ends. Stroke width and padding are
 * multiples of one unit computed once in the constructor. Alpha and colour filter are forwarded to
 * the single shared paint.
 */
package com.galvivo.views;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import display.ScaleUtils;

public class GridDrawable extends Drawable {
    private Paint paint;
    private int unit = 1;

    public GridDrawable() {
        // unit is the value ScaleUtils.dpToPx returns for 1.0f. The stroke is 4 units wide and the
        // padding 10 units, so with a unit of 3 the stroke is 12 and the padding 30.
        unit = ScaleUtils.dpToPx(1.0f);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(4 * unit);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect clipBounds = canvas.getClipBounds();
        paint.setColor(0xffdddddd);
        canvas.drawRect(clipBounds, paint); // outline of the bounds

        float padding = 10 * unit;
        float strokeW = paint.getStrokeWidth();

        //top border
        //bright border
        paint.setColor(0xffffffff);
        canvas.drawLine(clipBounds.left + padding, 0, clipBounds.right - padding,0, paint);

        //bottom border
        canvas.drawLine(clipBounds.left + padding, clipBounds.bottom - strokeW/2, clipBounds.right - padding,clipBounds.bottom - strokeW/2, paint);

        //left border
        canvas.drawLine(0, clipBounds.top + padding, 0,clipBounds.bottom - padding, paint);
        //right border
        canvas.drawLine(clipBounds.right - strokeW/2, clipBounds.top + padding, clipBounds.right - strokeW/2,clipBounds.bottom - padding, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as TRANSLUCENT: only the lines are drawn, so views draw what lies behind them.
        return PixelFormat.TRANSLUCENT;
    }
}
