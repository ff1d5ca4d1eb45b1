package diymake;

import com.valvobex.wallpaper.ui.diy.make.DiyMakeView;

/**
 * Work posted to the make view's render thread. Action 0 redraws, 1 deletes the active layer,
 * 2 moves it one step down and 3 one step up.
 */
public final class DiyRenderTask implements Runnable {
    public final DiyMakeView view;
    public final int action;

    public DiyRenderTask(DiyMakeView view, int action) {
        this.view = view;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 1:
                DiyMakeView.deleteActiveLayer$lambda$5(view);
                return;
            case 2:
                DiyMakeView.moveLayerDown$lambda$7(view);
                return;
            case 3:
                DiyMakeView.moveLayerUp$lambda$6(view);
                return;
            default:
                view.redraw();
        }
    }
}
