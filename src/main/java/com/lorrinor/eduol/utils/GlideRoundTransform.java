/*
 * Rounds the corners of Glide-loaded bitmaps after cropping them to the requested size. The radius
 * is fixed in pixels when the transform is built. Glide compares transforms through equals,
 * hashCode and updateDiskCacheKey, so all three depend only on the class id and radiusPx.
 */
package com.lorrinor.eduol.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: centre-crops the image to the target size and rounds its corners by the
 * given radius in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.lorrinor.eduol.utils.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int radiusPx;

    public GlideRoundTransform(int dp) {
        // Uses the system display density. For example, 4 dp at density 2.625 is 10.5, which
        // Math.round turns into 11 px.
        this.radiusPx = Math.round(Resources.getSystem().getDisplayMetrics().density * dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first puts the rounded corners on the final image edges, so a later crop cannot
        // cut them off.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radiusPx;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius follows the id as four big-endian bytes, so results cached with different
        // radii get different keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radiusPx).array());
    }
}
