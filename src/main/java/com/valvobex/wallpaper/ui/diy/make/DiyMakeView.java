/*
 * Editable canvas that keeps an ordered list of layers and draws them on a background
 * HandlerThread. Layer edits are posted as tasks through postRender to renderHandler, and each
 * task ends with redraw. renderHandler exists only between onMakeCreated and onMakeDestroyed, and
 * postRender drops tasks outside that window. activeLayerIndex selects the layer being edited,
 * where -1 means none. The selection is mirrored into each layer's active flag and reported to the
 * active-layer listener.
 */
package com.valvobex.wallpaper.ui.diy.make;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.android.billingclient.api.y_2;
import com.valvobex.util.DisplayUtils;
import com.valvobex.wallpaper.ui.coins.lucky.view.ViewGestureListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


import diymake.DiyLayerChangeListener;
import diymake.DiyLayerListener;
import diymake.DiyMakeListener;
import diymake.DiyRenderTask;

import diylayer.DiyImageLayer;
import diylayer.DiyLayer;
import diylayer.DiyLayerBase;
import diylayer.DiyLayerConfig;
import diylayer.DiyTextConfig;

public final class DiyMakeView extends BaseMakeView {
    public static final int DEFAULT_TYPE = 0;
    /**
     * Draw order: index 0 is painted first and the last index ends up on top.
     */
    public final ArrayList<DiyLayer> layers = new ArrayList<>();
    /**
     * Screen size used as the reference for the scale factors computed in onSizeChanged.
     */
    public final int referenceWidth = DisplayUtils.screenWidth;
    public final int referenceHeight;
    public final RectF targetRect;
    public final DiyRenderTask renderRunnable;
    public final DiyTextConfig textConfig;
    public final DiyLayerConfig layerConfig;
    public final HandlerThread handlerThread;
    /**
     * Null until onMakeCreated and again after onMakeDestroyed, and postRender posts nothing while
     * it is null.
     */
    public Handler renderHandler;
    public int activeLayerIndex;
    public final GestureDetector gestureDetector;

    public DiyMakeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        y_2.r(context, "mContext");
        Context context2 = getContext();
        y_2.q(context2, "getContext(...)");
        this.referenceHeight = DisplayUtils.getScreenHeight(context2);
        this.targetRect = new RectF();
        // A HandlerThread can be started only once, so onMakeCreated may run at most once per
        // view. After quitSafely, the view cannot render again.
        this.handlerThread = new HandlerThread("Diy-HandleThread");
        this.activeLayerIndex = -1;
        this.renderRunnable = new DiyRenderTask(this, 0);
        DiyLayerListener makeView = new DiyLayerListener(this);
        this.layerConfig = new DiyLayerConfig();
        this.textConfig = new DiyTextConfig();
        this.gestureDetector = new GestureDetector(
            getContext(),
            new ViewGestureListener(this, 1)
        );
        // Layers built with layerConfig reach this view through this listener.
        this.layerConfig.layerListener = makeView;
    }

    public static void addBitmapLayer$lambda$0(Bitmap bitmap, Uri uri, DiyMakeView diyMakeView) {
        y_2.r(bitmap, "$bitmap");
        y_2.r(uri, "$bitmapUri");
        y_2.r(diyMakeView, "this$0");
        DiyImageLayer imageLayer = new DiyImageLayer(bitmap, diyMakeView.layerConfig);
        imageLayer.uri = uri;
        diyMakeView.layers.add(imageLayer);
        // The new layer is appended on top and becomes active. For example, with 2 layers the new
        // one sits at index 2 and index 2 becomes active.
        diyMakeView.setActiveLayerIndex(diyMakeView.getLayerCount() - 1);
        diyMakeView.redraw();
    }

    /** Adds the image as a new top layer on the render thread. */
    public final void addBitmapLayer(Bitmap bitmap, Uri uri) {
        postRender(() -> addBitmapLayer$lambda$0(bitmap, uri, this));
    }

    public static void deleteActiveLayer$lambda$5(DiyMakeView diyMakeView) {
        y_2.r(diyMakeView, "this$0");
        int i2 = diyMakeView.activeLayerIndex;
        // An index of -1 or past the end makes deletion a no-op.
        if (i2 >= 0 && i2 < diyMakeView.getLayerCount()) {
            int i4 = diyMakeView.activeLayerIndex;
            ArrayList<DiyLayer> arrayList = diyMakeView.layers;
            DiyLayer layer = (DiyLayer) kotlin.collections.CollectionsKt.getOrNull(arrayList, i4);
            DiyMakeListener onDeleteLayerResultListener = diyMakeView.getOnDeleteLayerResultListener();
            if (onDeleteLayerResultListener != null) {
                // The listener receives the layer before it is removed from the list.
                onDeleteLayerResultListener.onLayerDelete(layer);
            }
            arrayList.remove(i4);
            diyMakeView.setActiveLayerIndex(-1);
            diyMakeView.redraw();
        }
    }

    public static void moveLayerDown$lambda$7(DiyMakeView diyMakeView) {
        y_2.r(diyMakeView, "this$0");
        int i2 = diyMakeView.activeLayerIndex;
        // Index 0 is already the bottom layer, so it cannot move down. For example, index 2 swaps
        // with 1, and the selection follows to 1.
        if (i2 >= 1 && i2 < diyMakeView.getLayerCount()) {
            ArrayList<DiyLayer> arrayList = diyMakeView.layers;
            int i4 = diyMakeView.activeLayerIndex;
            Collections.swap(arrayList, i4 - 1, i4);
            diyMakeView.setActiveLayerIndex(diyMakeView.activeLayerIndex - 1);
            diyMakeView.redraw();
        }
    }

    public static void moveLayerUp$lambda$6(DiyMakeView diyMakeView) {
        y_2.r(diyMakeView, "this$0");
        int i2 = diyMakeView.activeLayerIndex;
        // The top layer, at count minus 1, cannot move up. The swap moves the active layer one
        // place toward the top, and the index follows it.
        if (i2 >= 0 && i2 < diyMakeView.getLayerCount() - 1) {
            ArrayList<DiyLayer> arrayList = diyMakeView.layers;
            int i4 = diyMakeView.activeLayerIndex;
            Collections.swap(arrayList, i4, i4 + 1);
            diyMakeView.setActiveLayerIndex(diyMakeView.activeLayerIndex + 1);
            diyMakeView.redraw();
        }
    }

    public static final void access$setActiveLayerIndex(DiyMakeView view, int index) {
        view.setActiveLayerIndex(index);
    }

    private final void setActiveLayerIndex(int i2) {
        Handler handler;
        Boolean bool;
        // Choosing the already active index changes nothing and does not notify the listener.
        if (this.activeLayerIndex != i2) {
            bool = Boolean.TRUE;
        } else {
            bool = null;
        }
        if (bool != null) {
            this.activeLayerIndex = i2;
            ArrayList<DiyLayer> arrayList = this.layers;
            int size = arrayList.size();
            // Exactly the layer at the new index is flagged active, and an index of -1 or out of
            // range leaves every layer inactive.
            for (int i4 = 0; i4 < size; i4++) {
                DiyLayer layer = arrayList.get(i4);
                if (i4 == this.activeLayerIndex) {
                    bool = Boolean.TRUE;
                } else {
                    bool = Boolean.FALSE;
                }
                ((DiyLayerBase) layer).active = bool.booleanValue();
            }
            DiyLayerChangeListener onActiveLayerChangedListener = getOnActiveLayerChangedListener();
            // The listener is notified on the render thread.
            if (!(onActiveLayerChangedListener == null || (handler = this.renderHandler) == null)) {
                handler.post(new com.facebook.appevents.iap.a(25, onActiveLayerChangedListener, this));
            }
        }
    }

    @Override
    public final void onMakeCreated() {
        this.handlerThread.start();
        this.renderHandler = new Handler(this.handlerThread.getLooper());
    }

    @Override
    public DiyLayer getActiveLayer() {
        // getOrNull returns null for -1 or any out-of-range index.
        return (DiyLayer) kotlin.collections.CollectionsKt.getOrNull(this.layers, this.activeLayerIndex);
    }

    @Override
    public int getDiyType() {
        return this.layerConfig.diyType;
    }

    @Override
    public int getLayerCount() {
        return this.layers.size();
    }

    @Override
    public List<DiyLayer> getLayerList() {
        // Returns a copy, so callers cannot change the list the render thread draws from.
        return new ArrayList<>(this.layers);
    }

    @Override
    public RectF getTargetRectF() {
        return this.layerConfig.targetRect;
    }

    @Override
    public final void onMakeDestroyed() {
        super.onMakeDestroyed();
        Handler handler = this.renderHandler;
        if (handler != null) {
            // Pending tasks are removed before the thread quits, so queued layer edits are
            // discarded.
            handler.removeCallbacksAndMessages((Object) null);
        }
        this.handlerThread.quitSafely();
        // Clearing the handler turns later postRender calls into no-ops.
        this.renderHandler = null;
    }

    @Override
    public final void onSurfaceReady(SurfaceHolder surfaceHolder) {
        y_2.r(surfaceHolder, "holder");
        postRender(this.renderRunnable);
    }

    // Clears the surface and draws every layer in list order.
    public final void redraw() {
        // Drawing is skipped while the surface is invalid, for example before creation or after
        // destruction.
        if (getSurfaceHolder().getSurface().isValid()) {
            Canvas canvas = null;
            try {
                canvas = getSurfaceHolder().lockCanvas();
                if (canvas != null) {
                    canvas.save();
                    // Wipes the previous frame to transparent so moved or deleted layers leave no
                    // trace.
                    canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    ArrayList<DiyLayer> arrayList = this.layers;
                    int size = arrayList.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        ((DiyLayerBase) arrayList.get(i2)).draw(canvas);
                    }
                    canvas.restore();
                }
            } catch (Throwable th) {
                // The canvas is unlocked and posted even when a layer's draw throws, so the
                // surface is not left locked.
                if (canvas != null) {
                    getSurfaceHolder().unlockCanvasAndPost(canvas);
                }
                throw th;
            }
            if (canvas != null) {
                getSurfaceHolder().unlockCanvasAndPost(canvas);
            }
        }
    }

    @Override
    public void setBorderColor(int i2) {
        this.layerConfig.borderColor = i2;
    }

    @Override
    public void setBorderWidth(float f2) {
        this.layerConfig.borderWidth = f2;
    }

    @Override
    public void setDeleteBitmap(Bitmap bitmap) {
        this.layerConfig.deleteBitmap = bitmap;
    }

    @Override
    public void setDiyType(int i2) {
        this.layerConfig.diyType = i2;
    }

    @Override
    public void setHandleBitmap(Bitmap bitmap) {
        this.layerConfig.handleBitmap = bitmap;
    }

    @Override
    public void setRotateBitmap(Bitmap bitmap) {
        this.layerConfig.rotateBitmap = bitmap;
    }

    @Override
    public void setTextBitmap(Bitmap bitmap) {
        y_2.r(bitmap, "bitmap");
        getActiveLayer();
    }

    @Override
    public void setTextColor(int i2) {
        this.textConfig.getClass();
        getActiveLayer();
    }

    @Override
    public void setTextSize(float f2) {
        this.textConfig.getClass();
        getActiveLayer();
    }

    @Override
    public void setTextTypeface(Typeface typeface) {
        this.textConfig.getClass();
        getActiveLayer();
    }

    @Override
    public final void onSizeChanged(int i2, int i3, int i4, int i5) {
        super.onSizeChanged(i2, i3, i4, i5);
        float width = (float) i2;
        float scaleX = (width * 1.0f) / ((float) this.referenceWidth);
        float height = (float) i3;
        float scaleY = (1.0f * height) / ((float) this.referenceHeight);
        // The scale is multiplied by 0, so the inset is always 0. For example, a 1080x2400 view
        // gives the rect (0, 0, 1080, 2400), the full view.
        float inset = (scaleX < scaleY ? scaleY : scaleX) * 0;
        this.targetRect.set(inset, inset, width - inset, height - inset);
        Runnable updateBounds = () -> {
            for (DiyLayer layer : this.layers) {
                ((DiyLayerBase) layer).config.bounds.set(this.targetRect);
            }
        };
        // When the render thread is running, the bounds update is queued on it like other layer
        // edits, and before that it runs directly.
        Handler handler = this.renderHandler;
        if (handler != null) {
            handler.post(updateBounds);
        } else {
            updateBounds.run();
        }
        // layerConfig shares this RectF object, so later set calls in onSizeChanged reach it as
        // well.
        this.layerConfig.targetRect = this.targetRect;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        y_2.r(motionEvent, "event");
        this.gestureDetector.onTouchEvent(motionEvent);
        // Each touch event queues a redraw, and postRender keeps at most one pending copy of
        // renderRunnable.
        postRender(this.renderRunnable);
        // Returning true keeps the view receiving the rest of the gesture.
        return true;
    }

    // Drops any pending redraw before posting the given task.
    public final void postRender(Runnable runnable) {
        Handler handler = this.renderHandler;
        if (handler != null) {
            // Removing a pending renderRunnable first means a burst of touch or layer events leads
            // to one redraw, not one per event.
            handler.removeCallbacks(this.renderRunnable);
            handler.post(runnable);
        }
    }

    @Override
    public void setMakeBackground(Bitmap bitmap) {
    }
}
