package diylayer;

import android.graphics.Bitmap;
import android.graphics.RectF;

import diymake.DiyLayerListener;

/**
 * Settings shared by every layer of one DiyMakeView: border style, the corner handle icons and
 * the area layers are drawn in. Corner 0 (top left) shows deleteBitmap, corner 1 (top right)
 * rotateBitmap and corner 2 (bottom right) handleBitmap, the scale handle.
 */
public final class DiyLayerConfig {
    public DiyLayerListener layerListener;
    public int diyType;
    public RectF targetRect = new RectF();
    // A layer may only be dragged while it still overlaps these bounds.
    public final RectF bounds = new RectF();
    public int borderColor;
    public float borderWidth;
    public Bitmap deleteBitmap;
    public Bitmap handleBitmap;
    public Bitmap rotateBitmap;
}
