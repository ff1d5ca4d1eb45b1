package app.livewallpaper;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import animation.AnimWallpaperSettings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valvobex.animwallpaper.AnimWallpaperConfig;

/**
 * Draws the saved anim wallpaper: its (animated) image fitted to the surface over the background
 * colour, redrawn on every frame the drawable asks for while visible.
 */
public final class LiveWallpaperEngine extends WallpaperService.Engine {
    private final WallpaperService service;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Drawable drawable;
    private int backgroundColor = Color.BLACK;
    private String loadedUrl;
    private boolean visible;

    private final Drawable.Callback drawableCallback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(@NonNull Drawable who) {
            draw();
        }

        @Override
        public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
            handler.postAtTime(what, who, when);
        }

        @Override
        public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
            handler.removeCallbacks(what, who);
        }
    };

    private final CustomTarget<Drawable> target = new CustomTarget<Drawable>() {
        @Override
        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
            drawable = resource;
            resource.setCallback(drawableCallback);
            if (visible && resource instanceof Animatable) {
                ((Animatable) resource).start();
            }
            draw();
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            drawable = null;
        }
    };

    public LiveWallpaperEngine(WallpaperService service) {
        service.super();
        this.service = service;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        this.visible = visible;
        if (visible) {
            AnimWallpaperConfig config = AnimWallpaperSettings.load(service);
            if (config != null) {
                try {
                    backgroundColor = Color.parseColor(config.getBackgroundColor());
                } catch (Exception e) {
                    backgroundColor = Color.BLACK;
                }
                if (!config.getWallpaperUrl().equals(loadedUrl)) {
                    loadedUrl = config.getWallpaperUrl();
                    Glide.with(service.getApplicationContext()).load(loadedUrl).into(target);
                }
            }
        }
        if (drawable instanceof Animatable) {
            if (visible) {
                ((Animatable) drawable).start();
            } else {
                ((Animatable) drawable).stop();
            }
        }
        draw();
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.onSurfaceChanged(holder, format, width, height);
        draw();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        Glide.with(service.getApplicationContext()).clear(target);
        super.onDestroy();
    }

    /** Fits the image inside the surface, centred. */
    private void draw() {
        if (!visible) {
            return;
        }
        SurfaceHolder holder = getSurfaceHolder();
        Canvas canvas = null;
        try {
            canvas = holder.lockCanvas();
            if (canvas == null) {
                return;
            }
            canvas.drawColor(backgroundColor);
            Drawable current = drawable;
            if (current != null && current.getIntrinsicWidth() > 0 && current.getIntrinsicHeight() > 0) {
                float scale = Math.min(canvas.getWidth() / (float) current.getIntrinsicWidth(),
                        canvas.getHeight() / (float) current.getIntrinsicHeight());
                int w = Math.round(current.getIntrinsicWidth() * scale);
                int h = Math.round(current.getIntrinsicHeight() * scale);
                int left = (canvas.getWidth() - w) / 2;
                int top = (canvas.getHeight() - h) / 2;
                current.setBounds(left, top, left + w, top + h);
                current.draw(canvas);
            }
        } finally {
            if (canvas != null) {
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
