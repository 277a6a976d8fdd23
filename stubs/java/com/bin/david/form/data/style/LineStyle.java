// Stand-in for SmartTable (com.github.huangyanbin:SmartTable): width (px) and colour of grid lines.
package com.bin.david.form.data.style;

import android.graphics.Paint;

/**
 * fillPaint sets a paint to this width, colour and stroke style.
 */
public class LineStyle {

    private float width;
    private int color;

    public LineStyle() {
        this(1f, 0xFFDDDDDD);
    }

    public LineStyle(float width, int color) {
        this.width = width;
        this.color = color;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public void fillPaint(Paint paint) {
        paint.setStrokeWidth(width);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
    }
}
