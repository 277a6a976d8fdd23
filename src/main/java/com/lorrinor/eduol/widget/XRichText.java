/*
 * Renders HTML into a TextView as spannable text. text(html) parses the HTML, pairing each image
 * source with an empty UrlDrawable, then lays an alignment span and a click span over each image
 * and replaces each link span with one that asks the callback first. After setText, load fetches
 * each bitmap with Glide, scales it to the content width and sets the text again so the line grows
 * to fit it. onFix is called only during text(html), so the callback must be set before that call.
 */
package com.lorrinor.eduol.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AlignmentSpan;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

/**
 * A TextView that shows HTML. &lt;img&gt; tags become pictures loaded with Glide and fitted to the
 * view's width; tapping one calls Callback.onImageClick with all image URLs and its index. Tapping
 * a link calls Callback.onLinkClick, and the link opens normally unless that returns true.
 * Set the callback first, then call text(html).
 */
public class XRichText extends AppCompatTextView {

    public interface Callback {
        /** @return true when the click is handled and the link must not be opened */
        boolean onLinkClick(String url);

        void onImageClick(List<String> urlList, int position);

        /** Lets the caller place each image before it is shown. */
        void onFix(ImageHolder holder);
    }

    public enum Style {
        LEFT, CENTER, RIGHT
    }

    /** One image of the text: its alignment. */
    public static class ImageHolder {
        /**
         * Stays CENTER when no callback is set or when onFix leaves it unchanged.
         */
        private Style style = Style.CENTER;

        public void setStyle(Style style) {
            this.style = style;
        }
    }

    private Callback callback;

    public XRichText(Context context) {
        super(context);
    }

    public XRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRichText callback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public XRichText text(String html) {
        // The image getter fills urls and drawables together, so entry i of one belongs to entry i
        // of the other; load relies on that pairing.
        final List<String> urls = new ArrayList<>();
        final List<UrlDrawable> drawables = new ArrayList<>();
        // A null html is treated as empty text; the getter runs once for each img tag the parser
        // meets and returns a placeholder that is still empty.
        Spanned spanned = Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY, source -> {
            UrlDrawable drawable = new UrlDrawable();
            urls.add(source);
            drawables.add(drawable);
            return drawable;
        }, null);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);

        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        for (int i = 0; i < images.length; i++) {
            final int index = i;
            ImageSpan span = images[i];
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            ImageHolder holder = new ImageHolder();
            if (callback != null) {
                callback.onFix(holder);
            }
            text.setSpan(new AlignmentSpan.Standard(toAlignment(holder.style)), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (callback != null) {
                        // Each tap gets a fresh copy of the list, so a callee that changes it
                        // cannot affect later taps.
                        callback.onImageClick(new ArrayList<>(urls), index);
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Each link span is removed and added back as a subclass over the same range with the same
        // flags, so only its click behavior changes.
        for (final URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(link);
            int end = text.getSpanEnd(link);
            int flags = text.getSpanFlags(link);
            text.removeSpan(link);
            text.setSpan(new URLSpan(link.getURL()) {
                @Override
                public void onClick(@NonNull View widget) {
                    // The link opens the default way when no callback is set or when onLinkClick
                    // returns false.
                    if (callback == null || !callback.onLinkClick(getURL())) {
                        super.onClick(widget);
                    }
                }
            }, start, end, flags);
        }

        // Without this movement method, the click spans and link spans would receive no taps.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(text);
        // Loading starts only after setText, so each placeholder is already part of the shown text
        // when its bitmap arrives.
        for (int i = 0; i < drawables.size(); i++) {
            load(urls.get(i), drawables.get(i));
        }
        return this;
    }

    /**
     * LEFT maps to the start side and RIGHT to the opposite side; CENTER and any other value, null
     * included, center the image.
     */
    private static Layout.Alignment toAlignment(Style style) {
        if (style == Style.LEFT) {
            return Layout.Alignment.ALIGN_NORMAL;
        } else if (style == Style.RIGHT) {
            return Layout.Alignment.ALIGN_OPPOSITE;
        }
        return Layout.Alignment.ALIGN_CENTER;
    }

    private void load(String url, final UrlDrawable drawable) {
        try {
            Glide.with(getContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // Only wider images are scaled down, keeping their aspect ratio: a 1600 by 900
                    // bitmap in 800 pixels of content width becomes 800 by 450. If the view has no
                    // width yet, maxWidth is not positive and the natural size is kept.
                    int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                    int width = resource.getWidth();
                    int height = resource.getHeight();
                    if (maxWidth > 0 && width > maxWidth) {
                        height = height * maxWidth / width;
                        width = maxWidth;
                    }
                    drawable.setInner(new BitmapDrawable(getResources(), resource), width, height);
                    // Lay the text out again with the picture's real size.
                    setText(getText());
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        } catch (IllegalArgumentException e) {
            // The host activity is gone; nothing to show.
            e.printStackTrace();
        }
    }

    /** Stands in for an image until Glide has loaded it, then draws the loaded picture. */
    private static class UrlDrawable extends BitmapDrawable {
        private Drawable inner;

        UrlDrawable() {
            // A 1 by 1 bound keeps an image that is not yet loaded from taking up room in the
            // line.
            setBounds(0, 0, 1, 1);
        }

        void setInner(Drawable drawable, int width, int height) {
            inner = drawable;
            inner.setBounds(0, 0, width, height);
            // The outer bounds change too, because the image span sizes its place in the text from
            // this drawable's bounds.
            setBounds(0, 0, width, height);
        }

        @Override
        public void draw(Canvas canvas) {
            if (inner != null) {
                inner.draw(canvas);
            }
        }
    }
}
