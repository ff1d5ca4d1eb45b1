// Stand-in for uCrop (not served): ShapeOverlayView, a preset outline (circle, star, ...) centred over the image for shape crops.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ShapeOverlayView extends View {
    GestureCropImageView imageView;
    private Path source;
    private final Path shape = new Path();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShapeOverlayView(Context context) {
        this(context, null);
    }

    public ShapeOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0xFFFFFFFF);
        linePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setShapePath(Path path) {
        source = path;
        layoutShape();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutShape();
    }

    /** Scales the shape to 80% of the view's shorter side, centred. */
    private void layoutShape() {
        if (source == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF bounds = new RectF();
        source.computeBounds(bounds, true);
        if (bounds.isEmpty()) {
            return;
        }
        float side = Math.min(getWidth(), getHeight()) * 0.8f;
        float scale = side / Math.max(bounds.width(), bounds.height());
        Matrix m = new Matrix();
        m.setTranslate(-bounds.centerX(), -bounds.centerY());
        m.postScale(scale, scale);
        m.postTranslate(getWidth() / 2f, getHeight() / 2f);
        source.transform(m, shape);
        if (imageView != null) {
            imageView.setShapeOutline(new Path(shape));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shape.isEmpty()) {
            return;
        }
        canvas.save();
        canvas.clipOutPath(shape);
        canvas.drawColor(0x8C000000);
        canvas.restore();
        canvas.drawPath(shape, linePaint);
    }
}
