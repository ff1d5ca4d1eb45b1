/*
 * Data binding for an icon-and-name item that binds no data. executeBindings only clears the
 * pending flags, so this class simply exposes the icon and label views held by the base class.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;

public final class IconItemBinding extends IconItemBindingBase {
    
    /**
     * Slot 0 is the tagged root LinearLayout; the ids ivIcon and tvName fill slots 1 and 2.
     */
    public static final SparseIntArray viewIdIndex;

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.ivIcon, 1);
        viewIdIndex.put(R.id.tvName, 2);
    }

    public long pendingFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    public IconItemBinding(View root) {
        // Three slots: the tagged root plus the two ids mapped above.
        this(root, mapBindings(null, root, 3, null, viewIdIndex));
    }

    private IconItemBinding(View root, Object[] bindings) {
        super(root, 
                (ImageView) bindings[1], 
                (TextView) bindings[2]
        );

        ((LinearLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // 0x1 is the only flag bit this class uses, and it marks a full rebind.
            pendingFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Nothing depends on the flags, so clearing them is all a rebind does.
        synchronized (this) {
            pendingFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x1;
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
        // No observables are registered, so every change report is ignored.
        return false;
    }
}
