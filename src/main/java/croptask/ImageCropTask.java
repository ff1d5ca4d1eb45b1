/*
 * Runs the crop off the main thread and reports the outcome back on the main thread.
 * doInBackground checks its inputs and derives one output scale from the on-screen scale and the
 * size limits. It then draws the bitmap through a matrix that rebuilds its screen placement, onto
 * a canvas shifted to the crop frame, and compresses the result to the output path. Any throwable
 * is returned rather than thrown, and onPostExecute routes null to onCropComplete and anything
 * else to onCropError. clip is the hook a subclass overrides to mask the drawing, and the Context
 * argument is not kept.
 */
package croptask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;

import com.yalantis.ucrop.model.CropParameters;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import cropmodel.CropImageState;
import cropview.CropResultListener;

/**
 * Cuts the crop frame out of the shown bitmap, at the bitmap's own resolution (limited by the
 * maximum result size), and writes it to the output path. The listener hears the result on the
 * main thread.
 */
public class ImageCropTask extends AsyncTask<Void, Void, Throwable> {
    protected final Bitmap bitmap;
    protected final CropImageState state;
    protected final CropParameters params;
    protected final CropResultListener listener;

    public ImageCropTask(Context context, Bitmap bitmap, CropImageState state, CropParameters params, CropResultListener listener) {
        this.bitmap = bitmap;
        this.state = state;
        this.params = params;
        this.listener = listener;
    }

    @Override
    protected Throwable doInBackground(Void... voids) {
        try {
            if (bitmap == null || params.imageOutputPath == null) {
                throw new IllegalStateException("nothing to crop");
            }
            RectF crop = state.cropRect;
            if (crop.isEmpty()) {
                throw new IllegalStateException("empty crop area");
            }
            // out turns view pixels into bitmap pixels. Example: currentScale 2 and a 400x300 crop
            // give 200x150. With maxResultImageSizeX 100, out becomes 0.5 * 100/200 = 0.25, so the
            // result is 100x75. The height check then sees 300 * 0.25 = 75.
            float out = 1f / state.currentScale;
            float w = crop.width() * out;
            float h = crop.height() * out;
            if (params.maxResultImageSizeX > 0 && w > params.maxResultImageSizeX) {
                out *= params.maxResultImageSizeX / w;
            }
            // The height test uses out as already cut by the width limit, so shrinking here can
            // only lower the width further and both limits hold.
            if (params.maxResultImageSizeY > 0 && crop.height() * out > params.maxResultImageSizeY) {
                out *= params.maxResultImageSizeY / (crop.height() * out);
            }
            // The floor of 1 keeps each side positive even for tiny crops, since createBitmap
            // rejects a zero width or height.
            Bitmap result = Bitmap.createBitmap(Math.max(1, Math.round(crop.width() * out)),
                    Math.max(1, Math.round(crop.height() * out)), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            // The calls compose so that a point is first shifted to make the crop's top-left the
            // origin and then scaled by out. Drawing therefore stays in view coordinates.
            canvas.scale(out, out);
            canvas.translate(-crop.left, -crop.top);
            // The clip comes after the transforms, so an outline given in view coordinates lines
            // up with the drawn image.
            clip(canvas);
            canvas.drawBitmap(bitmap, imageMatrix(), new Paint(Paint.FILTER_BITMAP_FLAG));
            try (OutputStream os = new FileOutputStream(params.imageOutputPath)) {
                // The quality value 90 only affects lossy formats such as JPEG.
                result.compress(params.compressFormat, 90, os);
            }
            result.recycle();
            return null;
        } catch (Throwable t) {
            return t;
        }
    }

    /** Limits drawing to the cut-out; the rectangular crop needs nothing. */
    protected void clip(Canvas canvas) {
    }

    /** Rebuilds the on-screen image placement: scaled and turned about its centre. */
    private Matrix imageMatrix() {
        Matrix m = new Matrix();
        // The bitmap is centred on the origin, scaled, and turned about that origin, which is the
        // image centre, then moved to imageRect's centre. Example: a 1000x800 bitmap at scale 0.5,
        // angle 0, centre (540,960) maps its corner (0,0) to (-500,-400), then (-250,-200), then
        // (290,760).
        m.setTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        m.postScale(state.currentScale, state.currentScale);
        m.postRotate(state.currentAngle);
        m.postTranslate(state.imageRect.centerX(), state.imageRect.centerY());
        return m;
    }

    @Override
    protected void onPostExecute(Throwable error) {
        // A null error means doInBackground reached the end and the file was written.
        if (error == null) {
            listener.onCropComplete(Uri.fromFile(new File(params.imageOutputPath)));
        } else {
            listener.onCropError(error);
        }
    }
}
