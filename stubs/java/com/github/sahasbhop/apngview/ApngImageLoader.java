// Stand-in for apng-view (com.github.sahasbhop:apng-view): shows the first frame of an APNG instead of animating it.
package com.github.sahasbhop.apngview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An APNG file is a PNG whose default image is its first frame, so decoding it as a PNG gives that
 * frame. Accepts "assets://path" and "file://path" (or a plain file path).
 */
public class ApngImageLoader {

    private static final String TAG = "ApngImageLoader";
    private static final ApngImageLoader INSTANCE = new ApngImageLoader();

    private Context context;

    public static ApngImageLoader getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Decodes synchronously; a missing file leaves the ImageView as it was. */
    public void displayApng(String uri, ImageView imageView, ApngConfig config) {
        if (imageView == null || uri == null) {
            return;
        }
        Context ctx = context != null ? context : imageView.getContext();
        try (InputStream in = open(ctx, uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        } catch (IOException e) {
            Log.w(TAG, "cannot load " + uri + ": " + e);
        }
    }

    private static InputStream open(Context ctx, String uri) throws IOException {
        if (uri.startsWith("assets://")) {
            return ctx.getAssets().open(uri.substring("assets://".length()));
        }
        if (uri.startsWith("file://")) {
            return new FileInputStream(uri.substring("file://".length()));
        }
        return new FileInputStream(uri);
    }

    /** numPlays and showLastFrameOnStop are kept only: nothing animates. */
    public static class ApngConfig {
        public final int numPlays;
        public final boolean showLastFrameOnStop;

        public ApngConfig(int numPlays, boolean showLastFrameOnStop) {
            this.numPlays = numPlays;
            this.showLastFrameOnStop = showLastFrameOnStop;
        }
    }
}
