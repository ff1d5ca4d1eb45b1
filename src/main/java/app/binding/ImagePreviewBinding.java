/*
 * Binds a one-image preview layout: slot 1 of the object array is the previewIV view and slot 0 is
 * the root ConstraintLayout, and both are passed to the base class. The constructor tags the root
 * with this binding and sets dirtyFlags to 2, which d() reports as dirty until b() sets it to 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.t_2;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;

public final class ImagePreviewBinding extends ImageCardBindingBase {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.previewIV, 1);
    }

    public ImagePreviewBinding(View root) {
        // Two slots: the root at 0 and previewIV at 1.
        this(root, t_2.g(root, 2, viewIdMap));
    }

    private ImagePreviewBinding(View root, Object[] os) {
        super(root, (ImageView) os[1], (ConstraintLayout) os[0]);
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        j();
    }

    @Override
    public final void b() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean d() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean h(int index, int proxyId, Object obj) {
        return false;
    }
}
