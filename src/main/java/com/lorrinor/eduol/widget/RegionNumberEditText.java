/*
 * An EditText that, once setRegion and setTextWatcher have been called, keeps typed integers at or
 * below an upper bound by replacing any larger value with the bound and showing a toast. setRegion
 * also switches the keyboard to numeric input, and a bound of -1 for either max or min turns the
 * check off.
 */
package com.lorrinor.eduol.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

public class RegionNumberEditText extends EditText {
    /**
     * 最大值
     */
    private int max;
    /**
     * 最小值
     */
    private int min;

    private Context context;

    public RegionNumberEditText(Context context) {
        super(context);
        this.context = context;
    }

    public RegionNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RegionNumberEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Arguments come max first; until this runs both bounds are 0, so the watcher would clamp any
     * positive number to 0.
     */
    public void setRegion(int max, int min) {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        this.max = max;
        this.min = min;
    }

    public void setTextWatcher() {
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (start >= 0) {
                    if (min != -1 && max != -1) {
                        try {
                            // Empty or non-numeric text, such as after deleting every digit,
                            // throws NumberFormatException and is only logged.
                            int in = Integer.parseInt(s.toString());
                            // Example: with max 100, typing 150 sets the text to "100"; setText
                            // re-enters this method with 100, which passes, so the clamping does
                            // not loop.
                            if (in > max) {
                                String maxString = String.valueOf(max);
                                RegionNumberEditText.this.setText(maxString);
                                ToastUtils.showShort("不能超过" + max);
                            } else if (in < min) {
                            }
                        } catch (NumberFormatException e) {
                            LogUtils.e("ontextchanged", "==" + e.toString());
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
    }

}
