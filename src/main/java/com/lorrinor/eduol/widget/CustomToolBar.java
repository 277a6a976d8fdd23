/*
 * Builds an app toolbar from an inflated layout holding a back icon, a title and a right-hand
 * text, configured from ctb* XML attributes. The three-argument constructor reads those attributes
 * into fields, then initView applies them to the child views and routes both clicks to this
 * object's onClick. A back click finishes the current activity through AppManager until setShow
 * clears canBack; after that it is reported to the OnClickLinear listener instead. A right-text
 * click goes to the OnRightClickListener, if one is set.
 */
package com.lorrinor.eduol.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.TintTypedArray;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.AppManager;
import com.lorrinor.eduol.base.BaseApplication;
import com.lorrinor.eduol.base.OnClickLinear;
import com.blankj.utilcode.util.ConvertUtils;
import com.lorrinor.eduol.feature.user.SelectCourseActivity;

public class CustomToolBar extends Toolbar implements View.OnClickListener {

    public interface OnRightClickListener {
        void onClick();
    }

    private View view;
    public ImageView ivBack;
    private OnClickLinear onClickListener;
    public TextView tvRight;
    private TextView tvTitle;

    private String title;
    private Drawable leftImg;
    private String rightText;
    private boolean showRight;
    private boolean showBack;
    private int rightTextColor;
    private float rightTextSize;
    private int titleColor;

    /**
     * Chains to the three-argument constructor with no attributes and style 0, so every attribute
     * takes its default.
     */
    public CustomToolBar(Context context) {
        this(context, null);
    }

    public CustomToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("RestrictedApi")
    public CustomToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Unset attributes fall back to these defaults: back shown, right text hidden, title in
        // appBlack, right text in gray.
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(getContext(), attrs,
                R.styleable.CustomToolBar, defStyleAttr, 0);
        title = a.getString(R.styleable.CustomToolBar_ctbTitle);
        leftImg = a.getDrawable(R.styleable.CustomToolBar_ctbLeftImg);
        showRight = a.getBoolean(R.styleable.CustomToolBar_ctbShowRight, false);
        showBack = a.getBoolean(R.styleable.CustomToolBar_ctbShowBack, true);
        rightText = a.getString(R.styleable.CustomToolBar_ctbRightText);
        titleColor = a.getColor(R.styleable.CustomToolBar_ctbTitleColor, getResources().getColor(R.color.appBlack));
        rightTextColor = a.getColor(R.styleable.CustomToolBar_ctbRightTextColor, getResources().getColor(R.color.gray));
        // The default is 16sp converted to pixels because getDimension returns pixels; initView
        // converts back with px2sp, so 16sp ends up as a text size of 16.
        rightTextSize = a.getDimension(R.styleable.CustomToolBar_ctbRightTextSize, ConvertUtils.sp2px(16f));
        // The array must be recycled only after all reads, since it cannot be used once returned
        // to the pool.
        a.recycle();
        initView();
    }

    /**
     * True until setShow runs; decides whether a back click finishes the activity or calls
     * onClickListener.
     */
    private boolean canBack = true;

    private void initView() {
        if (view == null) {
            view = View.inflate(getContext(), R.layout.layout_custom_tool_bar, null);
        }
        ivBack = view.findViewById(R.id.iv_custom_tool_bar_back);
        tvTitle = view.findViewById(R.id.tv_custom_tool_bar_title);
        tvRight = view.findViewById(R.id.tv_custom_tool_bar_right);
        // Toolbar.LayoutParams carries the gravity, so the inflated bar spans the full width and
        // is centred vertically.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
        addView(view, layoutParams);
        tvTitle.setText(title);
        tvTitle.setTextColor(titleColor);
        tvRight.setVisibility(showRight ? VISIBLE : GONE);
        tvRight.setText(rightText);
        tvRight.setTextColor(rightTextColor);
        tvRight.setTextSize(ConvertUtils.px2sp(rightTextSize));
        // Without a ctbLeftImg drawable, the back icon keeps the image defined in the layout.
        if (null != leftImg) {
            ivBack.setImageDrawable(leftImg);
        }
        if (showBack) {
            ivBack.setVisibility(VISIBLE);
            // The back listener is attached here when showBack was set at construction, otherwise by setShow().
            ivBack.setOnClickListener(this);
        } else {
            ivBack.setVisibility(GONE);
        }
        // The right text always gets the listener, even while hidden; onClick does nothing for it
        // unless a right listener is set.
        tvRight.setOnClickListener(this);
    }

    /**
     * Reads the view rather than the title field, so text passed to setCustomTitle is returned
     * here.
     */
    public String getCustomTitle() {
        return tvTitle.getText().toString();
    }

    public void setCustomTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void showCustomTitle(boolean is) {
        if (is) {
            tvTitle.setVisibility(VISIBLE);
        } else {
            tvTitle.setVisibility(GONE);
        }
    }

    /**
     * Returns the field, which holds the XML value or the last non-null text given to
     * setRightText.
     */
    public String getRightText() {
        return rightText;
    }

    public void setRightText(CharSequence rightText) {
        if (rightText == null) {
            Context context = BaseApplication.getActivity();
            Intent intent = new Intent(context, SelectCourseActivity.class);
            BaseApplication.getActivity().startActivity(intent);
        } else {
            // Keeps a string copy so that getRightText matches what is shown.
            this.rightText = rightText.toString();
            tvRight.setText(rightText);


        }
    }

    /**
     * Glide loads the image asynchronously into the back icon, replacing any drawable set from
     * attributes.
     */
    public void setLeftImg(@NonNull String url) {
        Glide.with(getContext()).load(url).into(ivBack);
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: at density 3.0, 10.2dp gives 30.6
     * + 0.5 = 31.1, which becomes 31.
     */
    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void setLeftImg(int sourceId) {
        Glide.with(getContext()).load(sourceId).into(ivBack);
    }

    public void setTextRightImag(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom, int padding) {
        // 设置右侧图片大小（像素）
        right.setBounds(0, 0, getResources().getDimensionPixelSize(R.dimen.dp_10), getResources().getDimensionPixelSize(R.dimen.dp_10));
        // setCompoundDrawables draws each drawable with its existing bounds, so left, top and
        // bottom must already have bounds.
        tvRight.setCompoundDrawables(left, top, right, bottom);
        tvRight.setCompoundDrawablePadding(padding);

    }

    // 返回键不再关闭页面，改为回调 onClickListener
    public void setShow(boolean ShowBack, boolean ShowRight) {
        // Cleared even when ShowBack is false, so after any call the back icon reports to
        // onClickListener instead of finishing the activity.
        canBack = false;
        if (ShowBack) {
            ivBack.setVisibility(VISIBLE);
            ivBack.setOnClickListener(this);
        } else {
            ivBack.setVisibility(GONE);
        }

        if (ShowRight) {
            tvRight.setVisibility(VISIBLE);
        } else {
            tvRight.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {

        // Only the back icon and the right text register this listener, so their ids are the only
        // cases that act.
        switch (v.getId()) {
            default:
                break;
            case R.id.iv_custom_tool_bar_back:
                if (canBack) {
                    AppManager.getAppManager().finishActivity();
                } else {
                    if (onClickListener != null) {
                        onClickListener.onClick("back press");
                    }
                }
                break;
            case R.id.tv_custom_tool_bar_right:
                if (onRightClickListener != null) {
                    onRightClickListener.onClick();
                }
                break;
        }
    }

    private OnRightClickListener onRightClickListener;

    public void setOnRightClickListener(OnRightClickListener mOnRightClickListener) {
        this.onRightClickListener = mOnRightClickListener;
    }

    /**
     * Overloads View.setOnClickListener with a different parameter type; it only stores the back
     * callback used once canBack is false and registers nothing on the toolbar itself.
     */
    public void setOnClickListener(OnClickLinear onClickListener) {
        this.onClickListener = onClickListener;
    }
}
