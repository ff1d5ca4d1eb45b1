/*
 * Decodes the image in three passes off the main thread, each on a stream reopened by open():
 * bounds only, then a sampled decode, then the EXIF orientation. doInBackground returns either the
 * Bitmap or the caught Exception, and onPostExecute, on the main thread, chooses the callback by
 * its type. exifInfo is set only on the path that returns a Bitmap.
 */
package task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;

import com.yalantis.ucrop.model.ExifInfo;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes the image to crop, sampled down to fit maxWidth x maxHeight and turned upright by its
 * EXIF orientation, and hands it to the callback on the main thread.
 */
public final class BitmapDecodeTask extends AsyncTask<Void, Void, Object> {

    /** Receives the decoded image, or why decoding failed. */
    public interface Callback {
        void onBitmapLoaded(Bitmap bitmap, ExifInfo exifInfo, String inputPath, String outputPath);

        void onFailure(Exception e);
    }

    private final Context context;
    private final Uri inputUri;
    private final Uri outputUri;
    private final int maxWidth;
    private final int maxHeight;
    private final Callback callback;
    private ExifInfo exifInfo;

    public BitmapDecodeTask(Context context, Uri inputUri, Uri outputUri, int maxWidth, int maxHeight, Callback callback) {
        // Keeps the application context, so the task holds no activity alive.
        this.context = context.getApplicationContext();
        this.inputUri = inputUri;
        this.outputUri = outputUri;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Void... voids) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Fills only outWidth and outHeight and allocates no pixels; the stream is used up, so
            // each pass reopens one.
            options.inJustDecodeBounds = true;
            try (InputStream in = open()) {
                BitmapFactory.decodeStream(in, null, options);
            }
            // An undecodable stream leaves the size at -1.
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                throw new IOException("cannot read image " + inputUri);
            }
            // Doubles the sample until both sides fit: 4000x3000 into 1080x1920 tries 1, then 2
            // (2000 is still over 1080), and stops at 4 (1000x750).
            int sample = 1;
            while (options.outWidth / sample > maxWidth || options.outHeight / sample > maxHeight) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap;
            try (InputStream in = open()) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                throw new IOException("cannot decode image " + inputUri);
            }
            int orientation;
            try (InputStream in = open()) {
                orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            }
            // A missing tag, normal, and mirrored or transposed orientations all give 0, which
            // keeps the bitmap as decoded.
            int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            exifInfo = new ExifInfo(orientation, degrees, 1);
            if (degrees != 0) {
                Matrix m = new Matrix();
                m.setRotate(degrees);
                // 90 or 270 swaps the sides, so 1000x750 becomes 750x1000.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            }
            return bitmap;
        } catch (Exception e) {
            // Failures are returned, not thrown, so they reach onPostExecute.
            return e;
        }
    }

    private InputStream open() throws IOException {
        InputStream in = context.getContentResolver().openInputStream(inputUri);
        if (in == null) {
            throw new IOException("cannot open " + inputUri);
        }
        return in;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result instanceof Bitmap) {
            // A file URI is reported as its path, and any other as the full URI string.
            String inputPath = "file".equals(inputUri.getScheme()) ? inputUri.getPath() : inputUri.toString();
            callback.onBitmapLoaded((Bitmap) result, exifInfo, inputPath, outputUri.getPath());
        } else {
            callback.onFailure((Exception) result);
        }
    }
}
