/*
 * Static holder of the current box elements, the live engine and a lazily built Gson. saveSettings
 * stores the elements as JSON and passes them to the registered engine's renderer.
 */
package com.valvobex.gwp;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.y_2;
import com.google.gson.Gson;
import com.valvobex.jbox2d.BoxElements;
import com.valvobex.jbox2d.gl.GLGravityView;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class GravityWallpaperStore {
    public static BoxElements boxElements;
    public static SurfaceHolderProvider engine;
    /**
     * Created on first use and shared with GravityWallpaperEngine when it parses saved settings.
     */
    public static final Lazy<Gson> gson = LazyKt.lazy(() -> new Gson());

    public static final void saveSettings(Context context) {
        BoxElements boxElements2 = boxElements;
        // With no elements there is nothing to save and the renderer is left unchanged.
        if (boxElements2 == null) {
            return;
        }
        final SharedPreferences.Editor editor = context.getSharedPreferences("gravity_wallpaper_settings", 0).edit();
        Object value = gson.getValue();
        y_2.q(value, "getValue(...)");
        // apply writes the preference asynchronously, while the running renderer below is updated
        // immediately.
        editor.putString("gravity_wallpaper", ((Gson) value).toJson(boxElements2)).apply();
        final SurfaceHolderProvider surfaceHolderProvider = engine;
        if (surfaceHolderProvider != null) {
            GLGravityView renderer = ((GravityWallpaperEngine) surfaceHolderProvider).renderer;
            if (renderer != null) {
                renderer.setBoxElements(boxElements2);
            }
        }
    }
}
