/*
 * Renders a drawable into a square bitmap and keeps bitmaps in an LRU cache bounded by total
 * bytes, keyed by string. One shared instance is built lazily, and getBitmap only reads the cache,
 * returning null for a null or empty key.
 */
package com.valvobex.wallpaper.icon.manager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.LruCache;

import com.android.billingclient.api.y_2;
import com.valvobex.util.DisplayUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class AppIconCache {

    /**
     * SYNCHRONIZED mode runs the initializer under a lock on first access, so concurrent first
     * readers all get the same value.
     */
    public static final Lazy instance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, AppIconCache$Companion$instance$2.INSTANCE);

    /**
     * sizeOf returns each bitmap's byte count. The limit therefore caps the total bytes, not the
     * number of entries.
     */
    public final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(5242880) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static Bitmap drawableToBitmap(Drawable drawable) {
        try {
            if (drawable != null) {
                // Width and height use the same 48dp size. If dpToPx returns 144, an ARGB_8888
                // result takes 144*144*4 = 82944 bytes, so about 63 of them fit the 5242880-byte
                // cache limit.
                int width = (int) DisplayUtils.INSTANCE.dpToPx(48);
                int height = (int) DisplayUtils.INSTANCE.dpToPx(48);
                drawable.setBounds(0, 0, width, height);
                // Drawables that do not report OPAQUE keep their alpha with ARGB_8888; opaque ones
                // use RGB_565, which takes two bytes per pixel, half the size.
                Bitmap.Config config =
                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                : Bitmap.Config.RGB_565;
                Bitmap bitmap = Bitmap.createBitmap(width, height, config);
                y_2.q(bitmap, "createBitmap(...)");
                Canvas canvas = new Canvas(bitmap);
                drawable.draw(canvas);
                return bitmap;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public final Bitmap getBitmap(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return (Bitmap) cache.get(str);
    }
}
