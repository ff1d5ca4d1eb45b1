package diylayer;

import android.graphics.Bitmap;

/**
 * An image layer added from a picked photo; DiyMakeView sets its uri after creating it.
 */
public final class DiyImageLayer extends DiyBitmapLayer {
    public DiyImageLayer(Bitmap bitmap, DiyLayerConfig config) {
        super(bitmap, config);
    }
}
