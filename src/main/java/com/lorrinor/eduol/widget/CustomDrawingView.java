/*
 * Freehand drawing view with pinch zoom and snapshot-based undo, redo and clear. Touch points are
 * mapped through the inverse of the zoom matrix, so strokes are stored in unscaled coordinates and
 * drawn back through the same matrix. Each finished stroke is appended to paths, and a copy of
 * that list is pushed onto history. undo and redo move snapshots between the history and undo
 * stacks, then rebuild paths from the top of history. A second finger stops the stroke in
 * progress.
 */
package com.lorrinor.eduol.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;

public class CustomDrawingView extends View {
    private Paint paint;
    private Path path;
    private ArrayList<Path> paths;
    /**
     * Stack of paths snapshots whose index 0 is an empty base list, kept by both undo and clear.
     */
    private ArrayList<ArrayList<Path>> history;
    /**
     * Redo stack filled by undo(), emptied by redo() and cleared whenever a new stroke is saved.
     */
    private ArrayList<ArrayList<Path>> undo;
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * Cumulative zoom factor, multiplied on each scale event, clamped to the range 0.1 to 10 and
     * used to rebuild matrix.
     */
    private float scale = 1.0f;
    private Matrix matrix = new Matrix();

    private boolean isDrawing = false;

    private float minScale = 1.0f; // 最小缩放比例
    private float maxScale = 3.0f; // 最大缩放比例
    private boolean drawCurrentPath = true;

    public CustomDrawingView(Context context) {
        super(context);
        init(null);
    }

    public CustomDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet set) {
        paint = new Paint();
        paint.setColor(Color.parseColor("#ef4836"));
        paint.setStrokeWidth(10f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        path = new Path();
        paths = new ArrayList<>();
        history = new ArrayList<>();
        undo = new ArrayList<>();
        history.add(new ArrayList<>());

        // Fed every touch event from onTouchEvent; it updates scale and matrix through
        // ScaleListener.
        scaleGestureDetector = new ScaleGestureDetector(getContext(), new ScaleListener());

    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.parseColor("#80999999")); // 设置背景颜色
        canvas.save();
        canvas.setMatrix(matrix);
        // Undo, redo and clear turn drawCurrentPath off, so the last stroke, still held in path,
        // is not painted over the restored snapshot.
        if (drawCurrentPath) {
            canvas.drawPath(path, paint);
        }
        drawPaths(canvas);
        canvas.restore();
    }

    private void drawPaths(Canvas canvas) {
        for (Path path : paths) {
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        scaleGestureDetector.onTouchEvent(event);

        // Example: after setScale(2, 2, 0, 0), a touch at (200, 100) is stored as (100, 50), which
        // the matrix draws back under the finger.
        float[] pts = {event.getX(), event.getY()};
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        inverse.mapPoints(pts);
        float x = pts[0];
        float y = pts[1];
        int action = event.getAction();
        // Masking strips the pointer-index bits, so the multi-touch ACTION_POINTER_DOWN and
        // ACTION_POINTER_UP cases can match.
        int actionMasked = action & MotionEvent.ACTION_MASK;

        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                isDrawing = true;
                // A fresh Path per stroke leaves Paths already held in paths and history
                // unchanged.
                path = new Path();
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDrawing) {
                    drawCurrentPath = true;
                    path.lineTo(x, y);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isDrawing) {
                    isDrawing = false;
                    path.lineTo(x, y);
                    paths.add(path);
                    saveToHistory();
                }
                break;
            // A second finger starts a pinch, so the stroke stops and is not added to paths when
            // the finger lifts.
            case MotionEvent.ACTION_POINTER_DOWN:
                Log.i("", "ACTION_POINTER_DOWN");
                isDrawing = false;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                isDrawing = false;
                Log.i("", "ACTION_POINTER_UP");
                break;
        }
        invalidate();
        return true;
    }


    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        /**
         * setScale rebuilds the matrix from scratch around the current focus, so no translation
         * builds up between events.
         */
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // 获取缩放因子
            scale *= detector.getScaleFactor();

            // 限制缩放比例范围
            scale = Math.max(0.1f, Math.min(scale, 10.0f));

            // 设置缩放比例
            matrix.setScale(scale, scale, detector.getFocusX(), detector.getFocusY());

            // 重绘 View
            invalidate();
            return true;
        }
    }

    /**
     * Pushes a shallow copy of paths after each finished stroke and drops redo. Example: history
     * [[], [A]] becomes [[], [A], [A, B]] after stroke B.
     */
    private void saveToHistory() {

        drawCurrentPath = true;
        // 复制当前路径列表并保存到历史记录中
        ArrayList<Path> pathCopy = new ArrayList<>(paths);
        history.add(pathCopy);

        undo.clear();

        invalidate();
    }

    public void undo() {

        // The size check keeps the base snapshot. Example: with [[], [A], [A, B]], the snapshot
        // [A, B] moves to undo and paths becomes [A].
        if (history.size() > 1) {
            // 从历史记录中获取上一次的路径列表并设置为当前路径列表
            undo.add(history.get(history.size() - 1));
            history.remove(history.size() - 1);

            paths.clear();
            paths.addAll(history.get(history.size() - 1));
            drawCurrentPath = false;
            invalidate();
        }
    }

    public void redo() {

        if (!undo.isEmpty()) {
            // Example: [A, B] returns from undo to history and paths becomes [A, B] again.
            history.add(undo.remove(undo.size() - 1));

            paths.clear();
            paths.addAll(history.get(history.size() - 1));
            drawCurrentPath = false;
            invalidate();
        }

    }

    /**
     * Resets history to a single empty base and empties redo, so a clear cannot be undone.
     */
    public void clear() {
        drawCurrentPath = false;
        paths.clear();
        history.clear();
        undo.clear();
        history.add(new ArrayList<>());
        invalidate();
    }
}
