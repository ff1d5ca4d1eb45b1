// Stand-in for uCrop (not served): OverlayView, the rectangular crop frame drawn over the image. It dims the outside, may draw a 3x3 grid, and in freestyle mode its corners can be dragged; other touches pass through to the image.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class OverlayView extends View {
    /**
     * The dimming colour is fixed in this stub, whereas uCrop lets it be set with setDimmedColor.
     */
    private static final int DIM_COLOR = 0x8C000000;

    final RectF cropRect = new RectF();
    GestureCropImageView imageView;
    private float targetAspectRatio;
    private int freestyleCropMode;
    private boolean showCropGrid = true;
    private boolean keepAspectRatio;
    private int draggedCorner = -1;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0xFFFFFFFF);
    }

    /** 0 keeps the frame fixed; any other mode lets its corners be dragged. */
    public void setFreestyleCropMode(int mode) {
        // Every nonzero mode acts the same here. In uCrop, mode 1 also lets a touch inside the
        // frame move the whole frame, and mode 2 passes such touches through to the image.
        freestyleCropMode = mode;
    }

    public void setShowCropGrid(boolean show) {
        showCropGrid = show;
        invalidate();
    }

    public void setKeepAspectRatio(boolean keep) {
        keepAspectRatio = keep;
    }

    /** Centres the largest frame of this width/height ratio inside the padded view. */
    void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        layoutCropRect();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutCropRect();
    }

    private void layoutCropRect() {
        // This stub insets by a fixed 16dp, whereas uCrop insets the frame by the view's own
        // padding.
        float pad = 16 * density;
        float availW = getWidth() - 2 * pad;
        float availH = getHeight() - 2 * pad;
        if (availW <= 0 || availH <= 0) {
            return;
        }
        float ratio = targetAspectRatio > 0 ? targetAspectRatio : availW / availH;
        float w = availW;
        float h = w / ratio;
        if (h > availH) {
            h = availH;
            w = h * ratio;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        cropRect.set(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
        invalidate();
        if (imageView != null) {
            imageView.setCropRect(cropRect);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cropRect.isEmpty()) {
            return;
        }
        canvas.save();
        canvas.clipOutRect(cropRect);
        canvas.drawColor(DIM_COLOR);
        canvas.restore();
        linePaint.setStrokeWidth(2 * density);
        canvas.drawRect(cropRect, linePaint);
        if (showCropGrid) {
            linePaint.setStrokeWidth(density);
            // The grid is always 3x3 in this stub, whereas uCrop's row and column counts can be
            // set with setCropGridRowCount and setCropGridColumnCount.
            for (int n = 1; n < 3; n++) {
                float gx = cropRect.left + cropRect.width() * n / 3;
                float gy = cropRect.top + cropRect.height() * n / 3;
                canvas.drawLine(gx, cropRect.top, gx, cropRect.bottom, linePaint);
                canvas.drawLine(cropRect.left, gy, cropRect.right, gy, linePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (freestyleCropMode == 0 || cropRect.isEmpty()) {
            return false;
        }
        float ex = event.getX();
        float ey = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggedCorner = cornerAt(ex, ey);
                return draggedCorner >= 0;
            case MotionEvent.ACTION_MOVE:
                if (draggedCorner >= 0) {
                    moveCorner(ex, ey);
                }
                return draggedCorner >= 0;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (draggedCorner >= 0 && imageView != null) {
                    imageView.setCropRect(cropRect);
                }
                draggedCorner = -1;
                return true;
            default:
                return draggedCorner >= 0;
        }
    }

    /** 0 left-top, 1 right-top, 2 right-bottom, 3 left-bottom, -1 none within reach. */
    private int cornerAt(float px, float py) {
        float reach = 24 * density;
        float[] c = {cropRect.left, cropRect.top, cropRect.right, cropRect.top,
                cropRect.right, cropRect.bottom, cropRect.left, cropRect.bottom};
        for (int n = 0; n < 4; n++) {
            if (Math.hypot(px - c[2 * n], py - c[2 * n + 1]) < reach) {
                return n;
            }
        }
        return -1;
    }

    private void moveCorner(float px, float py) {
        float min = 48 * density;
        boolean left = draggedCorner == 0 || draggedCorner == 3;
        boolean top = draggedCorner == 0 || draggedCorner == 1;
        float fixedX = left ? cropRect.right : cropRect.left;
        float fixedY = top ? cropRect.bottom : cropRect.top;
        float w = Math.max(min, Math.min(Math.abs(px - fixedX), left ? fixedX : getWidth() - fixedX));
        float h = Math.max(min, Math.min(Math.abs(py - fixedY), top ? fixedY : getHeight() - fixedY));
        if (keepAspectRatio) {
            h = w * cropRect.height() / cropRect.width();
        }
        cropRect.set(left ? fixedX - w : fixedX, top ? fixedY - h : fixedY,
                left ? fixedX : fixedX + w, top ? fixedY : fixedY + h);
        invalidate();
    }
}
