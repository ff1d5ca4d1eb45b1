/*
 * The wheel's angle is kept only in rotation. spinTo drives it through the OverScroller, and
 * computeScroll applies each step of the scroller. When the scroller has finished and a spinTarget
 * is pending, computeScroll reports that index to owner.luckyStateListener one time. onDraw reads
 * the prizes from LuckyStore on every frame, so after a new list an invalidate is enough to
 * redraw. Touches go first to a GestureDetector driven by ViewGestureListener.
 */
package com.valvobex.wallpaper.ui.coins.lucky.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import com.valvobex.wallpaper.data.model.coin.Task;

import java.util.List;

/**
 * The prize wheel. One sector per prize, prize 0 centred under the pointer at the top when
 * rotation is 0. rotation is in degrees, clockwise; drags and flings turn it while touchEnabled,
 * spinTo animates it to a prize and then tells the owning LuckyLayout.
 */
public final class LuckyView extends View {
    /**
     * Sectors take these two colours in turn, by the parity of the prize index.
     */
    private static final int[] SECTOR_COLORS = {0xFFFFC83D, 0xFFFF7A45};

    public final LuckyLayout owner;
    public final OverScroller scroller;
    public int rotation;
    public boolean touchEnabled = true;
    public int highlightIndex = -1;
    public boolean lightsOn;
    /**
     * -1 when no spin is pending; spinTo sets it and computeScroll clears it after reporting.
     */
    private int spinTarget = -1;
    private final GestureDetector gestureDetector;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public LuckyView(Context context, LuckyLayout owner) {
        super(context);
        this.owner = owner;
        this.scroller = new OverScroller(context, new DecelerateInterpolator());
        this.gestureDetector = new GestureDetector(context, new ViewGestureListener(this, 0));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setRotate(int degrees) {
        rotation = degrees;
        invalidate();
    }

    /** Turns the wheel a few full rounds and stops with prize index under the pointer. */
    public void spinTo(int index) {
        List<Task> list = LuckyStore.luckList;
        if (list.isEmpty()) {
            return;
        }
        float sweep = 360f / list.size();
        // At least five full turns (1800 degrees) come before the stop.
        int base = rotation + 360 * 5;
        int wanted = Math.round(-index * sweep);
        // Turns 0..359 more degrees that land on -index*sweep modulo 360. With 8 prizes, rotation
        // 30 and index 3: base 1830, wanted -135, delta 195, so the wheel ends at 2025, which is
        // 225 modulo 360, and sector 3's centre (-90 + 135 + 225) sits at the top.
        int delta = ((wanted - base) % 360 + 360) % 360;
        // Stops any running spin so the new one starts from the current rotation; the earlier
        // target is replaced and never reported.
        scroller.abortAnimation();
        highlightIndex = -1;
        spinTarget = index;
        // The scroller's y value carries degrees; it moves from rotation to base + delta over 4000
        // ms.
        scroller.startScroll(0, rotation, 0, base + delta - rotation, 4000);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            setRotate(scroller.getCurrY());
            postInvalidateOnAnimation();
        } else if (spinTarget >= 0) {
            int index = spinTarget;
            spinTarget = -1;
            LuckyStateListener listener = owner.luckyStateListener;
            if (listener != null) {
                listener.onSpinResult(index);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<Task> list = LuckyStore.luckList;
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // 90% of half the shorter side leaves room for the rim lights drawn at 1.05 times the
        // radius.
        float radius = size / 2f * 0.9f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        int count = list.size();
        if (count > 0) {
            float sweep = 360f / count;
            paint.setTextSize(radius / 7f);
            for (int i = 0; i < count; i++) {
                // Canvas angles start at three o'clock and go clockwise; -90 moves the start to
                // the top and -sweep/2 centres sector 0 under the pointer.
                float start = -90f - sweep / 2f + i * sweep + rotation;
                paint.setColor(i == highlightIndex ? Color.WHITE : SECTOR_COLORS[i % 2]);
                canvas.drawArc(oval, start, sweep, true, paint);
                Task task = list.get(i);
                String label = task.getTitle() != null ? task.getTitle() : String.valueOf(task.getValue());
                double mid = Math.toRadians(start + sweep / 2f);
                paint.setColor(Color.BLACK);
                // The label sits at 65% of the radius along the middle angle of its sector.
                canvas.drawText(label, cx + (float) Math.cos(mid) * radius * 0.65f,
                        cy + (float) Math.sin(mid) * radius * 0.65f, paint);
            }
        }
        // Rim lights blink with LuckyLayout's timer
        paint.setColor(lightsOn ? Color.YELLOW : Color.WHITE);
        float dot = size * 0.015f;
        for (int i = 0; i < 16; i++) {
            // 16 dots placed 22.5 degrees apart; when lit they shift by half a step, so each
            // toggle makes the ring seem to move.
            double a = Math.toRadians(i * 22.5 + (lightsOn ? 11.25 : 0));
            canvas.drawCircle(cx + (float) Math.cos(a) * radius * 1.05f, cy + (float) Math.sin(a) * radius * 1.05f, dot, paint);
        }
    }
}
