/*
 * Routes GestureDetector callbacks to one of three views, chosen by the type code fixed at
 * construction. Type 0 spins a LuckyView by turning drag and fling motion around its centre into
 * rotation, type 1 edits the layers of a DiyMakeView, and type 2 drives a GestureCropImageView. In
 * the layer editor, onDown picks the topmost layer under the finger and records whether its scale
 * or rotate handle was grabbed in that layer's scaling and rotating flags. onScroll then reads
 * those flags to scale, rotate or move the active layer, and onSingleTapUp handles taps on the
 * active layer's first-corner handle. Each matrix change here is followed by mapPoints, so points
 * stays in step with originalPoints mapped through the matrix.
 */
package com.valvobex.wallpaper.ui.coins.lucky.view;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.os.Vibrator;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.android.billingclient.api.w_2;
import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.ui.diy.make.DiyMakeView;
import com.yalantis.ucrop.view.GestureCropImageView;

import java.util.ArrayList;

import com.yalantis.ucrop.view.GestureCropImageView.ZoomRunnable;
import diymake.DiyLayerListener;
import diymake.DiyRenderTask;
import diylayer.DiyLayerBase;
import diylayer.DiyLayerConfig;
import diylayer.DiyLayer;

public final class ViewGestureListener extends GestureDetector.SimpleOnGestureListener
{
    /**
     * Selects the branch in every callback. The casts of view below expect 0 for a LuckyView, 1
     * for a DiyMakeView and 2 for a GestureCropImageView, and a view of another class throws
     * ClassCastException at the cast.
     */
    public final int type;
    public final View view;

    public ViewGestureListener(View view, final int type) {
        super();
        this.type = type;
        this.view = view;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent event) {
        switch (type){
            case 0:
                return false;
            // Zooms from the current scale toward the value returned by GestureCropImageView.j,
            // anchored at the tap point. ZoomRunnable receives the start scale and the difference,
            // and is stored in the view's field y before it is posted.
            case 2:
                final GestureCropImageView view = (GestureCropImageView) this.view;
                float targetScale = GestureCropImageView.j(view);
                final float x = event.getX();
                final float y = event.getY();
                float currentScale;
                view.post(view.y = new ZoomRunnable(view, currentScale = view.getCurrentScale(), targetScale - currentScale, x, y));
            // Case 2 has no return of its own, so after posting the zoom it continues into this
            // branch and returns the superclass result.
            default:
                return super.onDoubleTap(event);
        }
    }

    @Override
    public final boolean onDown(final MotionEvent event) {
        switch (type){
            case 0:
                return super.onDown(event);
            case 1:
                final DiyMakeView view = (DiyMakeView) this.view;
                // Clearing the active index first means that a down event that hits no layer
                // leaves no layer selected.
                DiyMakeView.access$setActiveLayerIndex(view, -1);
                final ArrayList layers = view.layers;
                // The topmost layer under the touch point becomes the active one
                for (int i = layers.size() - 1; -1 < i; i--) {
                    final DiyLayerBase diyLayer = (DiyLayerBase) layers.get(i);
                    // Each visited layer loses its handle flags before it is tested, so only the
                    // picked layer can carry scaling or rotating into onScroll. Layers below the
                    // picked one are never visited and keep whatever flags they had.
                    diyLayer.scaling = false;
                    diyLayer.rotating = false;
                    final float x = event.getX();
                    final float y = event.getY();
                    final DiyLayerConfig config = diyLayer.config;
                    final Bitmap bitmap = config.handleBitmap;
                    final float[] points = diyLayer.points;
                    // The handle at the third corner (points[4], points[5]) counts as hit when the
                    // touch lies within half the larger side of its bitmap. For example, a 48x64
                    // handle gives a radius of 32, so a touch 30 px away starts scaling.
                    if (bitmap != null) {
                        final float x2 = x - points[4];
                        final double n = 2;
                        final float distance = (float) Math.sqrt((float) Math.pow(x2, n) + (float) Math.pow(y - points[5], n));
                        int width = bitmap.getWidth();
                        final int height = bitmap.getHeight();
                        if (width < height) {
                            width = height;
                        }
                        if (distance < width * 0.5f) {
                            diyLayer.scaling = true;
                        }
                    }
                    boolean b2;
                    // With corner handles, a touch outside the layer still selects it if it lands
                    // on the rotate handle at the second corner or on the handle at the first
                    // corner. A touch inside the layer skips both tests, so rotating stays false.
                    if (diyLayer.hasCornerHandles) {
                        final boolean inside = w_2.R(points[0], points[1], points[2], points[3], points[4], points[5], points[6], points[7], x, y);
                        boolean handleHit;
                        if (!inside) {
                            final Bitmap rotateBitmap = config.rotateBitmap;
                            if (rotateBitmap != null) {
                                final double x3 = x - points[2];
                                final double n2 = 2;
                                final float distance = (float) Math.sqrt((float) Math.pow(x3, n2) + (float) Math.pow(y - points[3], n2));
                                int width2 = rotateBitmap.getWidth();
                                final int height2 = rotateBitmap.getHeight();
                                if (width2 < height2) {
                                    width2 = height2;
                                }
                                if (distance < width2 * 0.5f) {
                                    diyLayer.rotating = true;
                                    handleHit = true;
                                }
                                else {
                                    handleHit = false;
                                }
                            }
                            else {
                                handleHit = false;
                            }
                            // Only the rotate test sets a flag. A hit on the first-corner handle
                            // just selects the layer, and onSingleTapUp is where a tap on that
                            // handle acts.
                            final Bitmap scaleBitmap = config.deleteBitmap;
                            if (!handleHit && scaleBitmap != null) {
                                final double x4 = x - points[0];
                                final double n3 = 2;
                                final float distance = (float) Math.sqrt((float) Math.pow(x4, n3) + (float) Math.pow(y - points[1], n3));
                                int width3 = scaleBitmap.getWidth();
                                final int height3 = scaleBitmap.getHeight();
                                if (width3 < height3) {
                                    width3 = height3;
                                }
                                if (distance < width3 * 0.5f) {
                                    handleHit = true;
                                }
                            }
                        }
                        else {
                            handleHit = false;
                        }
                        b2 = inside || handleHit;
                    }
                    else {
                        b2 = w_2.R(points[0], points[1], points[2], points[3], points[4], points[5], points[6], points[7], x, y);
                    }
                    // A grabbed scale handle selects the layer even when the touch lies outside
                    // it. Returning on the first hit stops the search at the topmost match.
                    if (diyLayer.scaling || b2) {
                        DiyMakeView.access$setActiveLayerIndex(view, i);
                        return true;
                    }
                }
                return false;
            default:
                return super.onDown(event);
        }
    }

    @Override
    public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        switch (type){
            case 0:
                final LuckyView view = (LuckyView) this.view;
                // When touch is disabled, the fling is reported as unhandled and the scroller is
                // left alone.
                if (!view.touchEnabled) {
                    return false;
                }
                final int left = view.getLeft();
                // The centre is taken as half the width and half the height, in the view's own
                // coordinates, which is the same space as the event positions.
                final float centerX = (view.getRight() - left) * 0.5f;
                final int top = view.getTop();
                final float centerY = (view.getBottom() - top) * 0.5f;
                final float dx = e2.getX() - centerX;
                final float dy = e2.getY() - centerY;
                final float speed = (float)Math.sqrt(velocityY * velocityY + velocityX * velocityX);
                // The sign of the cross product of the touch offset and the velocity gives the
                // turning direction, positive for clockwise on screen because y grows downward,
                // and the magnitude is the full speed. Example: a touch 100 px right of centre
                // moving straight down at 800 px/s gives a cross product of 80000, so the velocity
                // is +800.
                final float velocity = Math.signum(dx * velocityY + -dy * velocityX) * speed;
                final OverScroller scroller = view.scroller;
                scroller.abortAnimation();
                // The scroller's y axis carries the rotation. It starts at view.rotation with a
                // quarter of the angular velocity (200 in the example above) and integer-wide
                // bounds, so the wheel can turn any number of times. abortAnimation drops any
                // fling that is still running.
                scroller.fling(0, view.rotation, 0, (int) ((int) velocity / 4.0f), 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                return true;
            default:
                return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    @Override
    public final boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
        switch (type){
            case 0: {
                final LuckyView view = (LuckyView) this.view;
                if (!view.touchEnabled) {
                    return false;
                }
                final int left = view.getLeft();
                final float centerX = (view.getRight() - left) * 0.5f;
                final int top = view.getTop();
                final float centerY = (view.getBottom() - top) * 0.5f;
                final float dx = e2.getX() - centerX;
                final float dy = e2.getY() - centerY;
                final float speed = (float)Math.sqrt(distanceY * distanceY + distanceX * distanceX);
                // The direction rule is the same as in onFling, but GestureDetector's distances
                // are previous position minus current position, so delta is subtracted below.
                // Example: 100 px right of centre with distanceY -40 (the finger moved 40 px down)
                // gives delta -40, and the rotation grows by 10.
                final float delta = Math.signum(dx * distanceY + -dy * distanceX) * speed;
                view.setRotate((int)(view.rotation - (int) delta / 4.0f));
                return true;
            }
            case 1: {
                // In the layer editor, scroll acts only on the layer that onDown selected; with no
                // active layer, nothing changes.
                final DiyLayer activeLayer = ((DiyMakeView) this.view).getActiveLayer();
                if (activeLayer == null) {
                    return false;
                }
                final DiyLayerBase diyLayer = (DiyLayerBase) activeLayer;
                final boolean scaling = diyLayer.scaling;
                final float[] originalPoints = diyLayer.originalPoints;
                final Matrix matrix = diyLayer.matrix;
                final float[] points = diyLayer.points;
                // Scaling keeps the first corner fixed and makes the third-corner handle follow
                // the finger. The factor is the finger's distance from the first corner divided by
                // the current corner-to-corner distance. Example: a distance of 100 and a finger
                // 150 away give 1.5; after mapPoints the distance is 150, so a finger that stays
                // still gives 1 next time.
                if (scaling) {
                    final float x = e2.getX();
                    final float y = e2.getY();
                    final double dx = points[0] - points[4];
                    final double n = 2;
                    final float radius = (float)Math.sqrt((float)Math.pow(dx, n) + (float)Math.pow(points[1] - points[5], n));
                    final float scale = (float)Math.sqrt((float)Math.pow(points[0] - x, n) + (float)Math.pow(points[1] - y, n)) / radius;
                    matrix.postScale(scale, scale, points[0], points[1]);
                    // Recomputing points from originalPoints through the cumulative matrix keeps
                    // the handle positions, and the next hit tests, in step with the transform.
                    matrix.mapPoints(points, originalPoints);
                }
                else {
                    // Rotation turns about the midpoint of the first and third corners, which is
                    // stored in mx and my. The step is the angle the finger makes around that
                    // centre minus the angle the rotate handle at the second corner makes.
                    if (diyLayer.rotating) {
                        final float x2 = e2.getX();
                        final float y2 = e2.getY();
                        final float two = 2;
                        final float mx = (points[0] + points[4]) / two;
                        diyLayer.mx = mx;
                        final float my = (points[1] + points[5]) / two;
                        diyLayer.my = my;
                        final float degrees = (float)Math.toDegrees(Math.atan2(my - points[3], mx - points[2]));
                        float delta = (float)Math.toDegrees(Math.atan2(my - y2, mx - x2)) % 360.0f - degrees % 360.0f;
                        // Wrapping the difference into -180..180 stops the layer from spinning the
                        // long way when the angles cross the atan2 seam. For example, going from
                        // 170 to -170 gives -340, which is corrected to +20.
                        if (delta < -180.0f) {
                            delta += 360.0f;
                        }
                        else if (delta > 180.0f) {
                            delta -= 360.0f;
                        }
                        if (delta != 0.0f) {
                            final float currentRotation = diyLayer.getCurrentRotation(matrix);
                            final float targetRotation = delta + currentRotation;
                            // Snap to multiples of 90 degrees with a short vibration
                            if (Math.abs(targetRotation % 90.0f) < 0.3f) {
                                // When the target lies within 0.3 degrees of a multiple of 90,
                                // measured by the signed remainder, the layer is turned to the
                                // rounded whole angle instead of the raw one. Example: a target of
                                // 90.2 from a current rotation of 89.9 rotates by 0.1 to reach 90.
                                final float snapDelta = (float)Math.rint(targetRotation) - currentRotation;
                                if (snapDelta != 0.0f) {
                                    matrix.postRotate(snapDelta, diyLayer.mx, diyLayer.my);
                                    matrix.mapPoints(points, originalPoints);
                                    // An 80 ms vibration follows only a non-zero snap correction.
                                    // VibrationEffect requires API 26, so older versions use the
                                    // plain duration call.
                                    final Vibrator vibrator = diyLayer.vibrator;
                                    if (vibrator == null) {
                                        return false;
                                    }
                                    if (Build.VERSION.SDK_INT >= 26) {
                                        vibrator.vibrate(android.os.VibrationEffect.createOneShot(80L, android.os.VibrationEffect.DEFAULT_AMPLITUDE));
                                        return false;
                                    }
                                    vibrator.vibrate(80L);
                                }
                                return false;
                            }
                            matrix.postRotate(delta, diyLayer.mx, diyLayer.my);
                            matrix.mapPoints(points, originalPoints);
                        }
                        return false;
                    }
                    // A plain drag moves the layer only when the layer is movable and the
                    // rectangle from y_2.Z, shifted by the move, still intersects config.bounds.
                    // The translation is the negated scroll distance because distances are
                    // previous position minus current position.
                    if (!diyLayer.movable) {
                        return false;
                    }
                    final RectF rectF = y_2.Z(points);
                    if (!diyLayer.config.bounds.intersects(rectF.left - distanceX, rectF.top - distanceY, rectF.right - distanceX, rectF.bottom - distanceY)) {
                        return false;
                    }
                    matrix.postTranslate(-distanceX, -distanceY);
                    matrix.mapPoints(points, originalPoints);
                }
                return true;
            }
            // Every type other than 0 and 1 passes the negated scroll distance to the crop view's
            // f.
            default:
                ((GestureCropImageView) this.view).f(-distanceX, -distanceY);
                return true;
        }
    }

    @Override
    public final boolean onSingleTapUp(final MotionEvent event) {
        switch (type){
            case 0:
                return super.onSingleTapUp(event);
            case 1:
                final DiyMakeView view = (DiyMakeView) this.view;
                final DiyLayer activeLayer = view.getActiveLayer();
                boolean result = false;
                Boolean b2;
                // b2 becomes TRUE whenever a layer is active. If the tap also lands within half
                // the larger side of the first-corner handle and a listener is set, a
                // DiyRenderTask with code 1 is posted to the listener's view.
                if (activeLayer != null) {
                    final DiyLayerBase diyLayer = (DiyLayerBase) activeLayer;
                    final float x = event.getX();
                    final float y = event.getY();
                    final DiyLayerConfig config = diyLayer.config;
                    final Bitmap scaleBitmap = config.deleteBitmap;
                    final DiyLayerListener listener = config.layerListener;
                    if (scaleBitmap != null) {
                        final float[] arr = diyLayer.points;
                        final double n = x - arr[0];
                        final double n_0 = 2;
                        final float distance = (float)Math.sqrt((float)Math.pow(n, n_0) + (float)Math.pow(y - arr[1], n_0));
                        final int width = scaleBitmap.getWidth();
                        final int height = scaleBitmap.getHeight();
                        if (distance < (width < height ? height : width) * 0.5f && listener != null) {
                            final DiyMakeView view2 = listener.view;
                            view2.postRender(new DiyRenderTask(view2, 1));
                        }
                    }
                    b2 = Boolean.TRUE;
                }
                else {
                    b2 = null;
                }
                // With no active layer, b2 is null. The y_2.g test against Boolean.TRUE then
                // decides between consuming the tap and passing it to the make view's click
                // listener.
                if (y_2.g(b2, Boolean.TRUE)) {
                    result = true;
                }
                else {
                    final View.OnClickListener listener2 = view.getOnMakeViewClickListener();
                    if (listener2 != null) {
                        listener2.onClick(view);
                    }
                }
                return result;
            default:
                return super.onSingleTapUp(event);
        }

    }
}
