package com.lorrinor.eduol.feature.study.zalrerex.imageload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads pictures into ImageViews with Glide.
 */
public class GlideImageLoader {
    private final ImageView imageView;

    private GlideImageLoader(ImageView imageView) {
        this.imageView = imageView;
    }

    /** A loader for this view: GlideImageLoader.create(view).load(url). */
    public static GlideImageLoader create(ImageView imageView) {
        return new GlideImageLoader(imageView);
    }

    public void load(String url) {
        loadImage(imageView.getContext(), url, imageView);
    }

    /** Loads url (a String, Uri or File) into the view. */
    public static void loadImage(Context context, Object url, ImageView imageView) {
        Glide.with(context != null ? context : imageView.getContext())
                .load(url)
                .into(imageView);
    }

    /**
     * Loads url into the view with the placeholder shown meanwhile (and on error), cropped to the
     * view with corners rounded by radiusDp.
     */
    public static void loadImage(Context context, Object url, ImageView imageView, int placeholder, int radiusDp) {
        Context ctx = context != null ? context : imageView.getContext();
        int radius = Math.max(1, (int) (radiusDp * ctx.getResources().getDisplayMetrics().density));
        Glide.with(ctx)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(placeholder)
                        .error(placeholder)
                        .transform(new CenterCrop(), new RoundedCorners(radius)))
                .into(imageView);
    }
}
