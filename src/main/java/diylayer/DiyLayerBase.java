package diylayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Vibrator;

/**
 * Geometry and gesture state of one layer. originalPoints are the four corners of the untransformed
 * layer (top left, top right, bottom right, bottom left as x,y pairs); points are the same corners
 * mapped through matrix, and gesture code remaps them after every matrix change.
 */
public abstract class DiyLayerBase implements DiyLayer {
    public final DiyLayerConfig config;
    public final Matrix matrix = new Matrix();
    public final float[] originalPoints = new float[8];
    public final float[] points = new float[8];
    public boolean active;
    public boolean scaling;
    public boolean rotating;
    public boolean hasCornerHandles = true;
    public boolean movable = true;
    // Pivot of the current rotation gesture.
    public float mx;
    public float my;
    public final Vibrator vibrator;

    protected DiyLayerBase(DiyLayerConfig config) {
        this.config = config;
        Vibrator found = null;
        if (config.layerListener != null) {
            Context context = config.layerListener.view.getContext();
            found = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        this.vibrator = found;
    }

    /** Rotation of the matrix in degrees, -180..180. */
    public final float getCurrentRotation(Matrix m) {
        float[] values = new float[9];
        m.getValues(values);
        return (float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]));
    }

    public abstract void draw(Canvas canvas);
}
