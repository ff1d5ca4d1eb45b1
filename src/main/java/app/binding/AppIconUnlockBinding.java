/*
 * Builds the app-icon unlock binding from an inflated root view. A static table maps layout ids to
 * slots in an object array, and the constructor casts those slots to the base class's view types.
 * It then tags the root with this binding and marks itself dirty, after which b(), d() and h()
 * manage that single dirty value.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.t_2;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;

public final class AppIconUnlockBinding extends AppIconUnlockBaseBinding {
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.cardView, 1);
        sparseIntArray.put(R.id.constraint_layout, 2);
        sparseIntArray.put(R.id.cb, 3);
        sparseIntArray.put(R.id.cvChangeIcon, 4);
        sparseIntArray.put(R.id.ivChangeIcon, 5);
        sparseIntArray.put(R.id.ivConvert, 6);
        sparseIntArray.put(R.id.bgView, 7);
        sparseIntArray.put(R.id.cvAppIcon, 8);
        sparseIntArray.put(R.id.ivAppIcon, 9);
        sparseIntArray.put(R.id.ivIconEdit, 10);
        sparseIntArray.put(R.id.tvInstallAll, 11);
        sparseIntArray.put(R.id.btnUnlock, 12);
        sparseIntArray.put(R.id.tvUnlock, 13);
        sparseIntArray.put(R.id.lvLoading, 14);
        sparseIntArray.put(R.id.mask, 15);
    }

    public AppIconUnlockBinding(View root) {
        // The count 16 is one past the largest slot in viewIdMap, 15, so slot 0 plus all fifteen
        // mapped ids fit.
        this(root, t_2.g(root, 16, viewIdMap));
    }

    private AppIconUnlockBinding(View root, Object[] os) {
        // Slots follow viewIdMap: for example, R.id.btnUnlock maps to 12, so os[12] is cast to
        // FrameLayout and passed as btnUnlock. Slot 0, which no id maps to, becomes the
        // ConstraintLayout root.
        super(root, (View) os[7], (FrameLayout) os[12], (AppCompatCheckBox) os[3], (CardView) os[8], (CardView) os[4], (AppCompatImageView) os[9], (AppCompatImageView) os[5], (AppCompatImageView) os[6], (AppCompatImageView) os[10], (ProgressBar) os[14], (View) os[15], (ConstraintLayout) os[0], (TextView) os[11], (TextView) os[13]);
        // Only type-checked; these views are not kept as fields
        CardView cardView = (CardView) os[1];
        ConstraintLayout constraintLayout = (ConstraintLayout) os[2];
        this.root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Set under the same lock that b() and d() use, before j() runs.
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
