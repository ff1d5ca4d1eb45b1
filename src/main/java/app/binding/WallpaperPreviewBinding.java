/*
 * Binds a wallpaper preview layout with close, apply and phone images, a preview image and an ad
 * frame, handing the views to WallpaperItemBaseBinding by slot. It has no bound values of its own:
 * b only clears dirtyFlags under the object's lock, and d reports true until that has happened
 * once after construction.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.t_2;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.view.RatioImageView;
import com.valvobex.wallpaper.misc.util.RoundedCornerFrameLayout;

public final class WallpaperPreviewBinding extends WallpaperItemBaseBinding {

    /**
     * Ids for slots 1 to 10, e.g. R.id.ivClose to slot 1, which the constructor casts to
     * AppCompatImageView; slot 0 is the root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.bgView, 2);
        sViewsWithIds.put(R.id.ivSpace, 3);
        sViewsWithIds.put(R.id.bgPreview, 4);
        sViewsWithIds.put(R.id.ivPreview, 5);
        sViewsWithIds.put(R.id.ivPhone, 6);
        sViewsWithIds.put(R.id.ivApply, 7);
        sViewsWithIds.put(R.id.ad_frame_layout, 8);
        sViewsWithIds.put(R.id.tv_ad_loading, 9);
        sViewsWithIds.put(R.id.ad_layout, 10);
    }

    public long dirtyFlags = -1L;

    public WallpaperPreviewBinding(final View root) {
        // 11 covers slots 0 to 10.
        this(root, t_2.g(root, 11, sViewsWithIds));
    }

    private WallpaperPreviewBinding(View root, Object[] bindings) {
        super(root, (RoundedCornerFrameLayout) bindings[8], (FrameLayout) bindings[10], (View) bindings[2], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[1], (RatioImageView) bindings[6], (RatioImageView) bindings[5], (View) bindings[3], (TextView) bindings[9]);
        CardView bgPreview = (CardView) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x2 keeps the binding pending until the first b pass.
            dirtyFlags = 0x2;
        }
        j();
    }

    @Override
    public final void b() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean d() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean h(int localFieldId, int fieldId, Object object) {
        return false;
    }

}
