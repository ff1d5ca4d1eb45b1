/*
 * Binds the mystery gift layout, whose root is a RatioLinearLayout. No LiveData is observed, since
 * h always returns false. The constructor sets bit 0x1, and only that bit makes b apply the screen
 * aspect ratio to the root, so within this class the ratio is applied in the pass after
 * construction.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.util.DisplayUtils;
import com.valvobex.view.RatioLinearLayout;

public final class MysteryGiftBinding extends MysteryGiftBaseBinding {

    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.ivMysteryGift, 1);
        sViewIds.put(R.id.tvMysteryTitle, 2);
        sViewIds.put(R.id.btnMysteryVerify, 3);
    }

    @NonNull
    public final RatioLinearLayout ratioLayout;
    public long dirtyFlags = -1L;

    public MysteryGiftBinding(@NonNull View root) {
        this(root, g(root, 4, sViewIds));
    }

    private MysteryGiftBinding(View root, Object[] bindings) {
        // Slots 3, 1 and 2 are reordered to match the base's verify, image, title order; slot 0 is
        // the root layout.
        super(root, (AppCompatTextView) bindings[3], (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[2]);
        this.ratioLayout = (RatioLinearLayout) bindings[0];
        this.ratioLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        j();
    }

    @Override
    public final boolean d() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean h(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void b() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            float screenAspectRatio;

            RatioLinearLayout ratioLinearLayout=this.ratioLayout;
            screenAspectRatio = DisplayUtils.getScreenAspectRatio(d.getContext());
            // Only a positive ratio is applied; 0, a negative value or NaN all fail the test and
            // leave the layout's own ratio in place.
            if (screenAspectRatio>0f) ratioLinearLayout.setRatio(screenAspectRatio);
        }
    }
}
