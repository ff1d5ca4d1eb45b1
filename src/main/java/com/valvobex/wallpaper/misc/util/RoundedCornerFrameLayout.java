/*
 * Frame layout that clips its children to a rectangle with rounded bottom corners. onSizeChanged
 * rebuilds the clip path for the new size, and dispatchDraw applies it around the children's
 * drawing.
 */
package com.valvobex.wallpaper.misc.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.android.billingclient.api.y_2;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;

public final class RoundedCornerFrameLayout extends FrameLayout {
    public final Path clipPath = new Path();
    public final RectF bounds = new RectF();
    public final float cornerRadius;

    public RoundedCornerFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        y_2.r(context, "context");
        // getDimension returns the radius already converted to pixels.
        this.cornerRadius = context.getResources().getDimension(R.dimen.corner_radius);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        y_2.r(canvas, "canvas");
        // Restoring to the saved count limits the clip to the children; while the path is still
        // empty, before any size change, the children draw nothing.
        int r = canvas.save();
        canvas.clipPath(this.clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(r);
    }

    @Override
    public void onSizeChanged(int i8, int i9, int i10, int i11) {
        super.onSizeChanged(i8, i9, i10, i11);
        // For example, a 400 by 300 view gives bounds 0,0,400,300; the radii array pairs x and y
        // for each corner, clockwise from top-left.
        this.bounds.set(0.0f, 0.0f, i8, i9);
        this.clipPath.reset();
        // Only the bottom corners are rounded.
        this.clipPath.addRoundRect(this.bounds, new float[]{0.0f, 0.0f, 0.0f, 0.0f, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius}, Path.Direction.CW);
    }
}
