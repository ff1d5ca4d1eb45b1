/*
 * Implements InputContentInfoCompat by delegating each call to a platform InputContentInfo, which
 * is either wrapped from an existing object or built from a content URI, a description and a link
 * URI. getInfo returns that platform object itself.
 */
package input.compat;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoApi25 implements InputContentInfoCompat {
    public final InputContentInfo inputContentInfo;

    public InputContentInfoApi25(Object info) {
        // The cast throws ClassCastException when info is not an InputContentInfo.
        inputContentInfo = (InputContentInfo) info;
    }

    public InputContentInfoApi25(Uri contentUri, ClipDescription description, Uri linkUri) {
        inputContentInfo = new InputContentInfo(contentUri, description, linkUri);
    }

    @Override
    public final void requestPermission() {
        // Delegates to the platform, which grants temporary read access to the content URI.
        inputContentInfo.requestPermission();
    }

    @Override
    public final Uri getContentUri() {
        return inputContentInfo.getContentUri();
    }

    @Override
    public final ClipDescription getDescription() {
        return inputContentInfo.getDescription();
    }

    @Override
    public final Uri getLinkUri() {
        return inputContentInfo.getLinkUri();
    }

    @Override
    public final Object getInfo() {
        return inputContentInfo;
    }
}
