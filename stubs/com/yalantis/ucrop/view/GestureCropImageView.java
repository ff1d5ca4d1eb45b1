// Stand-in for uCrop (not served): GestureCropImageView, the image under the crop frame. Drags, pinches and double taps move and zoom it, and it keeps the crop frame covered by the image. The short names (a, p..A, f, i, j) are the ones the app's code calls.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.valvobex.wallpaper.ui.coins.lucky.view.ViewGestureListener;
import com.yalantis.ucrop.model.ExifInfo;

import rotation.RotationListener;

public class GestureCropImageView extends ImageView {
    private static final float MAX_ZOOM = 10f;

    /** Current image corners in view coordinates: left-top, right-top, right-bottom, left-bottom. */
    public final float[] a = new float[8];
    /** Path crop mode. */
    public boolean p;
    /** Shape crop mode. */
    public boolean q;
    /** The rectangular crop frame, view coordinates. */
    public final RectF r = new RectF();
    /** Bounds of outline t. */
    public final RectF s = new RectF();
    /** Outline cut out in path or shape mode (view coordinates); null in rectangle mode. */
    public Path t;
    /** Pending deferred fit into the crop frame. */
    public Runnable x;
    /** Running double-tap zoom. */
    public Runnable y;
    /** Largest result width and height; 0 means no limit. */
    public int z;
    public int A;

    final Matrix imageMatrix = new Matrix();
    OverlayView overlay;
    private final float[] imageCorners = new float[8];
    private Path pathOutline;
    private Path shapeOutline;
    private float targetAspectRatio;
    private boolean fitPending;
    private RotationListener transformListener;
    private String imageInputPath;
    private String imageOutputPath;
    private ExifInfo exifInfo;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new ViewGestureListener(this, 2));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Only the upper limit is checked, so a pinch can shrink the image below the crop
                // frame until release refits it; uCrop's scaling also stops at its minimum scale.
                if (getCurrentScale() * factor <= maxScale()) {
                    imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    applyMatrix();
                }
                return true;
            }
        });
    }

    /** Scale a double tap zooms to. */
    public static float j(GestureCropImageView view) {
        // Doubling differs from uCrop, which by default multiplies by the fifth root of max over
        // min scale; here a current 0.5 with a limit of 4 gives 1.0.
        return Math.min(view.getCurrentScale() * 2f, view.maxScale());
    }

    /** Moves the image by dx, dy. */
    public void f(float dx, float dy) {
        imageMatrix.postTranslate(dx, dy);
        applyMatrix();
    }

    /** Turns the image by angle degrees around the crop frame's centre. */
    public void i(float angle) {
        imageMatrix.postRotate(angle, r.centerX(), r.centerY());
        applyMatrix();
        if (transformListener != null) {
            transformListener.onRotationChanged(getCurrentAngle());
        }
    }

    /** Shows a decoded image and fills the crop frame with it. */
    public void onImageLoaded(Bitmap bitmap, ExifInfo exif, String inputPath, String outputPath) {
        imageInputPath = inputPath;
        imageOutputPath = outputPath;
        exifInfo = exif;
        setImageBitmap(bitmap);
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        float[] corners = {0, 0, w, 0, w, h, 0, h};
        System.arraycopy(corners, 0, imageCorners, 0, 8);
        if (targetAspectRatio <= 0 && overlay != null) {
            overlay.setTargetAspectRatio(w / h);
        }
        fitPending = true;
        fitImageToCrop();
    }

    void setCropRect(RectF rect) {
        r.set(rect);
        if (fitPending) {
            fitImageToCrop();
        } else {
            setImageToWrapCropBounds(false);
        }
    }

    void setPathOutline(Path path) {
        pathOutline = path;
        updateOutline();
    }

    void setShapeOutline(Path path) {
        shapeOutline = path;
        updateOutline();
    }

    private void updateOutline() {
        t = p ? pathOutline : (q ? shapeOutline : null);
        if (t != null) {
            t.computeBounds(s, true);
        } else {
            s.setEmpty();
        }
    }

    private void fitImageToCrop() {
        Bitmap bitmap = getViewBitmap();
        if (bitmap == null || r.isEmpty()) {
            return;
        }
        fitPending = false;
        float scale = Math.max(r.width() / bitmap.getWidth(), r.height() / bitmap.getHeight());
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate(r.centerX() - bitmap.getWidth() * scale / 2f, r.centerY() - bitmap.getHeight() * scale / 2f);
        applyMatrix();
        if (transformListener != null) {
            transformListener.onRotationChanged(getCurrentAngle());
        }
    }

    private void applyMatrix() {
        setImageMatrix(imageMatrix);
        imageMatrix.mapPoints(a, imageCorners);
        invalidate();
    }

    private float maxScale() {
        Bitmap bitmap = getViewBitmap();
        if (bitmap == null || r.isEmpty()) {
            return MAX_ZOOM;
        }
        return Math.max(r.width() / bitmap.getWidth(), r.height() / bitmap.getHeight()) * MAX_ZOOM;
    }

    public Bitmap getViewBitmap() {
        Drawable drawable = getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    public float getCurrentScale() {
        float[] v = new float[9];
        imageMatrix.getValues(v);
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
    }

    public float getCurrentAngle() {
        float[] v = new float[9];
        imageMatrix.getValues(v);
        return (float) -Math.toDegrees(Math.atan2(v[Matrix.MSKEW_X], v[Matrix.MSCALE_X]));
    }

    public String getImageInputPath() {
        return imageInputPath;
    }

    public String getImageOutputPath() {
        return imageOutputPath;
    }

    public ExifInfo getExifInfo() {
        return exifInfo;
    }

    /** Largest bitmap side worth decoding: the screen diagonal. */
    public int getMaxBitmapSize() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // uCrop also caps this by the canvas and GPU texture limits; here a 1080 by 1920 screen
        // gives 2202 with no cap.
        return (int) Math.hypot(dm.widthPixels, dm.heightPixels);
    }

    public void setMaxResultImageSizeX(int size) {
        z = size;
    }

    public void setMaxResultImageSizeY(int size) {
        A = size;
    }

    public void setTransformImageListener(RotationListener listener) {
        transformListener = listener;
    }

    /** Width over height of the crop frame; 0 takes the image's own ratio. */
    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        if (overlay == null) {
            return;
        }
        Bitmap bitmap = getViewBitmap();
        if (ratio > 0) {
            overlay.setTargetAspectRatio(ratio);
        } else if (bitmap != null) {
            overlay.setTargetAspectRatio(bitmap.getWidth() / (float) bitmap.getHeight());
        }
    }

    public void setPathCropMode(boolean enabled) {
        p = enabled;
        updateOutline();
    }

    public void setShapeCropMode(boolean enabled) {
        q = enabled;
        updateOutline();
    }

    /** Scales and moves the image as little as needed so it covers the whole crop frame. */
    public void setImageToWrapCropBounds(boolean animate) {
        removeCallbacks(x);
        // Animate only defers the fit to a later main-loop turn and then jumps, while uCrop
        // animates the move and scale.
        if (animate) {
            x = this::wrapCropBounds;
            post(x);
        } else {
            wrapCropBounds();
        }
    }

    private void wrapCropBounds() {
        Bitmap bitmap = getViewBitmap();
        if (bitmap == null || r.isEmpty()) {
            return;
        }
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        RectF box = cropInImage();
        float k = Math.max(box.width() / bw, box.height() / bh);
        if (k > 1f) {
            imageMatrix.postScale(k, k, r.centerX(), r.centerY());
            box = cropInImage();
        }
        float[] shift = {
                box.left < 0 ? box.left : (box.right > bw ? box.right - bw : 0),
                box.top < 0 ? box.top : (box.bottom > bh ? box.bottom - bh : 0)
        };
        imageMatrix.mapVectors(shift);
        imageMatrix.postTranslate(shift[0], shift[1]);
        applyMatrix();
    }

    /** Bounds of the crop frame's corners in bitmap coordinates. */
    private RectF cropInImage() {
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        float[] c = {r.left, r.top, r.right, r.top, r.right, r.bottom, r.left, r.bottom};
        inverse.mapPoints(c);
        RectF box = new RectF(c[0], c[1], c[0], c[1]);
        for (int n = 2; n < 8; n += 2) {
            box.union(c[n], c[n + 1]);
        }
        return box;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only pinch and the gesture listener get events, so no two-finger twist rotates the image
        // as it does by default in uCrop.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setImageToWrapCropBounds(true);
        }
        return true;
    }

    /** Zooms from startScale by deltaScale around (x, y) over 200 ms, then refits the image. */
    public static final class ZoomRunnable implements Runnable {
        private static final long DURATION = 200L;
        private final GestureCropImageView view;
        private final float startScale;
        private final float deltaScale;
        private final float x;
        private final float y;
        private long startTime;

        public ZoomRunnable(GestureCropImageView view, float startScale, float deltaScale, float x, float y) {
            this.view = view;
            this.startScale = startScale;
            this.deltaScale = deltaScale;
            this.x = x;
            this.y = y;
        }

        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            if (startTime == 0) {
                startTime = now;
            }
            // Progress is linear in time, whereas uCrop eases the zoom; at 100 of 200 ms progress
            // is 0.5, and because the factor divides by the current scale, the scale lands on
            // startScale plus half of deltaScale.
            float progress = Math.min(1f, (now - startTime) / (float) DURATION);
            float factor = (startScale + deltaScale * progress) / view.getCurrentScale();
            view.imageMatrix.postScale(factor, factor, x, y);
            view.applyMatrix();
            if (progress < 1f) {
                view.postOnAnimation(this);
            } else {
                view.setImageToWrapCropBounds(false);
            }
        }
    }
}
