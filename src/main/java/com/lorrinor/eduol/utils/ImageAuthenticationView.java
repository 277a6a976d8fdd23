package com.lorrinor.eduol.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Random;

/**
 * A local slide puzzle over the image: the shade drawable marks a hole at a random place in the
 * right part of the picture, and the show drawable (the piece) starts at the left edge on the same
 * row. The caller moves the piece with setUnitMoveDistance and checks it with testPuzzle, which
 * reports success when the piece lies within a few pixels of the hole.
 */
public class ImageAuthenticationView extends AppCompatImageView {

    public interface OnPuzzleListener {
        void onSuccess();

        void onFail();
    }

    private final Random random = new Random();
    private Drawable shade;
    private Drawable show;
    private OnPuzzleListener puzzleListener;
    /** Hole position as fractions of the free width and height; chosen again by reSet. */
    private float holeXFraction;
    private float holeYFraction;
    private float moveDistance;

    public ImageAuthenticationView(Context context) {
        this(context, null);
    }

    public ImageAuthenticationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pickHole();
    }

    public void setShadeBp(Drawable shade) {
        this.shade = shade;
        invalidate();
    }

    public void setShowBp(Drawable show) {
        this.show = show;
        invalidate();
    }

    public void setPuzzleListener(OnPuzzleListener puzzleListener) {
        this.puzzleListener = puzzleListener;
    }

    /** Moves the piece this many pixels from the left edge. */
    public void setUnitMoveDistance(float distance) {
        moveDistance = Math.max(0, Math.min(distance, freeWidth()));
        invalidate();
    }

    /** The distance one step of a slider with this max moves the piece across the free width. */
    public float getAverageDistance(int max) {
        return max <= 0 ? 0 : freeWidth() / (float) max;
    }

    /** Checks the piece's position and tells the listener. */
    public void testPuzzle() {
        if (puzzleListener == null) {
            return;
        }
        float tolerance = Math.max(4, pieceSize() / 8f);
        if (Math.abs(moveDistance - holeX()) <= tolerance) {
            puzzleListener.onSuccess();
        } else {
            puzzleListener.onFail();
        }
    }

    /** Puts the piece back at the left edge and moves the hole to a new place. */
    public void reSet() {
        moveDistance = 0;
        pickHole();
        invalidate();
    }

    private void pickHole() {
        // The hole stays in the right half so the piece always has to move.
        holeXFraction = 0.5f + random.nextFloat() * 0.5f;
        holeYFraction = random.nextFloat();
    }

    private int pieceSize() {
        return Math.min(getWidth(), getHeight()) / 4;
    }

    private float freeWidth() {
        return Math.max(0, getWidth() - pieceSize());
    }

    private float holeX() {
        return holeXFraction * freeWidth();
    }

    private int pieceTop() {
        return (int) (holeYFraction * Math.max(0, getHeight() - pieceSize()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = pieceSize();
        if (size <= 0) {
            return;
        }
        int top = pieceTop();
        if (shade != null) {
            int left = (int) holeX();
            shade.setBounds(left, top, left + size, top + size);
            shade.draw(canvas);
        }
        if (show != null) {
            int left = (int) moveDistance;
            show.setBounds(left, top, left + size, top + size);
            show.draw(canvas);
        }
    }
}
