package diylayer;

/**
 * A layer on DiyMakeView. The layer state and drawing live in DiyLayerBase; callers test the
 * concrete kind with instanceof (DiyBitmapLayer for image layers).
 */
public interface DiyLayer {
}
