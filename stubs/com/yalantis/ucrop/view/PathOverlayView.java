// Stand-in for uCrop (not served): PathOverlayView, a free-hand outline drawn over the image for path crops. f: an outline is closed; g: drawing mode is on (touches draw instead of moving the image); a() clears the outline, b() switches drawing mode.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cropevent.CropEventListener;

public class PathOverlayView extends View {
    public boolean f;
    public boolean g;
    GestureCropImageView imageView;
    private final Path path = new Path();
    private CropEventListener pathStateChangedListener;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PathOverlayView(Context context) {
        this(context, null);
    }

    public PathOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0xFFFFFFFF);
        linePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setPathStateChangedListener(CropEventListener listener) {
        pathStateChangedListener = listener;
    }

    /** Clears the outline. */
    public void a() {
        path.reset();
        f = false;
        if (imageView != null) {
            imageView.setPathOutline(null);
        }
        invalidate();
    }

    /** Switches drawing mode on or off. */
    public void b() {
        g = !g;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!g || f) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                path.close();
                f = true;
                if (imageView != null) {
                    imageView.setPathOutline(new Path(path));
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (f) {
            canvas.save();
            canvas.clipOutPath(path);
            canvas.drawColor(0x8C000000);
            canvas.restore();
        }
        canvas.drawPath(path, linePaint);
    }
}
