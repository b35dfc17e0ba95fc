/*
 * setViewPager registers this view as the pager's page listener and requests a redraw.
 * onPageSelected redraws the row, so the filled circle follows the current page. Nothing is drawn
 * until both the pager and its adapter are set.
 */
package com.lanronia.admin.navodaya.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Draws one circle a page of its ViewPager, the current page's filled, the others outlined.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        // The outline is 2 dp wide, converted to pixels with the screen density.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setViewPager has been called and the pager has an adapter.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        // For height 40, width 400 and 4 pages: the radius is 10 and the spacing 30. startX is
        // (400 - 90) / 2 = 155, so the centres sit at 155, 185, 215 and 245, with y = 20.
        float radius = getHeight() / 4f;
        float spacing = radius * 3;
        // The row is centred on the combined width between the first and the last centre.
        float startX = (getWidth() - spacing * (count - 1)) / 2;
        for (int i = 0; i < count; i++) {
            // Only the pager's current item is filled; the others are drawn as rings with the
            // stroke width.
            paint.setStyle(i == viewPager.getCurrentItem() ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(startX + i * spacing, getHeight() / 2f, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The selected page changes which circle is filled, so a redraw is needed.
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
