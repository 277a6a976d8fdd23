/*
 * Receives image loader results for an ImageShape. A failure forwards the URL and message to
 * LoadListener.failure. On success, a missing position is replaced by one centred in an 800x600
 * area. The bitmap, its size, the matrix array shared with loadShape and a fresh Paint are then
 * set on the shape before LoadListener.complete is called.
 */
package com.zalrerex.sdk.whiteboard.shape;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.Target;
import com.zalrerex.sdk.whiteboard.presenter.watch.ImageLoader;

final class ShapeImageListener implements ImageLoader.OnImageLoaderListener {
    private float posX;
    private float posY;
    private float[] points;
    private ImageShape shape;
    private ImageShape.LoadListener listener;

    ShapeImageListener(float posX, float posY, float[] points, ImageShape shape, ImageShape.LoadListener listener) {
        this.posX = posX;
        this.posY = posY;
        this.points = points;
        this.shape = shape;
        this.listener = listener;
    }

    @Override
    public final void onLoad(Target target) {

    }

    @Override
    public final void onLoadFail(int errorType, String url, String msg, Drawable drawable) {
        if (this.listener != null) {
            listener.failure(url, msg);
        }
    }

    @Override
    public final void onLoadSuccess(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width >= 0 && height >= 0) {
            // Both translations being -1 is the "no position" marker from loadShape. Centring a
            // 200x100 image gives margins of 300 and 250, while a 1000-wide image gives -100,
            // which is clamped to 0.
            if (posX == -1 && posY == -1) {
                // 未指定位置时，在800x600的区域内居中
                float marginX = (800.0F - width) / 2.0F;
                float marginY = (600.0F - height) / 2.0F;
                if (marginX < 0) {
                    marginX = 0;
                }
                if (marginY < 0) {
                    marginY = 0;
                }
                float[] newPosition = new float[]{marginX, marginY};
                // Slots 2 and 5 are the x and y translation slots that ImageShape.draw reads.
                this.points[2] = newPosition[0];
                this.points[5] = newPosition[1];
            }
            shape.setBitmap(bitmap);
            shape.setWidth(width);
            shape.setHeight(height);
            shape.setMatrixValues(points);
            // The new default Paint replaces the anti-aliased red stroke paint set up by the
            // ImageShape constructor.
            shape.setPaint(new Paint());
            if (this.listener != null) {
                listener.complete(shape);
            }
        }

    }


}
