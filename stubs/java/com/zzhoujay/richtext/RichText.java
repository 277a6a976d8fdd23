// Stand-in for RichText (com.zzhoujay.richtext): renders an HTML string into a TextView with
// android.text.Html. Images are not fetched, so nothing is cached per tag.
package com.zzhoujay.richtext;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import java.io.File;

public class RichText {
    private RichText() {
    }

    /** Creates the image cache folder under the app's cache dir. */
    public static void initCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "_rt");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
    }

    public static RichTextConfig.RichTextConfigBuild fromHtml(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    /** Releases what was bound to the tag; no images are loaded here, so there is nothing held. */
    public static void clear(Object tag) {
    }

    static RichText render(String source, boolean clickable, TextView textView) {
        Spanned html = Html.fromHtml(source == null ? "" : source, Html.FROM_HTML_MODE_LEGACY);
        if (clickable) {
            textView.setText(html);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // Links stay as plain text.
            SpannableStringBuilder text = new SpannableStringBuilder(html);
            for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
                text.removeSpan(span);
            }
            textView.setText(text, TextView.BufferType.SPANNABLE);
            textView.setMovementMethod(null);
        }
        return new RichText();
    }
}
