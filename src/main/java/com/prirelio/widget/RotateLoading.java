/*
 * Draws a spinning busy sign while started. start sets the flag, makes the view visible and
 * invalidates. Each onDraw paints the shadow arcs on an oval shifted down, shifts the oval back
 * and paints the coloured arcs, then advances angle by speed and invalidates itself to keep the
 * loop going. stop clears the flag and hides the view, which ends the loop.
 */
package com.prirelio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.caltadex.philipscamera.R;

/**
 * A busy sign: two opposite arcs that turn while started, each over a shadow moved down by
 * shadow_position. It is shown by start() and hidden by stop().
 */
public class RotateLoading extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final int color;
    private final int speed;
    private final float width;
    private final float shadowPosition;
    private float angle;
    private boolean started;

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RotateLoading);
        color = a.getColor(R.styleable.RotateLoading_loading_color, 0xFFFFFFFF);
        // Degrees added to angle per frame; a larger value spins faster.
        speed = a.getInt(R.styleable.RotateLoading_loading_speed, 10);
        width = a.getDimension(R.styleable.RotateLoading_loading_width, 6 * density);
        // Read as a whole number of dp: 2 at density 3 gives a 6 px shadow offset.
        shadowPosition = a.getInt(R.styleable.RotateLoading_shadow_position, 2) * density;
        a.recycle();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(width);
    }

    public void start() {
        started = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void stop() {
        started = false;
        setVisibility(GONE);
    }

    public boolean isStart() {
        return started;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content gives a 48dp square.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        // An exact size from the parent wins, an at-most limit caps the 48 dp square, and an
        // unspecified spec leaves it at 48 dp.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!started) {
            return;
        }
        // Insets by the stroke width plus the shadow offset so that the shifted shadow arcs stay
        // within the view.
        float inset = width + shadowPosition;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(0x33000000);
        // The oval is moved down for the shadow and moved back before the coloured arcs, so both
        // sets share one oval.
        oval.offset(0, shadowPosition);
        canvas.drawArc(oval, angle, 90, false, paint);
        canvas.drawArc(oval, angle + 180, 90, false, paint);
        paint.setColor(color);
        oval.offset(0, -shadowPosition);
        canvas.drawArc(oval, angle, 90, false, paint);
        canvas.drawArc(oval, angle + 180, 90, false, paint);
        // The modulo keeps angle in [0, 360); the invalidate requests the next frame.
        angle = (angle + speed) % 360;
        invalidate();
    }
}
