package diylayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;

/**
 * A layer that shows a bitmap. It starts centred in the config's target area, scaled down to fit
 * it. The active layer gets a border and its corner handles.
 */
public class DiyBitmapLayer extends DiyLayerBase {
    public final Bitmap bitmap;
    // The picked image this layer shows; used to find the matching wallpaper element.
    public Uri uri;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DiyBitmapLayer(Bitmap bitmap, DiyLayerConfig config) {
        super(config);
        this.bitmap = bitmap;
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        float[] corners = {0, 0, w, 0, w, h, 0, h};
        System.arraycopy(corners, 0, originalPoints, 0, 8);
        RectF target = config.targetRect;
        float scale = 1f;
        if (w > 0 && h > 0 && target.width() > 0 && target.height() > 0) {
            scale = Math.min(1f, Math.min(target.width() / w, target.height() / h));
        }
        matrix.setScale(scale, scale);
        matrix.postTranslate(target.centerX() - w * scale / 2f, target.centerY() - h * scale / 2f);
        matrix.mapPoints(points, originalPoints);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, paint);
        if (!active) {
            return;
        }
        borderPaint.setColor(config.borderColor);
        borderPaint.setStrokeWidth(config.borderWidth);
        Path border = new Path();
        border.moveTo(points[0], points[1]);
        for (int i = 2; i < 8; i += 2) {
            border.lineTo(points[i], points[i + 1]);
        }
        border.close();
        canvas.drawPath(border, borderPaint);
        drawHandle(canvas, config.deleteBitmap, points[0], points[1]);
        if (hasCornerHandles) {
            drawHandle(canvas, config.rotateBitmap, points[2], points[3]);
        }
        drawHandle(canvas, config.handleBitmap, points[4], points[5]);
    }

    private void drawHandle(Canvas canvas, Bitmap handle, float x, float y) {
        if (handle != null) {
            canvas.drawBitmap(handle, x - handle.getWidth() / 2f, y - handle.getHeight() / 2f, paint);
        }
    }
}
