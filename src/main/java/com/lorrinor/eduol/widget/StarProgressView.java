/*
 * Draws a horizontal progress bar as two lines: a full-width gray track and a darker segment whose
 * length is commentNumber/commentCount of the view width. The height is fixed to 8dp converted to
 * pixels. setNumberAndCount replaces both values and schedules a redraw.
 */
package com.lorrinor.eduol.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.lorrinor.eduol.R;

import java.text.DecimalFormat;

/**
 * 描述： 水平直线进度条
 */
public class StarProgressView extends View {
    /**
     * 画笔
     */
    private Paint mPaint;
    /**
     * 画笔包裹的矩形
     */
    private Rect mBound;

    /**
     * 总数
     */
    private int commentCount = 10;
    /**
     * 当前进度
     */
    private int commentNumber = 0;
    /**
     * 控件的高
     */
    private int height = 50;

    public StarProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint = new Paint();
        mBound = new Rect();
        // Overrides the field default of 50. For example, at density 2.0 the height becomes 16 px.
        height = dp2px(8f);

    }

    public StarProgressView(Context context) {
        this(context, null);
    }

    public StarProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * dp转px
     */
    public int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 8 × 2.625 = 21.0,
        // plus 0.5 gives 21.5, which truncates to 21.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the height is fixed; the width comes from the parent's spec.
        setMeasuredDimension(widthMeasureSpec, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(getResources().getColor(R.color.light_gray));
        mPaint.setStrokeWidth(10);
        // Both lines share y = height/2 + 2 and a 10 px stroke. For example, a height of 16 gives
        // y = 10.
        canvas.drawLine(0, height / 2 + 2, getWidth(), height / 2 + 2, mPaint);
        mPaint.setColor(getResources().getColor(R.color.location_gray));
        mPaint.setStrokeWidth(10);
        int starLength = 0;
        try {
            // Scales the ratio by the width and rounds it through the "0" pattern. For example,
            // 3/10 × 500 = 150, and 1/3 × 100 formats as "33". When commentCount is 0 the result
            // is infinite or NaN, so the text is not an integer, parsing fails, and starLength
            // stays 0.
            starLength = Integer.parseInt(new DecimalFormat("0").format(commentNumber * 1d / commentCount * getWidth()));

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        canvas.drawLine(0, height / 2 + 2, starLength, height / 2 + 2, mPaint);

    }

    /**
     * The values are not range-checked. postInvalidate lets this be called from a non-UI thread.
     */
    public void setNumberAndCount(int commentNumber, int commentCount) {
        this.commentCount = commentCount;
        this.commentNumber = commentNumber;
        postInvalidate();
    }
}
