package cropevent;

/**
 * Listener type the crop screen registers on the rotation wheel and the path overlay. The screen's
 * callback (CropResultCallback) handles the wheel's drag.
 */
public interface CropEventListener {

    /** The rotation wheel was dragged to scrollPercent (-1..1, half a turn each way). */
    default void onScroll(float scrollPercent) {
    }
}
