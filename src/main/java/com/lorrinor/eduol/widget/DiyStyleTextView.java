/*
 * Colours every substring that matches a caller-set regular expression whenever text is set on
 * this TextView. The overridden setText passes the text through the private helper, which wraps
 * each match in a span painted with the stored colour. setColorRegex only stores the pattern and
 * colour, so it must be called before the text is set for the colouring to apply. An empty pattern
 * leaves the text unstyled.
 */
package com.lorrinor.eduol.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DiyStyleTextView extends AppCompatTextView {
    //色值
    private int color = 0;

    /**
     * Parallel lists: indexArr[i] is the start offset of match i and strArr[i] is its text; both
     * are refilled on each styling pass.
     */
    private ArrayList<Integer> indexArr = new ArrayList<>();
    private ArrayList<String> strArr = new ArrayList<>();

    public DiyStyleTextView(Context context) {
        super(context);
    }

    public DiyStyleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private String colorRegex = "";   //自定义的正则

    /**
     * @param REGEX 正则，传""时为初始状态
     * @param color 颜色
     * @return 返回自己的对象
     */
    public DiyStyleTextView setColorRegex(@NonNull String REGEX, @ColorInt int color) {
        this.colorRegex = REGEX;
        this.color = color;
        return this;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Passing false makes the helper return the span instead of calling super.setText itself,
        // so the span goes to super with the caller's buffer type.
        super.setText(setText(text, false), type);
    }

    //设置文本
    private CharSequence setText(@Nullable CharSequence text, Boolean is) {
        // Null or empty text is returned unchanged, with no spans added.
        if (TextUtils.isEmpty(text)) {
            if (is) {
                super.setText(text);
            }
            return text;
        }
        SpannableStringBuilder span = new SpannableStringBuilder(text);
        if (!TextUtils.isEmpty(colorRegex)) {
            //初始化
            indexArr.clear();
            strArr.clear();
            // The pattern is compiled on every call; for example, \d+ on "Q12 of 30" finds "12" at
            // 1 and "30" at 7, giving spans [1,3) and [7,9).
            Pattern patternUrl = Pattern.compile(colorRegex);
            Matcher match = patternUrl.matcher(text);
            while (match.find()) {
                strArr.add(match.group());
                indexArr.add(match.start());
            }
            for (int i = 0; i < indexArr.size(); i++) {
                //获取开始位置
                int startIndex = indexArr.get(i);
                String str = strArr.get(i);
                // Exclusive bounds keep text inserted later at either edge of a match from taking
                // on the colour.
                span.setSpan(new TextViewClickSpan(str), startIndex, startIndex + str.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (is) {
            super.setText(span);
        }
        return span;
    }

    /**
     * 为匹配的文本着色，点击不做处理
     */
    private class TextViewClickSpan extends ClickableSpan {

        public TextViewClickSpan(String url) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // super applies the default link styling (underline and link colour), and this line
            // then replaces only the colour, so matches stay underlined.
            ds.setColor(color);
        }

        @Override
        public void onClick(View widget) {

        }

    }
}
