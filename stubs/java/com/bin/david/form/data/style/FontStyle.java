// Stand-in for SmartTable (com.github.huangyanbin:SmartTable): text size (px) and colour of table text.
package com.bin.david.form.data.style;

import android.graphics.Paint;

/** new FontStyle() takes the static defaults current at the time of the call. */
public class FontStyle {

    private static int defaultTextSize = 36;
    private static int defaultTextColor = 0xFF636363;

    private int textSize;
    private int textColor;

    public FontStyle() {
        this(defaultTextSize, defaultTextColor);
    }

    public FontStyle(int textSize, int textColor) {
        this.textSize = textSize;
        this.textColor = textColor;
    }

    public static void setDefaultTextSize(int size) {
        defaultTextSize = size;
    }

    public static void setDefaultTextColor(int color) {
        defaultTextColor = color;
    }

    public int getTextSize() {
        return textSize;
    }

    public FontStyle setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    public FontStyle setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public void fillPaint(Paint paint) {
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
    }
}
