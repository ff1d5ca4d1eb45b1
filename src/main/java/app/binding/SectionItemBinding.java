/*
 * Binds a SectionItem's title to a single TextView. The layout has one tagged view, which becomes
 * titleView, and executeBindings passes the section's title to e_2.A, or null when mSection is
 * null.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.data.model.SectionItem;

public final class SectionItemBinding extends SectionItemBindingBase {
    /**
     * Every bit is set until the constructor replaces the value with 2, the full-rebind bit.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public SectionItemBinding(View view) {
        super(view, (TextView) mapBindings(null, view, 1, null, null)[0]);

        this.titleView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Assigning mSection marks nothing dirty in this class; invalidateAll sets 0x2, which
            // the 0x3 mask in executeBindings picks up.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    /** No binding variable ids are declared in this module. */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together under the lock keeps any change reported during
        // binding for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String titlesection = null;
        SectionItem section = mSection;

        if ((dirtyFlags & 0x3L) != 0) {
            if (section != null) {
                titlesection = section.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.bumptech.glide.e_2.A(this.titleView, titlesection);
        }
    }
}
