/*
 * The shape given to setPath is kept unchanged; each draw maps it into the reused scaled path, so
 * the caller's coordinates are never altered. The selected state picks the stroke colour.
 */
package com.valvobex.wallpaper.ui.diy.crop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Draws a crop shape outline, scaled to fit the view with a small margin. */
public class PathView extends View {
    private Path path;
    private final Path scaled = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        paint.setColor(0xFFFFFFFF);
    }

    public void setPath(Path path) {
        this.path = path;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (path == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        // Also skips a flat shape such as a straight line, whose width or height is zero.
        if (bounds.isEmpty()) {
            return;
        }
        float side = Math.min(getWidth(), getHeight()) * 0.8f;
        // The longer side of the shape is fitted to 80% of the view's shorter side, keeping its
        // proportions: a 500x300 view and 100x50 bounds give side 240 and scale 2.4.
        float scale = side / Math.max(bounds.width(), bounds.height());
        Matrix m = new Matrix();
        // Centre to origin first, then scale, then move to the view's centre; scaling before
        // centring would also scale the shape's offset.
        m.setTranslate(-bounds.centerX(), -bounds.centerY());
        m.postScale(scale, scale);
        m.postTranslate(getWidth() / 2f, getHeight() / 2f);
        path.transform(m, scaled);
        paint.setColor(isSelected() ? 0xFF09CCFB : 0xFFFFFFFF);
        canvas.drawPath(scaled, paint);
    }
}
