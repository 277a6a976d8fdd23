// Stand-in for RWidgetHelper (com.ruffian.library:RWidgetHelper): RTextView, a TextView whose background colour and border are set in code.
package com.ruffian.library;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The XML shape attributes of the real view are not read. The setters replace the background
 * with a rectangle of the normal-state colour and border; until one is called the view keeps the
 * background from its layout (a plain colour background is taken as the starting colour). A border
 * colour without a width set draws a 1dp border.
 */
public class RTextView extends TextView {

    private Integer backgroundColorNormal;
    private int borderColorNormal;
    private int borderWidthNormal = -1;

    public RTextView(Context context) {
        super(context);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBackgroundColorNormal(int color) {
        backgroundColorNormal = color;
        applyBackground();
    }

    public int getBackgroundColorNormal() {
        return backgroundColorNormal != null ? backgroundColorNormal : layoutColor();
    }

    public void setBorderColorNormal(int color) {
        borderColorNormal = color;
        applyBackground();
    }

    /** Border width in px. */
    public void setBorderWidthNormal(int width) {
        borderWidthNormal = width;
        applyBackground();
    }

    private int layoutColor() {
        return getBackground() instanceof ColorDrawable ? ((ColorDrawable) getBackground()).getColor() : 0;
    }

    private void applyBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getBackgroundColorNormal());
        int width = borderWidthNormal >= 0 ? borderWidthNormal
                : (borderColorNormal != 0 ? (int) (getResources().getDisplayMetrics().density + 0.5f) : 0);
        if (width > 0) {
            drawable.setStroke(width, borderColorNormal);
        }
        backgroundColorNormal = getBackgroundColorNormal();
        setBackground(drawable);
    }
}
