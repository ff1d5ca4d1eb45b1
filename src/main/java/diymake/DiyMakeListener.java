package diymake;

import diylayer.DiyLayer;

/**
 * Told by DiyMakeView about a layer just before it is removed.
 */
public interface DiyMakeListener {
    void onLayerDelete(DiyLayer layer);
}
