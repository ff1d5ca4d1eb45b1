/*
 * Wallpaper engine that builds a GravityRenderer from the box elements available at creation, then
 * drives it through visibility and destroy events. Elements come from GravityWallpaperStore's
 * static cache; outside preview, saved JSON in shared preferences is the fallback. A non-preview
 * engine registers itself in the store so that later saved settings reach its renderer.
 */
package com.valvobex.gwp;

import android.content.Context;
import android.content.SharedPreferences;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.android.billingclient.api.y_2;
import com.google.gson.Gson;
import com.valvobex.jbox2d.BoxElements;

public final class GravityWallpaperEngine extends WallpaperService.Engine implements SurfaceHolderProvider {
    public final Context context;
    public GravityRenderer renderer;
    public final GravityWallpaperService service;

    public GravityWallpaperEngine(GravityWallpaperService service, Context context) {
        service.super();
        y_2.r(context, "context");
        this.service = service;
        this.context = context;
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        BoxElements boxElements;
        super.onCreate(surfaceHolder);
        GravityWallpaperService service = this.service;
        // Preview uses only elements already held in memory and never reads preferences.
        if (isPreview()) {
            boxElements = GravityWallpaperStore.boxElements;
        } else {
            Context context = service;
            y_2.r(context, "context");
            BoxElements boxElements2 = GravityWallpaperStore.boxElements;
            // The first non-preview creation parses the saved JSON, and a parse error yields null.
            // The cache is written only when some JSON was stored, so a later creation retries the
            // read.
            if (boxElements2 == null) {
                SharedPreferences sp = context.getSharedPreferences("gravity_wallpaper_settings", 0);
                BoxElements loadedElements = null;
                String json = sp.getString("gravity_wallpaper", null);
                if (json != null) {
                    try {
                        Object value = GravityWallpaperStore.gson.getValue();
                        y_2.q(value, "getValue(...)");
                        loadedElements = ((Gson) value).fromJson(json, BoxElements.class);
                    } catch (Exception e) {
                        // Unreadable settings leave no elements.
                    }
                    GravityWallpaperStore.boxElements = loadedElements;
                }
                boxElements = loadedElements;
            } else {
                boxElements = boxElements2;
            }
        }
        // Without elements no renderer is created, so renderer stays null and the later callbacks
        // do nothing.
        if (boxElements == null) {
            return;
        }
        GravityRenderer newRenderer = new GravityRenderer(this, this.context);
        newRenderer.setBoxElements(boxElements);
        this.renderer = newRenderer;
        if (!isPreview()) {
            // Preview engines are kept out of the store, so saved settings update only the running
            // wallpaper's renderer.
            GravityWallpaperStore.engine = this;
        }
    }

    @Override
    public void onDestroy() {
        GravityRenderer localRenderer = this.renderer;
        // release frees GL, sensor and loader state before the engine itself is destroyed.
        if (localRenderer != null) {
            localRenderer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Visibility maps onto the renderer's onResume and onPause.
        if (visible) {
            GravityRenderer localRenderer = this.renderer;
            if (localRenderer != null) {
                localRenderer.onResume();
            }
        } else {
            GravityRenderer localRenderer2 = this.renderer;
            if (localRenderer2 != null) {
                localRenderer2.onPause();
            }
        }
    }
}
