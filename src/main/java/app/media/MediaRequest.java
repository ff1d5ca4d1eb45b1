/*
 * Groups what a media load uses into one holder: the item list, a loader, a pool object and a
 * ContentResolver, each kept in a final field set once by the constructor.
 */
package app.media;

import android.content.ContentResolver;

import com.bumptech.glide.load.engine.bitmap_recycle.h_2;

import java.util.ArrayList;
import java.util.List;

public final class MediaRequest {
    public final MediaLoader loader;
    public final h_2 bitmapPool;
    public final ContentResolver contentResolver;
    public final List items;

    static {
        // Created once when the class is loaded; the instance is not kept.
        new androidx.savedstate.b_2(15);
    }

    /**
     * The list is stored as passed, not copied, so later changes the caller makes to it show
     * through items.
     */
    public MediaRequest(ArrayList list, MediaLoader mediaLoader, h_2 pool, ContentResolver resolver) {
        MediaLoader currentLoader = mediaLoader;
        h_2 currentPool = pool;
        this.loader = currentLoader;
        this.bitmapPool = currentPool;
        this.contentResolver = resolver;
        this.items = list;
    }
}
