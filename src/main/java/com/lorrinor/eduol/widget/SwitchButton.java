package com.lorrinor.eduol.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch. A tap flips it before the click listener runs; the code can also set it with
 * setToggleOn / setToggleOff. getToggleOn() reads the state.
 */
public class SwitchButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean toggleOn;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean getToggleOn() {
        return toggleOn;
    }

    public void setToggleOn() {
        setToggleOn(false);
    }

    /** @param animate kept for callers; the change is shown at once */
    public void setToggleOn(boolean animate) {
        toggleOn = true;
        invalidate();
    }

    public void setToggleOff() {
        setToggleOff(false);
    }

    /** @param animate kept for callers; the change is shown at once */
    public void setToggleOff(boolean animate) {
        toggleOn = false;
        invalidate();
    }

    @Override
    public boolean performClick() {
        toggleOn = !toggleOn;
        invalidate();
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        float w = getWidth();
        float r = h / 2;
        rect.set(0, 0, w, h);
        paint.setColor(toggleOn ? 0xFF4CD964 : 0xFFE5E5E5);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(0xFFFFFFFF);
        float inset = h / 12;
        float cx = toggleOn ? w - r : r;
        canvas.drawCircle(cx, r, r - inset, paint);
    }
}
