/*
 * Draws two round-capped lines across the middle of the view. The full-width background line comes
 * first, in bgColor. The progress line goes over it from the start edge, shaded from startColor to
 * endColor. Each setter stores its value and calls invalidate, so the next onDraw uses it.
 */
package com.tl.wifi.widget.lineprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal progress line: the background line, with the progress part drawn over it as a
 * start-to-end gradient. Progress runs from 0 to 100; more than 100 shows full.
 */
public class LineProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int bgColor;

    private int startColor;

    private int endColor;

    private float progress;

    public LineProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    public void setProgressColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is as thick as the view is tall. Both ends are inset by half a stroke so the
        // round caps stay inside the view. For example, at 200 by 10 px the line runs from x 5 to
        // x 195.
        float stroke = getHeight();
        float y = stroke / 2;
        float start = stroke / 2;
        float end = getWidth() - stroke / 2;
        paint.setStrokeWidth(stroke);
        // The background must be drawn without the gradient left on the paint by the previous
        // frame's progress line.
        paint.setShader(null);
        paint.setColor(bgColor);
        canvas.drawLine(start, y, end, y, paint);
        // Progress is clamped at 100. For example, 50 on the 5..195 line ends at 5 + 190 * 0.5 =
        // 100, and 150 ends at 195.
        float progressEnd = start + (end - start) * Math.min(progress, 100f) / 100f;
        // At zero or negative progress the progress line and its gradient are skipped.
        if (progress > 0) {
            paint.setShader(new LinearGradient(start, y, progressEnd, y, startColor, endColor, Shader.TileMode.CLAMP));
            canvas.drawLine(start, y, progressEnd, y, paint);
        }
    }
}
