/*
 * Paints the largest circle that fits, centred in the view, in the paint's colour. setColor
 * changes the colour and repaints. Before any call the colour is fully transparent, so nothing
 * shows.
 */
package com.lorrinor.eduol.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose background is a filled circle of the colour set with setColor.
 */
public class CircleRelativeLayout extends RelativeLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleRelativeLayout(Context context) {
        this(context, null);
    }

    public CircleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default, so without this the circle would never be painted.
        setWillNotDraw(false);
        paint.setColor(0x00000000);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A 100 × 60 view gives radius 30 centred at (50, 30). Children are drawn afterwards, on
        // top of the circle.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        super.onDraw(canvas);
    }
}
