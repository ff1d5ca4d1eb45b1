/*
 * Binds the download screen's progress bar, loading group and title text to the title, progress
 * and isLoading values inherited from DownloadBindingBase. Setters store a value, set its bit in
 * dirtyFlags under the object's lock and call j; b takes and clears the bits under the same lock
 * and updates only the views whose bits were set. The constructor reads its views from the
 * bindings array by slot, clears their tags and marks bit 0x8.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.t_2;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;

public final class DownloadBinding extends DownloadBindingBase {
    /**
     * Maps each view id to its slot in the bindings array; slots 0 to 3 (root, progress bar, title
     * text, loading group) are read by the constructor but have no entry here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1;
    public final Group mboundView3;

    static {
        sViewsWithIds.put(R.id.top_space, 4);
        sViewsWithIds.put(R.id.touchView, 5);
        sViewsWithIds.put(R.id.tv_download, 6);
        sViewsWithIds.put(R.id.ad_card_view, 7);
        sViewsWithIds.put(R.id.tv_ad_loading, 8);
        sViewsWithIds.put(R.id.ad_layout, 9);
        sViewsWithIds.put(R.id.adNewCardLayout, 10);
        sViewsWithIds.put(R.id.tv_ad__new_loading, 11);
        sViewsWithIds.put(R.id.ad_new_layout, 12);
    }

    public DownloadBinding(final View root) {
        // 13 covers slots 0 to 12.
        this(root, t_2.g(root, 13, sViewsWithIds));
    }

    private DownloadBinding(View root, Object[] bindings) {
        super(root, (CardView) bindings[7], (FrameLayout) bindings[9], (CardView) bindings[10], (FrameLayout) bindings[12], (ProgressBar) bindings[1], (View) bindings[4], (View) bindings[5], (TextView) bindings[8], (TextView) bindings[11], (TextView) bindings[6], (TextView) bindings[2]);
        progressBar.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);

        mboundView3 = (Group) bindings[3];
        mboundView3.setTag(null);
        titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x8 is the bit every group in b tests, so the first pass writes the progress, the
            // group's visibility and the title.
            dirtyFlags = 0x8;
        }
        j();
    }

    @Override
    public final void b() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String title = this.title;
        int progress = this.progress;
        boolean isLoading = this.isLoading;
        int mboundView3VisibilityIsLoader = 0;
        // Mask 0xc is the loading bit 0x4 plus the initial 0x8; e.g. after setLoading(true) alone
        // the flags are 0x4, the group becomes VISIBLE and progress and title are left alone.
        if ((dirtyFlags & 0xcL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                if (isLoading) {
                    dirtyFlags |= 0x20;
                } else {
                    dirtyFlags |= 0x10;
                }
            }
            mboundView3VisibilityIsLoader = isLoading ? View.VISIBLE : View.GONE;
        }
        if ((0xaL & dirtyFlags) != 0) {
            this.progressBar.setProgress(progress);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView3.setVisibility(mboundView3VisibilityIsLoader);
        }
        // Mask 0x9 pairs the title bit 0x1 with 0x8, as 0xa above pairs 0x2 with 0x8 for progress.
        if ((dirtyFlags & 0x9L) != 0) {
            com.bumptech.glide.e_2.A(this.titleText, title);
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

    @Override
    public final void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(1);
        j();
    }

    @Override
    public final void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
        synchronized (this) {
            dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(3);
        j();
    }
}
