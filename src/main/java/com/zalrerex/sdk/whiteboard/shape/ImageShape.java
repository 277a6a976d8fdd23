/*
 * Represents a whiteboard image element, with draw type 7. loadShape parses one pipe-separated
 * record, creates the shape and, for visible records, starts an asynchronous image load. That
 * load's ShapeImageListener fills in the bitmap, size and matrix before calling
 * LoadListener.complete. draw relies on those three values, so it depends on the load having
 * succeeded.
 */
package com.zalrerex.sdk.whiteboard.shape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.zalrerex.sdk.whiteboard.config.Constants;
import com.zalrerex.sdk.whiteboard.presenter.watch.ImageLoader;

public final class ImageShape extends Shape {
    private Bitmap bitmap;
    private int width;
    private int height;
    private Matrix matrix;
    private float[] matrixValues;

    public interface LoadListener {
        void complete(ImageShape shape);

        void failure(String targetUrl, String msg);
    }

    public ImageShape() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        //设置绘制时各图形的结合方式，如平滑效果等
        paint.setStrokeJoin(Paint.Join.ROUND);
        //设置颜色
        paint.setColor(Color.RED);
        setDrawType(7);
    }

    @Override
    public final void decode(String info) throws IllegalArgumentException {

    }

    @Override
    public final void draw(Canvas canvas) {
        if (this.matrix == null) {
            matrix = new Matrix();
        }
        // The six stored values are each multiplied by scaleRatio in Android's Matrix order (scale
        // x, skew x, translate x, skew y, scale y, translate y), with 0 0 1 as the last row; e.g.
        // [1,0,100,0,1,50] at ratio 2 becomes [2,0,200,0,2,100].
        matrix.setValues(new float[]{scaleRatio * matrixValues[0], scaleRatio * matrixValues[1], scaleRatio * matrixValues[2],
                scaleRatio * matrixValues[3], scaleRatio * matrixValues[4], scaleRatio * matrixValues[5], 0, 0, 1});
        // width and height are set from the loaded bitmap's own size, so this asks for a bitmap of
        // the original size on every draw.
        Bitmap dst = Bitmap.createScaledBitmap(bitmap, width, height, true);
        canvas.drawBitmap(dst, matrix, paint);
    }

    @Override
    public final String encode() {

        return null;
    }

    public static void loadShape(Context context, String info, final LoadListener listener) {
        // The pipe is escaped because split takes a regex. Fields are used as id at 0, url at 1,
        // the show flag at 3 and the matrix at 4, and field 2 is not read. With fewer than 5
        // fields the method returns without calling the listener.
        String[] infoArray = info.split("\\|");
        if (infoArray == null || infoArray.length < 5) {
            return;
        }
        String id = infoArray[0];
        String url = infoArray[1];
        int show = Integer.parseInt(infoArray[3]);
        final ImageShape shape = new ImageShape();
        shape.setId(id);
        shape.setIsShow(show == 1);
        // A show value of 0 completes at once with no image loaded. Any value other than 0 or 1
        // marks the shape hidden but still loads the image.
        if (show == 0) {
            listener.complete(shape);
            return;
        }
        final float[] matrixValues = new float[6];
        // The input order a,b,c,d,tx,ty is rearranged so that b and c swap places; e.g.
        // "1,0.5,0.2,1,10,20" becomes [1,0.2,10,0.5,1,20].
        String[] matrixs = infoArray[4].split(",");
        float x1 = Float.parseFloat(matrixs[0]);
        float y1 = Float.parseFloat(matrixs[3]);
        float x2 = Float.parseFloat(matrixs[1]);
        float y2 = Float.parseFloat(matrixs[2]);
        //matrixs[4] :  表示 X 轴平移的距离
        //matrixs[5] :  表示 Y 轴平移的距离
        int matrixs4 = (int) Float.parseFloat(matrixs[4]);
        int matrixs5 = (int) Float.parseFloat(matrixs[5]);
        matrixValues[0] = x1;
        matrixValues[1] = y2;
        matrixValues[2] = matrixs4;
        matrixValues[3] = x2;
        matrixValues[4] = y1;
        matrixValues[5] = matrixs5;
        // The same matrixValues array is given to the listener, which may overwrite its
        // translation slots and then stores it on the shape.
        ImageLoader.loadImage(context, url, Constants.IMAGE_LOAD_OPTION, new ShapeImageListener(matrixs4, matrixs5, matrixValues, shape, listener));
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setMatrixValues(float[] matrixValues) {
        this.matrixValues = matrixValues;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
