/*
 * Draws a progress ring from XML attributes: colour, start angle, thickness, text, text colour and
 * size, starting value, and an optional grow animation. setValue either jumps to a value or
 * animates upward to it, calling invalidate for each step, and onDraw paints the ring, the arc and
 * a centred label from the current fields. Without a text attribute the label follows the value.
 */
package com.prirelio.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.caltadex.philipscamera.R;

/**
 * A round progress: a faint ring, an arc for the value (0..100) from the start angle, and the
 * text (or the value as "N%") in the middle.
 */
public class CircleProgressView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int color;
    private float startAngle;
    private float thickness;
    private String text;
    /**
     * The arc's current length in percent; during an animation it holds the in-between value.
     */
    private int value;
    private boolean startAnimation;
    private int animationDuration;
    /**
     * Kept so a new setValue can stop a running animation.
     */
    private ValueAnimator animator;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
        // Defaults apply per attribute, and the text colour falls back to this ring colour.
        color = a.getColor(R.styleable.CircleProgressView_circleProgressColor, 0xFF2196F3);
        startAngle = a.getFloat(R.styleable.CircleProgressView_circleProgressStartAngle, -90);
        startAnimation = a.getBoolean(R.styleable.CircleProgressView_circleProgressStartAnimation, false);
        animationDuration = a.getInt(R.styleable.CircleProgressView_circleProgressStartAnimationDuration, 1000);
        text = a.getString(R.styleable.CircleProgressView_circleProgressText);
        textPaint.setColor(a.getColor(R.styleable.CircleProgressView_circleProgressTextColor, color));
        textPaint.setTextSize(a.getDimension(R.styleable.CircleProgressView_circleProgressTextSize, 12 * density));
        thickness = a.getDimension(R.styleable.CircleProgressView_circleProgressThickness, 3 * density);
        value = a.getInt(R.styleable.CircleProgressView_circleProgressValue, 0);
        a.recycle();
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(thickness);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Shows value (0..100); with the start animation set, the arc grows to it. */
    public void setValue(int value) {
        // A cancelled animation leaves value where it stopped, so the next grow starts from there.
        if (animator != null) animator.cancel();
        // Only rises animate; e.g. 80 then 30 jumps straight to 30.
        if (startAnimation && value > this.value) {
            animator = ValueAnimator.ofInt(this.value, value);
            animator.setDuration(animationDuration);
            animator.addUpdateListener(animation -> {
                this.value = (int) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            this.value = value;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content gives a 40dp square.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        // resolveSize keeps an exact size, caps 40dp at an at-most limit, and uses 40dp when
        // unconstrained.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = thickness / 2;
        // Inset by half the stroke so the ring's outer edge stays inside the padding.
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        ringPaint.setColor(color);
        // setColor resets alpha to the colour's own, so the faint alpha of 60 is applied after it.
        ringPaint.setAlpha(60);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setAlpha(255);
        // 3.6 degrees per percent: 25 sweeps 90 degrees, clockwise from startAngle, which defaults
        // to -90, the top.
        canvas.drawArc(oval, startAngle, value * 3.6f, false, ringPaint);
        String label = text != null ? text : value + "%";
        // Ascent is negative, so this centres the glyphs: ascent -11 and descent 3 give a baseline
        // 4 below the centre.
        float y = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(label, oval.centerX(), y, textPaint);
    }
}
