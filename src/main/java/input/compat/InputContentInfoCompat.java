/*
 * Abstracts a committed content item's URIs, description, permission request and platform object.
 */
package input.compat;

import android.content.ClipDescription;
import android.net.Uri;

public interface InputContentInfoCompat {

    void requestPermission();

    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    Object getInfo();
}
