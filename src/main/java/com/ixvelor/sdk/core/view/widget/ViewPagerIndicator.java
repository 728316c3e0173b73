/*
 * Draws one dot per page in a centred row. Each dot gets a slot four radii wide and four radii
 * tall, so the measured size follows the count. The dot at the selected index is painted opaque
 * and the rest at partial alpha.
 */
package com.ixvelor.sdk.core.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.annotations.EView;

/**
 * A row of dots, one per page, the selected one drawn opaque.
 */
@EView
public class ViewPagerIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotRadius = 4 * getResources().getDisplayMetrics().density;
    private int indicatorCount;
    private int selectedIndex;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorCount(int count) {
        indicatorCount = count;
        // The width depends on the count, so a new layout pass is needed. Changing only the
        // selection keeps the size and just redraws.
        requestLayout();
        invalidate();
    }

    public void setIndicatorSelectedIndex(int index) {
        selectedIndex = index;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (indicatorCount * dotRadius * 4) + getPaddingLeft() + getPaddingRight();
        int height = (int) (dotRadius * 4) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centre of the first slot, with the row centred in the whole width. Width 200 with 3 dots
        // of radius 8 gives (200 − 96) / 2 + 16 = 68, so the centres are 68, 100 and 132.
        float start = (getWidth() - indicatorCount * dotRadius * 4) / 2 + dotRadius * 2;
        for (int i = 0; i < indicatorCount; i++) {
            paint.setColor(i == selectedIndex ? 0xFF333333 : 0x55333333);
            canvas.drawCircle(start + i * dotRadius * 4, getHeight() / 2f, dotRadius, paint);
        }
    }
}
