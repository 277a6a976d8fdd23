// Stand-in for ENViews (moe.codeest:enviews): ENPlayView draws a still play triangle (no play/pause animation).
package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class ENPlayView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public ENPlayView(Context context) {
        this(context, null);
    }

    public ENPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ENPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Color is fixed white and the library's own XML attributes are ignored; the library reads
        // line colors and width from them.
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        path.reset();
        path.moveTo(w * 0.35f, h * 0.25f);
        path.lineTo(w * 0.35f, h * 0.75f);
        path.lineTo(w * 0.75f, h * 0.5f);
        path.close();
        canvas.drawPath(path, paint);
    }
}
