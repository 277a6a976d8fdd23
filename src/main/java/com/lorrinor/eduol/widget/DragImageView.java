package com.lorrinor.eduol.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The slide captcha: the cover image (with the hole) and the puzzle block drawn over it, and a
 * slider under them that moves the block sideways. When the slider is let go, the listener gets
 * the block's left edge in the cover image's own pixels. ok() and fail() show the outcome.
 */
public class DragImageView extends LinearLayout {

    public interface DragListenner {
        /** @param position the block's left edge, in pixels of the cover bitmap */
        void onDrag(double position);
    }

    private final PuzzleView puzzleView;
    private final SeekBar seekBar;
    private final TextView tipView;
    private DragListenner dragListenner;

    public DragImageView(Context context) {
        this(context, null);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        puzzleView = new PuzzleView(context);
        addView(puzzleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tipView = new TextView(context);
        tipView.setGravity(Gravity.CENTER);
        tipView.setText("向右拖动滑块完成拼图");
        tipView.setTextColor(0xFF999999);
        addView(tipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar = new SeekBar(context);
        seekBar.setMax(1000);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                puzzleView.setFraction(progress / (float) bar.getMax());
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (dragListenner != null && bar.getProgress() > 0) {
                    dragListenner.onDrag(puzzleView.blockLeftInCover());
                }
            }
        });
    }

    /** Shows a new captcha and puts the block back at the left. */
    public void setUp(Bitmap cover, Bitmap block) {
        puzzleView.setBitmaps(cover, block);
        seekBar.setProgress(0);
        tipView.setText("向右拖动滑块完成拼图");
        tipView.setTextColor(0xFF999999);
    }

    /** false locks the slider (no real captcha is shown yet). */
    public void setSliderEnabled(boolean canMove) {
        seekBar.setEnabled(canMove);
    }

    public void setDragListenner(DragListenner dragListenner) {
        this.dragListenner = dragListenner;
    }

    /** The answer was accepted: the slider stays where it is and is locked. */
    public void ok() {
        tipView.setText("验证成功");
        tipView.setTextColor(0xFF4CD964);
        seekBar.setEnabled(false);
    }

    /** The answer was refused: the block goes back to the left. */
    public void fail() {
        tipView.setText("验证失败，请重试");
        tipView.setTextColor(0xFFFF4A4A);
        seekBar.setProgress(0);
    }

    /** Draws the cover scaled to the view's width and the block over it at the slider's offset. */
    private static class PuzzleView extends View {
        private Bitmap cover;
        private Bitmap block;
        private float fraction;
        private final Rect dst = new Rect();

        PuzzleView(Context context) {
            super(context);
        }

        void setBitmaps(Bitmap cover, Bitmap block) {
            this.cover = cover;
            this.block = block;
            fraction = 0;
            requestLayout();
            invalidate();
        }

        void setFraction(float fraction) {
            this.fraction = fraction;
            invalidate();
        }

        /** How far the block can move, in cover pixels. */
        private int travel() {
            if (cover == null || block == null) {
                return 0;
            }
            return Math.max(0, cover.getWidth() - block.getWidth());
        }

        double blockLeftInCover() {
            return fraction * travel();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = 0;
            if (cover != null && cover.getWidth() > 0) {
                height = width * cover.getHeight() / cover.getWidth();
            }
            setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (cover == null || cover.getWidth() == 0) {
                return;
            }
            float scale = getWidth() / (float) cover.getWidth();
            dst.set(0, 0, getWidth(), (int) (cover.getHeight() * scale));
            canvas.drawBitmap(cover, null, dst, null);
            if (block != null) {
                int left = (int) (blockLeftInCover() * scale);
                dst.set(left, 0, left + (int) (block.getWidth() * scale), (int) (block.getHeight() * scale));
                canvas.drawBitmap(block, null, dst, null);
            }
        }
    }
}
