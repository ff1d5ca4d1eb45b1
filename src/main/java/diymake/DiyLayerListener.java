package diymake;

import com.valvobex.wallpaper.ui.diy.make.DiyMakeView;

/**
 * Lets layers reach the make view that owns them (its context and render queue).
 */
public final class DiyLayerListener {
    public final DiyMakeView view;

    public DiyLayerListener(DiyMakeView view) {
        this.view = view;
    }
}
