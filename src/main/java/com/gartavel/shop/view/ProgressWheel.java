/*
 * Draws a 270-degree arc in the primary colour and keeps it turning by redrawing itself. Each
 * onDraw paints the arc at the current angle. While the view is VISIBLE, it then advances the
 * angle by 10 degrees and schedules the next frame 16 ms later. The arc fits a centred square that
 * leaves room for the stroke, and the default size is 32 dp each way.
 */
package com.gartavel.shop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.gartavel.shop.R;

/**
 * Spinning arc shown while something loads. It turns only while visible.
 */
public class ProgressWheel extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final int defaultSize;
    private float angle;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // 32 dp in pixels. onMeasure asks for this size unless the parent's spec fixes or caps it,
        // since resolveSize decides.
        defaultSize = (int) (32 * density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * density);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Shrinking the square by the stroke width keeps the outer half of the stroke inside the
        // view. For example, a 96 px view with a 9 px stroke gives an 87 px square starting at 4.5
        // px.
        float size = Math.min(getWidth(), getHeight()) - paint.getStrokeWidth();
        float left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
        bounds.set(left, top, left + size, top + size);
        canvas.drawArc(bounds, angle, 270, false, paint);
        if (getVisibility() == VISIBLE) {
            // A hidden or gone view stops the loop here, since no new frame is posted; the next
            // onDraw starts it again.
            angle = (angle + 10) % 360;
            postInvalidateDelayed(16);
        }
    }
}
