package cropview;

import android.net.Uri;

/** Outcome of a crop task: the written file, or why it failed. */
public interface CropResultListener {
    void onCropComplete(Uri resultUri);

    void onCropError(Throwable t);
}
