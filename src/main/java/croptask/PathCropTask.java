package croptask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;

import com.yalantis.ucrop.model.CropParameters;

import cropmodel.CropImageState;
import cropview.CropResultListener;

/**
 * Like ImageCropTask, but keeps only what lies inside the outline (view coordinates); the rest of
 * the result stays transparent. state.cropRect is the outline's bounds.
 */
public final class PathCropTask extends ImageCropTask {
    private final Path outline;

    public PathCropTask(Context context, Bitmap bitmap, CropImageState state, Path outline, CropParameters params, CropResultListener listener) {
        super(context, bitmap, state, params, listener);
        this.outline = outline;
    }

    @Override
    protected Throwable doInBackground(Void... voids) {
        if (outline == null || outline.isEmpty()) {
            return new IllegalStateException("no crop outline");
        }
        return super.doInBackground(voids);
    }

    @Override
    protected void clip(Canvas canvas) {
        canvas.clipPath(outline);
    }
}
