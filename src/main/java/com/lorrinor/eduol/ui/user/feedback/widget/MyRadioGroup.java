/*
 * Lays out RadioGroup children in wrapping rows, left to right. onMeasure adds child sizes plus
 * margins row by row to find the wrap_content size. onLayout repeats the same wrap test to place
 * each child, so the two must keep matching rules or children will fall outside the measured area.
 * Children are cast to MarginLayoutParams, which RadioGroup's own layout params extend.
 */
package com.lorrinor.eduol.ui.user.feedback.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

public class MyRadioGroup extends RadioGroup {
    /**
     * 代码声明该Group时，用该方法
     */
    public MyRadioGroup(Context context) {
        super(context);
    }

    /**
     * xml声明该Group时，使用该方法
     */
    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 测量Flow容器的宽和高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //先测量
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);//父容器
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heithtSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int heithtSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        //计算wrap_content的总宽高
        int width = 0;//wrap_content时，取宽度
        int height = 0;//wrap_content时，就是所有子view叠加后的高度

        int lineWidth = 0;
        int lineHeight = 0;

        //开始测量,要使用测量模式
        measureChildren(widthMeasureSpec, heightMeasureSpec); //使用系统自动测量

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // Wraps when the row plus this child plus horizontal padding would exceed the given
            // width. For example, with width 300, 10 padding per side and children 120 wide
            // including margins, the first two fit (240 + 20 ≤ 300). The third gives 360 + 20 =
            // 380 > 300 and starts a new row.
            if (lineWidth + childWidth + getPaddingLeft() + getPaddingRight() > widthSpecSize) {
                //换行
                width = Math.max(lineWidth, width);//更换最长的为最终宽度
                lineWidth = childWidth;//重新换行开始
                height += lineHeight;
                lineHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            } else {//不换行
                //叠加line
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
            // The last row never triggers a wrap, so it is added to the totals here. In the
            // example, width ends as 240 and height as two row heights. With no children the loop
            // never runs, and the size is padding only.
            if (i == childCount - 1) {
                height += lineHeight;
                width = Math.max(lineWidth, width);
            }
        }

        width += getPaddingLeft() + getPaddingRight();
        height += paddingTop + paddingBottom;
        // An EXACTLY spec wins. Otherwise (AT_MOST or UNSPECIFIED) the computed content size is
        // used, and it is not clamped to an AT_MOST limit.
        setMeasuredDimension(widthSpecMode == MeasureSpec.EXACTLY ?
                        widthSpecSize :
                        width
                , heithtSpecMode == MeasureSpec.EXACTLY ?
                        heithtSpecSize :
                        height
        );

    }

    /**
     * 摆放所有的child
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        //当前行的行高
        int lineHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // Tests against the laid-out width r - l rather than the measure spec. A child too
            // wide for any row still gets a row of its own, because top grows by the previous line
            // height, which is 0 for the first child.
            if (lp.leftMargin + left + child.getMeasuredWidth() + lp.rightMargin + getPaddingRight() > r - l) {
                //换行
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            } else {
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
            int lc = left + lp.leftMargin;
            int tc = top + lp.topMargin;
            int rc = lc + child.getMeasuredWidth();
            int bc = tc + child.getMeasuredHeight();
            child.layout(lc, tc, rc, bc);
            // Advances by the child's full width including both margins, so the next child starts
            // after this child's right margin.
            left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
    }
}
