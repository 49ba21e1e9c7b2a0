/*
 * Draws a row of text tabs above a ViewPager with a small upward triangle under the current tab.
 * setTabItemTitles creates one TextView per page, and setViewPager adds a page listener: scrolling
 * moves translationX, and a selection recolors the titles and reports the page. onSizeChanged
 * derives the tab and triangle widths from the view's width, and dispatchDraw paints the triangle
 * over the tabs from those values, so nothing is drawn before the first size change.
 */
package com.prirelio.fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.caltadex.npview.R;

import java.util.List;

/**
 * The tab row over the album pager: one title per page, item_count tabs across the view's
 * width, the current one in full white with a small triangle under it that follows the swipe.
 * Tapping a title turns the pager to it; a page change is passed to MyPagerChangeListener.
 */
public class ViewPagerIndicator extends LinearLayout {
    /**
     * Tabs that are not selected are white at alpha 0x77 of 0xFF, about 47% opaque; the selected
     * tab is fully opaque.
     */
    private static final int COLOR_TEXT_NORMAL = 0x77FFFFFF;
    private static final int COLOR_TEXT_HIGHLIGHT = 0xFFFFFFFF;

    private final int tabVisibleCount;
    private final Paint paint = new Paint();
    private final Path path = new Path();
    private int tabWidth;
    private int triangleWidth;
    private float translationX;
    private boolean showTriangle = true;
    private ViewPager viewPager;
    private MyPagerChangeListener listener;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator);
        // Clamped to at least 1 because onSizeChanged and setTabItemTitles divide by it; the
        // default is 2 tabs across.
        tabVisibleCount = Math.max(1, a.getInt(R.styleable.ViewPagerIndicator_item_count, 2));
        a.recycle();
        setOrientation(HORIZONTAL);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a view 1080 px wide with 2 tabs gives tabWidth 540 and triangleWidth 90; the
        // path runs along the base from 0 to 90 and up to (45, -45), so the triangle points up
        // from y 0.
        tabWidth = w / tabVisibleCount;
        triangleWidth = tabWidth / 6;
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(triangleWidth, 0);
        path.lineTo(triangleWidth / 2f, -triangleWidth / 2f);
        path.close();
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            lp.width = tabWidth;
            getChildAt(i).setLayoutParams(lp);
        }
        // Re-syncs the triangle with the current page, because the old translationX was measured
        // in the old tab width.
        if (viewPager != null) {
            translationX = tabWidth * viewPager.getCurrentItem();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!showTriangle || tabWidth == 0) {
            return;
        }
        canvas.save();
        // Centers the triangle in its tab and sets its base on the bottom edge; with the numbers
        // above, on page 1 it starts at x 225 + 540 = 765.
        canvas.translate((tabWidth - triangleWidth) / 2f + translationX, getHeight());
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    /** One tab per title, in page order. */
    public void setTabItemTitles(List<String> titles) {
        removeAllViews();
        // Before the first layout tabWidth is 0, so the screen width stands in for the view's
        // width; onSizeChanged later resets every child to the real tab width.
        int width = tabWidth > 0 ? tabWidth
                : getResources().getDisplayMetrics().widthPixels / tabVisibleCount;
        for (int i = 0; i < titles.size(); i++) {
            final int page = i;
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setText(titles.get(i));
            tv.setTextColor(COLOR_TEXT_NORMAL);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setOnClickListener(v -> {
                if (viewPager != null) {
                    viewPager.setCurrentItem(page);
                }
            });
            addView(tv, new LayoutParams(width, LayoutParams.MATCH_PARENT));
        }
    }

    /** Follows the pager from now on and turns it to pos. */
    public void setViewPager(ViewPager pager, int pos) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                // Moves the triangle continuously: halfway from page 0 to page 1 with tabWidth 540
                // gives 270.
                translationX = tabWidth * (position + offset);
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                highlight(position);
                if (listener != null) {
                    listener.onPageChange(position);
                }
            }
        });
        // highlight also runs here, so the title colors and the triangle match pos at once.
        pager.setCurrentItem(pos);
        highlight(pos);
    }

    /** No triangle (a single tab has nothing to point at). */
    public void removeTriangle() {
        showTriangle = false;
        invalidate();
    }

    public void setOnMyPagerChangeListener(MyPagerChangeListener listener) {
        this.listener = listener;
    }

    private void highlight(int pos) {
        // Every child is assumed to be a TextView, and child i is page i, as setTabItemTitles adds
        // them.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == pos ? COLOR_TEXT_HIGHLIGHT : COLOR_TEXT_NORMAL);
        }
        translationX = tabWidth * pos;
        invalidate();
    }
}
