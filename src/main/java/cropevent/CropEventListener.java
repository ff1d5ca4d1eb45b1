package cropevent;

/**
 * Listener type the crop screen registers on the rotation wheel and the path overlay. The screen's
 * callback (CropResultCallback) handles none of their events, so the type declares none.
 */
public interface CropEventListener {
}
