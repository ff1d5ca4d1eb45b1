/*
 * Binds a card item whose RatioImageView takes the screen aspect ratio. No LiveData is observed,
 * since h always returns false. The constructor sets bit 0x2, which b tests before applying the
 * ratio, so within this class only the pass after construction sets it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.util.DisplayUtils;
import com.valvobex.view.RatioImageView;

public final class RatioCardItemBinding extends RatioTagBindingBase {

    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.tagIV, 2);
        sViewIds.put(R.id.valueLayout, 3);
        sViewIds.put(R.id.valueTV, 4);
    }

    public long dirtyFlags = -1L;

    public RatioCardItemBinding(@NonNull View root) {
        this(root, g(root, 5, sViewIds));
    }

    private RatioCardItemBinding(View root, Object[] bindings) {
        // Slots 1 to 4 go to the base in its parameter order; slot 0 is the CardView root.
        super(root, (RatioImageView) bindings[1], (ImageView) bindings[2], (FrameLayout) bindings[3],
                (TextView) bindings[4]);
        this.ratioImageView.setTag(null);
        CardView cardView = (CardView) bindings[0];
        cardView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x2L;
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
        if ((dirtyFlags & 0x2L) != 0) {
            float screenAspectRatio;

            RatioImageView ratioImageView=this.ratioImageView;
            screenAspectRatio = DisplayUtils.getScreenAspectRatio(d.getContext());
            // A ratio of 0, a negative value or NaN is skipped, which keeps the view's existing
            // ratio.
            if (screenAspectRatio>0f) ratioImageView.setRatio(screenAspectRatio);

        }
    }
}
