// Stand-in for zhpan viewpagerindicator's IndicatorView (JitPack, not served): a row of dots, the current page's dot in the checked colour; only the members the app calls.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * There is no onMeasure here, so wrap_content does not shrink the view to fit its dots as the
 * library's indicator does.
 */
public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageSize;
    private int currentPage;
    private int normalColor = 0x80FFFFFF;
    private int checkedColor = 0xFFFFFFFF;
    private float normalWidth = 12f;
    private float checkedWidth = 12f;
    private float gap = 12f;

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderWidth(float normalWidth, float checkedWidth) {
        this.normalWidth = normalWidth;
        this.checkedWidth = checkedWidth;
        invalidate();
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        invalidate();
    }

    public void setSliderGap(float gap) {
        this.gap = gap;
        invalidate();
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        invalidate();
    }

    public void onPageSelected(int position) {
        this.currentPage = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = 0f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < pageSize; i++) {
            boolean checked = i == currentPage;
            float width = checked ? checkedWidth : normalWidth;
            paint.setColor(checked ? checkedColor : normalColor);
            canvas.drawCircle(x + width / 2f, cy, Math.min(width, getHeight()) / 2f, paint);
            x += width + gap;
        }
    }
}
