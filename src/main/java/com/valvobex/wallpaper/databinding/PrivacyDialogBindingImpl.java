/*
 * Data binding for privacy_dialog that wires the accept and decline buttons to the view model read
 * from the viewModel field. The constructor maps the layout's views into slots, tags the root and
 * schedules a full pass. executeBindings attaches both click listeners on that pass. Taps look up
 * the current view model each time.
 */
package com.valvobex.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.privacy.PrivacyViewModel;

/**
 * Accept reports true and decline reports false to the view model.
 */
public final class PrivacyDialogBindingImpl extends PrivacyDialogBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the layout root.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.titleView, 1);
        VIEWS_WITH_IDS.put(R.id.acceptTV, 2);
        VIEWS_WITH_IDS.put(R.id.declineTV, 3);
    }

    /** 0x1: full pass, which attaches the click listeners. */
    private long dirtyFlags = -1L;

    public PrivacyDialogBindingImpl(View root) {
        // Four slots: the root at 0 and the three id'd views at 1 to 3.
        this(root, mapBindings(null, root, 4, null, VIEWS_WITH_IDS));
    }

    private PrivacyDialogBindingImpl(View root, Object[] bindings) {
        super(root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding in the root's tag so the data binding library can find it from the
        // view.
        setRootTag(root);
        // Sets the full-pass bit and requests a rebind, so the listeners are attached on the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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
        // Every variable id is refused, so the view model reaches this binding only through the
        // public field.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Reading and clearing under the lock means an invalidate after this point sets the
            // bit again and gets its own pass.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        if ((flags & 0x1L) != 0) {
            acceptView.setOnClickListener(v -> answer(true));
            declineView.setOnClickListener(v -> answer(false));
        }
    }

    private void answer(boolean accepted) {
        // Read at tap time, so a model set after binding still receives answers; with no model the
        // tap is ignored.
        PrivacyViewModel model = viewModel;
        if (model != null) {
            model.accept(accepted);
        }
    }
}
