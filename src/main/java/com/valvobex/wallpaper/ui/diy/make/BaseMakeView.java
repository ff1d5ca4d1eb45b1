/*
 * Abstract SurfaceView base for the layer editing canvas, where subclasses supply the layers, the
 * active layer and the styling setters. It keeps three listener fields and the SurfaceHolder taken
 * once in the constructor. Lifecycle events arriving through onStateChanged drive onMakeCreated
 * and onMakeDestroyed. Each surfaceChanged callback is routed to onSurfaceReady, while
 * surfaceCreated and surfaceDestroyed only check their argument.
 */
package com.valvobex.wallpaper.ui.diy.make;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.android.billingclient.api.y_2;

import java.util.List;

import diylayer.DiyLayer;
import diymake.DiyLayerChangeListener;
import diymake.DiyMakeListener;

public abstract class BaseMakeView extends SurfaceView implements LifecycleEventObserver, SurfaceHolder.Callback {
    /**
     * Set through the setters and read by subclasses through the getters. The two layer listeners
     * are nulled on destroy, but the click listener is kept.
     */
    public DiyLayerChangeListener activeLayerListener;
    public DiyMakeListener deleteLayerListener;
    public View.OnClickListener makeViewClickListener;
    public final SurfaceHolder holder;

    public BaseMakeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        y_2.r(context, "mContext");
        SurfaceHolder holder2 = getHolder();
        y_2.q(holder2, "getHolder(...)");
        this.holder = holder2;
    }

    public abstract DiyLayer getActiveLayer();

    public abstract int getDiyType();

    public abstract int getLayerCount();

    public abstract List getLayerList();

    public final DiyLayerChangeListener getOnActiveLayerChangedListener() {
        return this.activeLayerListener;
    }

    public final DiyMakeListener getOnDeleteLayerResultListener() {
        return this.deleteLayerListener;
    }

    public final View.OnClickListener getOnMakeViewClickListener() {
        return this.makeViewClickListener;
    }

    public final SurfaceHolder getSurfaceHolder() {
        return this.holder;
    }

    public abstract RectF getTargetRectF();

    public void onMakeCreated() {
    }

    /**
     * Subclasses that override this must call super, or the two listeners stay attached after
     * ON_DESTROY.
     */
    public void onMakeDestroyed() {
        this.activeLayerListener = null;
        this.deleteLayerListener = null;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Only ON_CREATE and ON_DESTROY trigger the hooks, and all other events are ignored.
        switch (event) {
            case ON_CREATE:
                onMakeCreated();
                return;
            case ON_DESTROY:
                onMakeDestroyed();
                return;
            default:
                return;
        }
    }

    public abstract void onSurfaceReady(SurfaceHolder surfaceHolder);

    public final void setOnActiveLayerChangedListener(DiyLayerChangeListener diyLayerChangeListener) {
        this.activeLayerListener = diyLayerChangeListener;
    }

    public final void setOnDeleteLayerResultListener(DiyMakeListener diyMakeListener) {
        this.deleteLayerListener = diyMakeListener;
    }

    public final void setOnMakeViewClickListener(View.OnClickListener onClickListener) {
        this.makeViewClickListener = onClickListener;
    }

    public abstract void setBorderColor(int i2);

    public abstract void setBorderWidth(float f2);

    public abstract void setDeleteBitmap(Bitmap bitmap);

    public abstract void setDiyType(int i2);

    public abstract void setHandleBitmap(Bitmap bitmap);

    public abstract void setMakeBackground(Bitmap bitmap);

    public abstract void setRotateBitmap(Bitmap bitmap);

    public abstract void setTextBitmap(Bitmap bitmap);

    public abstract void setTextColor(int i2);

    public abstract void setTextSize(float f2);

    public abstract void setTextTypeface(Typeface typeface);

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int i2, int i3, int i4) {
        y_2.r(surfaceHolder, "holder");
        // SurfaceHolder.Callback calls surfaceChanged at least once after the surface is created
        // and again on each size or format change, so onSurfaceReady can run several times.
        onSurfaceReady(surfaceHolder);
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        y_2.r(surfaceHolder, "holder");
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        y_2.r(surfaceHolder, "holder");
    }
}
