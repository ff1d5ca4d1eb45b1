package cropmodel;

import android.graphics.RectF;

/**
 * Where the crop frame and the image were on screen when cropping started. imageRect is the
 * bounding box of the (possibly turned) image, so its centre is the image centre.
 */
public final class CropImageState {
    public final RectF cropRect;
    public final RectF imageRect;
    public final float currentScale;
    public final float currentAngle;

    public CropImageState(RectF cropRect, RectF imageRect, float currentScale, float currentAngle) {
        this.cropRect = cropRect;
        this.imageRect = imageRect;
        this.currentScale = currentScale;
        this.currentAngle = currentAngle;
    }
}
