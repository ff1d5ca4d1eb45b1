package rotation;

/** Told the crop image's new angle in degrees after it turns. */
public interface RotationListener {
    void onRotationChanged(float rotationAngle);
}
