/*
 * The wheel's only state is scrollPercent. setScrollPercent clamps it and redraws, a drag adds the
 * finger's travel as a fraction of the width, and onDraw turns the value into a tick offset. The
 * listener hears only changes made by dragging, not calls to setScrollPercent.
 */
package com.valvobex.wallpaper.ui.diy.crop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cropevent.CropEventListener;

/**
 * The rotation wheel under the crop image: a row of ticks that slides with the scroll percent
 * (-1..1, one full width each way). Dragging slides it too and tells the scrolling listener.
 */
public class HorizontalProgressWheelView extends View {
    private float scrollPercent;
    private float lastX;
    private CropEventListener scrollingListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float tickGap;

    public HorizontalProgressWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        tickGap = 8 * density;
        paint.setStrokeWidth(density);
        paint.setColor(0xFFFFFFFF);
    }

    public void setScrollingListener(CropEventListener listener) {
        scrollingListener = listener;
    }

    public void setScrollPercent(float percent) {
        // Values past the range stop at the end: 0.9 plus a 0.3 drag gives 1.
        scrollPercent = Math.max(-1f, Math.min(1f, percent));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (getWidth() > 0) {
                    // A 100 px drag on a 400 px wide view adds 0.25; the listener gets the value
                    // after clamping, because it is read back from the field.
                    setScrollPercent(scrollPercent + (event.getX() - lastX) / getWidth());
                    if (scrollingListener != null) {
                        scrollingListener.onScroll(scrollPercent);
                    }
                }
                // Updated even when the width is 0, so the next move is measured from here.
                lastX = event.getX();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Java's % keeps the sign, so offset lies within one tick gap either side of 0; the loop
        // starts one gap to the left of it so the left edge is always filled.
        float offset = (scrollPercent * getWidth()) % tickGap;
        float mid = getHeight() / 2f;
        for (float x = offset - tickGap; x < getWidth() + tickGap; x += tickGap) {
            // Ticks in the outer quarters are drawn faded.
            paint.setAlpha(x < getWidth() / 4f || x > getWidth() * 3 / 4f ? 100 : 255);
            canvas.drawLine(x, mid - getHeight() / 4f, x, mid + getHeight() / 4f, paint);
        }
        paint.setAlpha(255);
        // The centre marker stays fixed while the ticks slide past it.
        canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, getHeight(), paint);
    }
}
