/*
 * Abstract base for whiteboard shapes. Subclasses supply decode, encode and draw, while this class
 * holds the shared Paint and drawing state. The stroke width is stored unscaled, and the paint
 * gets strokeWidth times scaleRatio; setStrokeWidth and setScaleRatio both keep the two in step.
 * convertAlpha turns a 0–1 opacity, given as text or as a number, into a 0–255 paint alpha.
 */
package com.zalrerex.sdk.whiteboard.shape;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.TextUtils;

import java.util.List;

/**
 * 图形抽象类
 */
public abstract class Shape {

    /**
     * 图形集合
     */
    public List<String> drawList;
    /**
     * 画笔
     */
    public Paint paint;

    /**
     * 图形ID
     */
    public String id = "";

    /**
     * An integer that tells the kind of shape; ImageShape sets 7.
     */
    private int drawType;

    public boolean isShow = true;

    public List<Point> pointList;

    /**
     * 线粗
     */
    public float strokeWidth;

    /**
     * 颜色
     */
    private int color;

    /**
     * Multiplies the stroke width on the paint and, in ImageShape, every matrix value when
     * drawing.
     */
    public float scaleRatio = 1f;

    public float cmdScaleRatio = 0.625F;

    public float cmdPPTRatio = 0.625F;


    /**
     * 初始化画笔
     */
    public Shape() {
        // Subclass constructors may replace this paint; ImageShape builds its own without the
        // round cap.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        //当画笔样式为STROKE或FILL_OR_STROKE时，设置笔刷的图形样式，如圆形样式 Cap.ROUND,或方形样式 Cap.SQUARE
        paint.setStrokeCap(Paint.Cap.ROUND);
        //设置绘制时各图形的结合方式，如平滑效果等
        paint.setStrokeJoin(Paint.Join.ROUND);
        //设置颜色
        paint.setColor(Color.RED);
    }

    /**
     * The paint may be null here; the setters that touch the paint check for null first.
     */
    public Shape(Paint paint) {
        this.paint = paint;
    }

    /**
     * 把图形信息解码成具体的图形
     *
     * @throws IllegalArgumentException
     */
    public abstract void decode(String info) throws IllegalArgumentException;

    /**
     * 把图形编码成一串特定格式的字符串
     */
    public abstract String encode();

    /**
     * 绘制图形
     */
    public abstract void draw(Canvas canvas);

    /**
     * 把透明度(0~1)换算成0~255的alpha值
     *
     * @param r 透明度，为空时按1处理
     * @return alpha值
     */

    public static int convertAlpha(String r) {
        // Null, empty or unparseable text keeps the value 1, which gives 255; e.g. "0.5" gives
        // 127.
        float size = 1;
        if (!TextUtils.isEmpty(r)) {
            try {
                size = Float.parseFloat(r);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return convertAlpha(size);
    }

    public static int convertAlpha(Float r) {
        // The cast truncates and no clamping is done, so 0.5 gives 127 and 2 gives 510.
        int alpha = (int) (255 * r);
        return alpha;
    }

    public float getCmdPPTRatio() {
        return cmdPPTRatio;
    }

    public void setCmdPPTRatio(float cmdPPTRatio) {
        this.cmdPPTRatio = cmdPPTRatio;
    }


    public float getCmdScaleRatio() {
        return cmdScaleRatio;
    }

    public void setCmdScaleRatio(float cmdScaleRatio) {
        this.cmdScaleRatio = cmdScaleRatio;
    }


    public int getDrawType() {
        return drawType;
    }

    public void setDrawType(int drawType) {
        this.drawType = drawType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<Point> getPointList() {
        return pointList;
    }

    public void setPointList(List<Point> pointList) {
        this.pointList = pointList;
    }

    /**
     * The paint gets the scaled width, e.g. width 4 at ratio 1.5 gives 6, while the field keeps 4.
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        if (paint != null) {
            this.paint.setStrokeWidth(strokeWidth * scaleRatio);
        }
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public float getScaleRatio() {
        return scaleRatio;
    }

    public void setScaleRatio(float scaleRatio) {
        // The ratio is stored even when there is no paint.
        if (this.scaleRatio != scaleRatio) {
            this.scaleRatio = scaleRatio;
            if (paint != null) {
                this.paint.setStrokeWidth(strokeWidth * scaleRatio);
            }
        }
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        if (paint != null) {
            paint.setColor(color);
        }
    }

    public int getAlpha(){
        return 0;
    }

    /**
     * Paint.setColor also sets the alpha, so a later setColor overwrites the value set here.
     */
    public void setAlpha(int alpha) {
        if (paint != null) {
            paint.setAlpha(alpha);
        }
    }

    public boolean getIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public Paint getPaint() {
        return paint;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public List<String> getDrawList() {
        return drawList;
    }

    public void setDrawList(List<String> drawList) {
        this.drawList = drawList;
    }

}
