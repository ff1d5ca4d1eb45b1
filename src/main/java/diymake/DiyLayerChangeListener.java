package diymake;

/**
 * Told by DiyMakeView, on its render thread, that another layer (or none) became active.
 */
public interface DiyLayerChangeListener {
    void onActiveLayerChanged();
}
