// Stand-in for RichText (com.zzhoujay.richtext): the options chained after RichText.fromHtml().
package com.zzhoujay.richtext;

import android.widget.TextView;

public final class RichTextConfig {
    private RichTextConfig() {
    }

    public static final class RichTextConfigBuild {
        private final String source;
        private boolean clickable = true;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        /** Whether links in the text can be tapped (default true). */
        public RichTextConfigBuild clickable(boolean clickable) {
            this.clickable = clickable;
            return this;
        }

        public RichText into(TextView textView) {
            return RichText.render(source, clickable, textView);
        }
    }
}
