/*
 * Runs a live wallpaper that renders a saved ParallaxImage through a ParallaxEngine drawing on the
 * wallpaper's own surface. save writes the image as Gson JSON into private preferences. Each time
 * the wallpaper becomes visible, the engine reads it back and hands it to the renderer before
 * resuming, so a newly saved image appears at the next visibility change. onCreate builds the GL
 * view and the engine, onVisibilityChanged resumes or pauses them, and onDestroy releases both.
 */
package com.kk.parallax.threed.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.kk.parallax3d.engine.ParallaxEngine;
import com.kk.parallax3d.engine.gl.BoxRenderer;
import com.kk.parallax3d.model.ParallaxImage;

import kotlin.Unit;

/**
 * The parallax live wallpaper: draws the saved parallax image with a ParallaxEngine on the
 * engine's surface. The image is saved by {@link #save} and read again whenever the wallpaper
 * becomes visible.
 */
public final class ParallaxWallpaperService extends WallpaperService {
    /**
     * save and load must use the same file and key; changing either makes an image saved earlier
     * unreadable.
     */
    private static final String PREFS = "parallax_wallpaper_settings";
    private static final String KEY = "parallax_wallpaper";

    public static void save(Context context, ParallaxImage image) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY, new Gson().toJson(image)).apply();
    }

    /**
     * Returns null when nothing is saved or the stored JSON fails to parse, so the caller keeps
     * whatever image it already shows.
     */
    public static ParallaxImage load(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String json = sp.getString(KEY, null);
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, ParallaxImage.class);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Engine onCreateEngine() {
        return new ParallaxWallpaperEngine();
    }

    private final class ParallaxWallpaperEngine extends Engine {
        private WallpaperSurfaceView surfaceView;
        private ParallaxEngine engine;

        /** A GL view drawing on this engine's surface instead of a window's. */
        private final class WallpaperSurfaceView extends BoxRenderer {
            WallpaperSurfaceView(Context context) {
                super(context, null);
            }

            /**
             * GLSurfaceView creates its EGL surface from getHolder, so returning the engine's
             * holder sends the rendering to the wallpaper instead of a window.
             */
            @Override
            public SurfaceHolder getHolder() {
                return getSurfaceHolder();
            }

            /**
             * This view is never attached to a window, so the detach callback is invoked by hand
             * to stop GLSurfaceView's render thread.
             */
            void destroy() {
                super.onDetachedFromWindow();
            }
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            Context context = getApplicationContext();
            surfaceView = new WallpaperSurfaceView(context);
            // The three callbacks do nothing and only return Unit.
            engine = new ParallaxEngine(surfaceView, context, Glide.with(context),
                    () -> Unit.INSTANCE, () -> Unit.INSTANCE, () -> Unit.INSTANCE);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            // engine is null after onDestroy, so a late visibility change is ignored.
            if (engine == null) {
                return;
            }
            if (visible) {
                // If nothing is saved, the renderer keeps its current image and the engine still
                // resumes.
                ParallaxImage image = load(getApplicationContext());
                if (image != null) {
                    engine.getRenderer().setParallaxImage(image);
                }
                engine.resume();
            } else {
                engine.pause();
            }
        }

        @Override
        public void onDestroy() {
            if (engine != null) {
                engine.release();
                surfaceView.destroy();
                // Clearing engine makes onVisibilityChanged and a second onDestroy do nothing.
                engine = null;
            }
            super.onDestroy();
        }
    }
}
