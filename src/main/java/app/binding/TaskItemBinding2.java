/*
 * Binds a coin Task to a list row. executeBindings passes the task's title to e_2.A for the title
 * view, and passes a value string, built by formatting the R.string.value resource with
 * task.getValue(), to e_2.A for the value view. The base class holds the views and mTask; this
 * class adds the root FrameLayout and the dirty-flag bookkeeping.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.data.model.coin.Task;

public final class TaskItemBinding2 extends TaskItemBindingBase {
    /**
     * The untagged ids contentLayout, statusIV and checkIV fill slots 3, 4 and 5; slots 0–2 are
     * the tagged root, title and value views.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    public long mDirtyFlags = 0xffffffffffffffffL;
    public final FrameLayout contentFrame;

    static {
        viewIdIndex.put(R.id.contentLayout, 3);
        viewIdIndex.put(R.id.statusIV, 4);
        viewIdIndex.put(R.id.checkIV, 5);
    }

    public TaskItemBinding2(View view) {
        this(view, mapBindings(null, view, 6, null, viewIdIndex));
    }

    private TaskItemBinding2(View view, Object[] bindings) {
        // checkIV (slot 5) becomes checkIcon, contentLayout (slot 3) becomes the container and
        // statusIV (slot 4) becomes iconView, following the base constructor's parameter order.
        super(view, (ImageView) bindings[5],
                (LinearLayout) bindings[3],
                (ImageView) bindings[4],
                (TextView) bindings[1],
                (TextView) bindings[2]);

        contentFrame = (FrameLayout) bindings[0];
        contentFrame.setTag(null);
        titleView.setTag(null);
        valueView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 2 is the full-rebind bit, which the 0x3 mask in executeBindings picks up; assigning
            // mTask sets no bit.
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
        synchronized (this) {
            // Taking and clearing the flags together under the lock keeps any change reported
            // during binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String titletask = null;
        Object valuetask = null;
        Task task = mTask;
        String valueViewandroidStringValuetaskgetValue = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (task != null) {
                titletask = task.getTitle();
                valuetask = task.getValue();
            }

            // The string is built even when mTask is null, in which case the format argument is
            // null.
            valueViewandroidStringValuetaskgetValue = valueView.getResources().getString(R.string.value, valuetask);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.bumptech.glide.e_2.A(this.titleView, titletask);
            com.bumptech.glide.e_2.A(this.valueView, valueViewandroidStringValuetaskgetValue);
        }
    }
}
