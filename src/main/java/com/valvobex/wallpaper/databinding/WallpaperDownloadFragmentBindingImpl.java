/*
 * Data binding for wallpaper_download_fragment that pushes three values to views: title text,
 * progress bar value and loading group visibility. Each setter stores its value, sets one dirty
 * bit and requests a rebind. executeBindings copies and clears the bits under the lock, then
 * updates only the views whose bit, or the full-pass bit, is set. The full pass comes from
 * invalidateAll, which the constructor calls.
 */
package com.valvobex.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.valvobex.wallpaper.R;

/**
 * Shows title in the title text, progress on the bar and the loading group only while loading.
 */
public final class WallpaperDownloadFragmentBindingImpl extends WallpaperDownloadFragmentBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // Slots 1 to 10 follow the parent constructor's parameter order; slot 0 is the root.
        VIEWS_WITH_IDS.put(R.id.ad_card_view, 1);
        VIEWS_WITH_IDS.put(R.id.ad_layout, 2);
        VIEWS_WITH_IDS.put(R.id.tv_ad_loading, 3);
        VIEWS_WITH_IDS.put(R.id.adNewCardLayout, 4);
        VIEWS_WITH_IDS.put(R.id.ad_new_layout, 5);
        VIEWS_WITH_IDS.put(R.id.tv_ad__new_loading, 6);
        VIEWS_WITH_IDS.put(R.id.tv_download, 7);
        VIEWS_WITH_IDS.put(R.id.progressBar, 8);
        VIEWS_WITH_IDS.put(R.id.titleTV, 9);
        VIEWS_WITH_IDS.put(R.id.loadingGroup, 10);
    }

    /** 0x1 title, 0x2 progress, 0x4 loading, 0x8 full pass. */
    private long dirtyFlags = -1L;

    public WallpaperDownloadFragmentBindingImpl(View root) {
        // Eleven slots: the root and the ten id'd views.
        this(root, mapBindings(null, root, 11, null, VIEWS_WITH_IDS));
    }

    private WallpaperDownloadFragmentBindingImpl(View root, Object[] bindings) {
        super(root, (CardView) bindings[1], (FrameLayout) bindings[2], (TextView) bindings[3], (CardView) bindings[4],
                (FrameLayout) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (ProgressBar) bindings[8],
                (TextView) bindings[9], (Group) bindings[10]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-pass bit alone, which triggers every update
            // below.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is set by id; the typed setters are the only way in.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(String title) {
        mTitle = title;
        markDirty(0x1L);
    }

    @Override
    public void setProgress(int progress) {
        mProgress = progress;
        markDirty(0x2L);
    }

    @Override
    public void setLoading(boolean loading) {
        mLoading = loading;
        markDirty(0x4L);
    }

    /**
     * ORing keeps bits already pending, so several setters before one pass are all applied.
     */
    private void markDirty(long bit) {
        synchronized (this) {
            dirtyFlags |= bit;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // 0x9 is title 0x1 plus full pass 0x8. After only setProgress the flags are 0x2, so this
        // check fails and the title view is left alone.
        if ((flags & 0x9L) != 0) {
            titleText.setText(mTitle);
        }
        // 0xa is progress 0x2 plus full pass 0x8.
        if ((flags & 0xaL) != 0) {
            progressBar.setProgress(mProgress);
        }
        // 0xc is loading 0x4 plus full pass 0x8; false hides the group with GONE, so it takes no
        // space.
        if ((flags & 0xcL) != 0) {
            loadingGroup.setVisibility(mLoading ? View.VISIBLE : View.GONE);
        }
    }
}
