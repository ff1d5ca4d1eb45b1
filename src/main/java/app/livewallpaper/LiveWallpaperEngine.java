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

import animation.AnimWallpaperSettings;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieTask;
import com.valvobex.animwallpaper.AnimWallpaperConfig;

/**
 * Draws the saved anim wallpaper: its Lottie animation fitted to the surface over the background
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

    private LottieTask<LottieComposition> task;

    private final LottieListener<LottieComposition> loaded = composition -> {
        LottieDrawable resource = new LottieDrawable();
        resource.setComposition(composition);
        resource.setRepeatCount(LottieDrawable.INFINITE);
        drawable = resource;
        resource.setCallback(drawableCallback);
        if (visible) {
            resource.start();
        }
        draw();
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
                    if (task != null) {
                        task.removeListener(loaded);
                    }
                    task = LottieCompositionFactory.fromUrl(service.getApplicationContext(), loadedUrl).addListener(loaded);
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
        if (task != null) {
            task.removeListener(loaded);
        }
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
