/*
 * Adapts the jbox2d gravity GL view to a live wallpaper: the surface comes from the owning engine,
 * and release tears the view down without waiting for a window detach. Teardown frees GL textures
 * and programs, stops the gravity sensor, returns pooled entries and cancels pending element loads
 * before the view's own detach handling runs.
 */
package com.valvobex.gwp;

import android.content.Context;
import android.opengl.GLES20;
import android.view.SurfaceHolder;

import com.android.billingclient.api.y_2;
import com.bumptech.glide.request.FutureTarget;
import com.valvobex.jbox2d.GravitySensor;
import com.valvobex.jbox2d.data.BoxElementsLoader;
import com.valvobex.jbox2d.gl.BoxGLGravityRenderer;
import com.valvobex.jbox2d.gl.GLGravityView;

import pool.PoolEntry;
import pool.ResourcePool;

import glutil.GlProgram;

import java.util.Iterator;
import java.util.Map;

import kotlinx.coroutines.CompletableJob;

public final class GravityRenderer extends GLGravityView {
    /**
     * Supplies the surface holder that getHolder returns.
     */
    public final GravityWallpaperEngine engine;

    public GravityRenderer(GravityWallpaperEngine engine, Context context) {
        super(context);
        y_2.r(context, "context");
        this.engine = engine;
    }

    /** Frees GL objects, the sensor, pooled textures and pending element loads. */
    public void release() {
        BoxGLGravityRenderer glRenderer = this.renderer;
        glRenderer.releaseBuffers();
        int textureId = glRenderer.textureId;
        // A zero id means no texture exists, and resetting it to zero makes a second release skip
        // the delete.
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            glRenderer.textureId = 0;
        }
        GlProgram program = glRenderer.program;
        if (program != null) {
            GLES20.glDeleteProgram(program.programId);
        }
        GlProgram overlayProgram = glRenderer.overlayProgram;
        if (overlayProgram != null) {
            GLES20.glDeleteProgram(overlayProgram.programId);
        }
        GravitySensor sensor = glRenderer.gravitySensor;
        // Unregisters from the SensorManager and clears the listener so sensor callbacks no longer
        // reach the renderer.
        if (sensor != null) {
            sensor.sensorManager.unregisterListener(sensor);
            sensor.registered = false;
        }
        GravitySensor sensor2 = glRenderer.gravitySensor;
        if (sensor2 != null) {
            sensor2.listener = null;
        }
        // Returns each non-null entry to the pool while holding the entries lock, then empties the
        // map. Without a pool the entries are simply dropped.
        synchronized (glRenderer.entries) {
            ResourcePool pool = glRenderer.pool;
            if (pool != null) {
                for (Map.Entry<?, ?> entry : glRenderer.entries.entrySet()) {
                    PoolEntry value = (PoolEntry) entry.getValue();
                    if (value == null) {
                        continue;
                    }
                    pool.release(value);
                }
            }
            glRenderer.entries.clear();
        }
        glRenderer.pool = null;
        BoxElementsLoader boxElementsLoader = this.elementsStore;
        CompletableJob supervisorJob = boxElementsLoader.supervisorJob;
        // Cancelling the supervisor job stops coroutines still loading elements, and pending Glide
        // targets are then cancelled with interruption allowed.
        if (supervisorJob.isActive()) {
            supervisorJob.cancel((java.util.concurrent.CancellationException) null);
        }
        Iterator it = boxElementsLoader.pendingRequests.iterator();
        while (it.hasNext()) {
            FutureTarget<?> next = (FutureTarget<?>) it.next();
            if (next != null) {
                next.cancel(true);
            }
        }
        boxElementsLoader.pendingRequests.clear();
        // Ends with the view's detach handling, called directly rather than by a window.
        super.onDetachedFromWindow();
    }

    @Override
    public SurfaceHolder getHolder() {
        // Gives the view the wallpaper engine's surface holder instead of one of its own.
        SurfaceHolder holder = this.engine.getSurfaceHolder();
        y_2.q(holder, "getSurfaceHolder(...)");
        return holder;
    }
}
