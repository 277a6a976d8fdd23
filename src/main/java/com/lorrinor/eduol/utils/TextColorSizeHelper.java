/*
 * Builds a SpannableStringBuilder from content and styles every substring named in a SpanInfo
 * list. Each SpanInfo is looked up with indexOf, and apply sets a colour, an optional size and an
 * optional click span on each match.
 */
package com.lorrinor.eduol.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import java.util.List;

/**
 * Builds a text in which given parts get their own colour, size and click action.
 */
public class TextColorSizeHelper {

    /**
     * One styled part of the text.
     */
    public static class SpanInfo {
        final String text;
        /** Text size in px; -1 keeps the view's size. */
        final int size;
        final int color;
        final ClickableSpan clickSpan;
        final boolean underline;
        /** Style every occurrence of text, not only the first. */
        final boolean all;

        public SpanInfo(String text, int size, int color, boolean all) {
            this(text, size, color, null, false, all);
        }

        public SpanInfo(String text, int size, int color, ClickableSpan clickSpan, boolean underline, boolean all) {
            this.text = text;
            this.size = size;
            this.color = color;
            this.clickSpan = clickSpan;
            this.underline = underline;
            this.all = all;
        }
    }

    /**
     * A null content gives an empty builder, and a null list returns the text unstyled.
     */
    public static SpannableStringBuilder getTextSpan(Context context, String content, List<SpanInfo> spanInfos) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content == null ? "" : content);
        if (content == null || spanInfos == null) {
            return builder;
        }
        for (SpanInfo info : spanInfos) {
            // An empty text is skipped, since indexOf would match it at every position.
            if (info.text == null || info.text.isEmpty()) {
                continue;
            }
            // Each part is searched independently, so overlapping parts stack their spans.
            int start = content.indexOf(info.text);
            while (start >= 0) {
                int end = start + info.text.length();
                apply(builder, info, start, end);
                if (!info.all) {
                    break;
                }
                // The search resumes after the match, so matches never overlap. With "a b a" and
                // "a", the matches are at 0 and 4. In "aaa" with "aa", there is only one match, at
                // 0.
                start = content.indexOf(info.text, end);
            }
        }
        return builder;
    }

    private static void apply(SpannableStringBuilder builder, final SpanInfo info, int start, int end) {
        if (info.clickSpan != null) {
            // Draws with the part's colour instead of the link colour.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    info.clickSpan.onClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(info.color);
                    ds.setUnderlineText(info.underline);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        builder.setSpan(new ForegroundColorSpan(info.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A size of 0 or less leaves the view's text size as it is.
        if (info.size > 0) {
            builder.setSpan(new AbsoluteSizeSpan(info.size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
