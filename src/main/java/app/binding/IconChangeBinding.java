/*
 * Binds the icon-change layout: a static table gives nine layout ids slots 1 to 9 in an object
 * array, slot 0 holds the root ConstraintLayout, and the constructor hands seven of the views to
 * the base class. It then tags the root with this binding and sets dirtyFlags to 1. After that,
 * b() clears the flag, d() reports whether it is non-zero, and h() returns false for every input.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.t_2;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;

public final class IconChangeBinding extends ThumbnailItemBindingBase {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.cb, 1);
        sparseIntArray.put(R.id.cvChangeIcon, 2);
        sparseIntArray.put(R.id.ivChangeIcon, 3);
        sparseIntArray.put(R.id.ivConvert, 4);
        sparseIntArray.put(R.id.bgView, 5);
        sparseIntArray.put(R.id.cvAppIcon, 6);
        sparseIntArray.put(R.id.ivAppIcon, 7);
        sparseIntArray.put(R.id.ivIconEdit, 8);
        sparseIntArray.put(R.id.tvInstallAll, 9);
    }

    public IconChangeBinding(View root) {
        // Ten slots cover slot 0 and the nine mapped ids.
        this(root, t_2.g(root, 10, viewIdMap));
    }

    private IconChangeBinding(View root, Object[] os) {
        // Slots follow viewIdMap, so os[1] (R.id.cb) is passed as the AppCompatCheckBox argument
        // and os[8] (R.id.ivIconEdit) as the third AppCompatImageView.
        super(root, (View) os[5], (AppCompatCheckBox) os[1], (CardView) os[6], (AppCompatImageView) os[7], (AppCompatImageView) os[3], (AppCompatImageView) os[8], (TextView) os[9]);
        // Only type-checked; these views are not kept as fields
        CardView changeIconCard = (CardView) os[2];
        AppCompatImageView convertIcon = (AppCompatImageView) os[4];
        ((ConstraintLayout) os[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 1L;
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
