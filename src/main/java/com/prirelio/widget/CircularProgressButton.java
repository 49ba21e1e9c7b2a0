/*
 * Shows the state picked by progress and, for values from 1 to 99, draws a progress ring over the
 * button. The constructor reads the styled attributes into final fields, installs one
 * GradientDrawable as the background and calls showState. setProgress calls showState again, which
 * recolours that drawable, sets the text and invalidates. onDraw then paints the complete or error
 * icon and the ring. In indeterminate mode onDraw advances angle and invalidates itself, so it
 * keeps redrawing for as long as progress stays between 1 and 99.
 */
package com.prirelio.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.caltadex.philipscamera.R;

/**
 * A button with four states picked by its progress: 0 idle, 100 complete, -1 error, and 1..99
 * in progress, where it draws a ring (a turning arc in indeterminate mode, else an arc of the
 * progress). Each state has its own colours and text, or an icon for complete and error.
 */
public class CircularProgressButton extends AppCompatButton {

    /**
     * One drawable is owned for the view's life: showState only changes its colour, so
     * setBackground is called once, in the constructor.
     */
    private final GradientDrawable background = new GradientDrawable();
    /**
     * One paint serves both arcs of the ring; onDraw switches its colour between the track and the
     * indicator.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every frame so that onDraw allocates nothing.
     */
    private final RectF oval = new RectF();
    private final int colorIndicator;
    private final int colorIndicatorBackground;
    private final int colorProgress;
    private final float paddingProgress;
    private final Drawable iconComplete;
    private final Drawable iconError;
    private final ColorStateList selectorIdle;
    private final ColorStateList selectorComplete;
    private final ColorStateList selectorError;
    private final CharSequence textIdle;
    private final String textProgress;
    private final String textComplete;
    private final String textError;
    /**
     * Read only by onDraw, and its setter does not invalidate, so a change shows on the next
     * redraw.
     */
    private boolean indeterminate;
    private int progress;
    /**
     * Start of the turning arc in degrees, kept in [0, 360) by the modulo in onDraw.
     */
    private float angle;

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressButton);
        colorIndicator = a.getColor(R.styleable.CircularProgressButton_cpb_colorIndicator, 0xFF0099CC);
        colorIndicatorBackground = a.getColor(R.styleable.CircularProgressButton_cpb_colorIndicatorBackground, 0xFFCCCCCC);
        colorProgress = a.getColor(R.styleable.CircularProgressButton_cpb_colorProgress, 0xFFFFFFFF);
        background.setCornerRadius(a.getDimension(R.styleable.CircularProgressButton_cpb_cornerRadius, 0));
        iconComplete = a.getDrawable(R.styleable.CircularProgressButton_cpb_iconComplete);
        iconError = a.getDrawable(R.styleable.CircularProgressButton_cpb_iconError);
        paddingProgress = a.getDimension(R.styleable.CircularProgressButton_cpb_paddingProgress, 0);
        selectorIdle = colors(a, R.styleable.CircularProgressButton_cpb_selectorIdle, 0xFF0099CC);
        selectorComplete = colors(a, R.styleable.CircularProgressButton_cpb_selectorComplete, 0xFF99CC00);
        selectorError = colors(a, R.styleable.CircularProgressButton_cpb_selectorError, 0xFFFF4444);
        String idle = a.getString(R.styleable.CircularProgressButton_cpb_textIdle);
        // After super() the button already holds its XML text, so a plain text attribute serves as
        // the idle text when cpb_textIdle is absent.
        textIdle = idle != null ? idle : getText();
        textProgress = a.getString(R.styleable.CircularProgressButton_cpb_textProgress);
        textComplete = a.getString(R.styleable.CircularProgressButton_cpb_textComplete);
        textError = a.getString(R.styleable.CircularProgressButton_cpb_textError);
        // Every attribute is read before recycle, since the TypedArray must not be used
        // afterwards.
        a.recycle();
        paint.setStyle(Paint.Style.STROKE);
        // 3 dp in pixels: at density 2 the stroke is 6 px, and onDraw also subtracts it from the
        // ring radius.
        paint.setStrokeWidth(3 * density);
        setBackground(background);
        // With progress still 0, this shows the idle colours and text from the start.
        showState();
    }

    /**
     * Falls back to a single-colour list, so background.setColor always gets a ColorStateList.
     */
    private static ColorStateList colors(TypedArray a, int index, int color) {
        ColorStateList list = a.getColorStateList(index);
        return list != null ? list : ColorStateList.valueOf(color);
    }

    public void setIndeterminateProgressMode(boolean indeterminate) {
        this.indeterminate = indeterminate;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Any int is accepted. Values other than 0, 100 and -1 (for example 150 or -5) take the
     * in-progress branch of showState, but onDraw draws a ring only for 1 to 99.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        showState();
    }

    /** Sets the background colour and the text for the present progress. */
    private void showState() {
        if (progress == 0) {
            background.setColor(selectorIdle);
            setText(textIdle);
        } else if (progress == 100) {
            background.setColor(selectorComplete);
            // The text is cleared when an icon exists so that onDraw's centred icon is not drawn
            // over it.
            setText(iconComplete != null ? "" : textComplete);
        } else if (progress == -1) {
            background.setColor(selectorError);
            setText(iconError != null ? "" : textError);
        } else {
            // Unlike the other states, the in-progress background is a single colour and does not
            // follow view states.
            background.setColor(colorProgress);
            setText(textProgress);
        }
        // The ring and icon depend on progress, so a redraw is needed even when the text is
        // unchanged.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background and text come first, so the icon and the ring are painted on top of them.
        super.onDraw(canvas);
        Drawable icon = progress == 100 ? iconComplete : progress == -1 ? iconError : null;
        if (icon != null) {
            // Centres the icon with integer division: a 200 px wide view with a 48 px icon gives l
            // = 76.
            int l = (getWidth() - icon.getIntrinsicWidth()) / 2;
            int t = (getHeight() - icon.getIntrinsicHeight()) / 2;
            icon.setBounds(l, t, l + icon.getIntrinsicWidth(), t + icon.getIntrinsicHeight());
            icon.draw(canvas);
        }
        // Besides idle, complete and error, this also skips the ring for out-of-range values.
        if (progress <= 0 || progress >= 100) {
            return;
        }
        // Keeps the stroke inside the view: for a 200x80 view, padding 4 and a 6 px stroke, radius
        // = 40 - 4 - 6 = 30.
        float radius = Math.min(getWidth(), getHeight()) / 2f - paddingProgress - paint.getStrokeWidth();
        oval.set(getWidth() / 2f - radius, getHeight() / 2f - radius,
                getWidth() / 2f + radius, getHeight() / 2f + radius);
        paint.setColor(colorIndicatorBackground);
        // The full circle is drawn first as the track, and the indicator arc goes over it.
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(colorIndicator);
        if (indeterminate) {
            canvas.drawArc(oval, angle, 90, false, paint);
            // A 90° arc advancing 8° per frame. The invalidate schedules the next frame, so the
            // spin keeps running without a timer.
            angle = (angle + 8) % 360;
            invalidate();
        } else {
            // Starts at -90, the top, and sweeps clockwise: progress 25 gives 90°, a quarter ring.
            canvas.drawArc(oval, -90, progress * 3.6f, false, paint);
        }
    }
}
