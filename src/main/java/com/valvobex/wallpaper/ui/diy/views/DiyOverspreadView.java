/*
 * Custom view that always strokes a border around its whole area. In overspread type 1 it also
 * draws a filled layer with a rectangle cut out of it and a dashed outline around the cut-out. The
 * cut-out is sized in onSizeChanged from the view height and from the value
 * DisplayUtils.getScreenAspectRatio returned, which is held in density. onDraw only reads the
 * rects and paints that the constructor and onSizeChanged prepared.
 */
package com.valvobex.wallpaper.ui.diy.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.android.billingclient.api.y_2;
import com.valvobex.util.DisplayUtils;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;

public final class DiyOverspreadView extends View {
    public final Paint borderPaint;
    public final RectF clipRect;
    public final Paint clearPaint;
    public final Rect canvasRect;
    public final float density;
    public final Paint dashedPaint;
    public final Paint fillPaint;
    /**
     * Type 1 turns on the fill, the cut-out and the dashed outline; any other value draws only the
     * border.
     */
    public int overspreadType;

    public DiyOverspreadView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        y_2.r(context, "context");
        this.overspreadType = 1;
        this.borderPaint = new Paint(1);
        this.dashedPaint = new Paint(1);
        Paint paint = new Paint(1);
        this.fillPaint = paint;
        Paint clearingPaint = new Paint(1);
        this.clearPaint = clearingPaint;
        this.density = DisplayUtils.getScreenAspectRatio(context);
        this.clipRect = new RectF();
        this.canvasRect = new Rect();
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.DiyOverspreadView);
        y_2.q(obtainStyledAttributes, "obtainStyledAttributes(...)");
        int defaultValue = (int) DisplayUtils.dpToPx(1);
        // Stroke width comes from attribute index 1 and defaults to 1dp in pixels. Both colors
        // default to -1, which is opaque white as an ARGB int.
        int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(1, defaultValue);
        int color = obtainStyledAttributes.getColor(0, -1);
        int fillColor = obtainStyledAttributes.getColor(2, -1);
        // Without attribute index 3 the type is 2, so a view with no type set in XML draws only
        // the border.
        int type = 2;
        if (obtainStyledAttributes.hasValue(3)) {
            type = obtainStyledAttributes.getInt(3, 1);
        }
        setOverspreadType(type);
        obtainStyledAttributes.recycle();
        this.borderPaint.setStrokeWidth((float) dimensionPixelSize);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setColor(color);
        // The fill, clear and dashed paints are configured only here, and only for a type that is
        // 1 at construction time.
        if (this.overspreadType == 1) {
            this.dashedPaint.set(this.borderPaint);
            this.dashedPaint.setPathEffect(new DashPathEffect(new float[]{10.0f, 10.0f}, 0.0f));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
            // Copying the fill paint first gives the clearing paint the same style; CLEAR then
            // makes its rect erase pixels instead of painting them.
            clearingPaint.set(paint);
            clearingPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
    }

    public final int getOverspreadType() {
        return this.overspreadType;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        y_2.r(canvas, "canvas");
        super.onDraw(canvas);
        if (this.overspreadType == 1) {
            // Fill the view, then punch the clip area out of the fill
            int saveLayer = canvas.saveLayer(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), (Paint) null);
            canvas.drawRect(this.canvasRect, this.fillPaint);
            canvas.drawRect(this.clipRect, this.clearPaint);
            canvas.restoreToCount(saveLayer);
            // The dashed outline is drawn after the restore, so it lands on the hole's edge and is
            // not cleared.
            canvas.drawRect(this.clipRect, this.dashedPaint);
        }
        canvas.drawRect(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), this.borderPaint);
    }

    public final void setOverspreadType(int type) {
        this.overspreadType = type;
        invalidate();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.overspreadType == 1) {
            // Worked example: h = 640 gives inset 70 and innerHeight 500. With density 0.5 the
            // cut-out is 250 wide, and for w = 1080 left is 415, so clipRect is (415, 70, 665,
            // 570).
            float inset = ((float) h) * 0.109375f;
            float innerHeight = ((float) h) - (inset * 2.0f);
            float innerWidth = this.density * innerHeight;
            float left = (((float) w) - innerWidth) / 2.0f;
            this.clipRect.set(left, inset, innerWidth + left, ((float) h) - inset);
            Rect rect = this.canvasRect;
            int width = getWidth();
            int height = getHeight();
            rect.set(0, 0, width, height);
        }
    }
}
