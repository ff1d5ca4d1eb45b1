/*
 * Holds a fixed 2304×2304 canvas size and a helper that draws a bitmap onto a new ARGB_8888 bitmap
 * of a chosen size, first filled with a background color.
 */
package com.valvobex.wallpaper.ui.diy.parallax;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Size;

import com.android.billingclient.api.y_2;

public abstract class ParallaxBitmapUtils {
    public static final Size canvasSize = new Size(2304, 2304);

    // Scales the bitmap to cover the given size, centred, over a background of the given color.
    public static final Bitmap fitBitmapToSize(Size size, Bitmap bitmap, int i) {
        y_2.r(size, "bgSize");
        Bitmap createBitmap = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
        y_2.q(createBitmap, "createBitmap(...)");
        createBitmap.eraseColor(i);
        Canvas canvas = new Canvas(createBitmap);
        Matrix matrix = new Matrix();
        // The larger ratio makes the image cover both sides, so the other side overflows and is
        // cropped. For example, a 1000×500 bitmap on 2304×2304 scales by 4.608, to 4608×2304.
        float max = Math.max(((float) size.getWidth()) / ((float) bitmap.getWidth()), ((float) size.getHeight()) / ((float) bitmap.getHeight()));
        matrix.postScale(max, max);
        // For that example the x offset is (2304 - 4608) / 2 = -1152 and the y offset is 0, so
        // equal parts are cut off left and right.
        matrix.postTranslate((((float) size.getWidth()) - (((float) bitmap.getWidth()) * max)) / 2.0f, (((float) size.getHeight()) - (((float) bitmap.getHeight()) * max)) / 2.0f);
        canvas.drawBitmap(bitmap, matrix, new Paint());
        return createBitmap;
    }
}
