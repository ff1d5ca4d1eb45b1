/*
 * Gives the reward dialog binding its behaviour. The constructor maps the tagged views into fixed
 * slots and passes them to the base class. invalidateAll then marks a full pass and asks for a
 * rebind. On that pass executeBindings sets the claim button's click listener once. The listener
 * reads viewModel only when tapped, so a model set after inflating is still used.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.ui.coins.NewUserRewardViewModel;

/**
 * Wires the claim button to the view model's claim(). With no view model set, the tap does nothing.
 */
public final class NewUserRewardDialogFragmentBindingImpl extends NewUserRewardDialogFragmentBinding {
    /**
     * Maps each view id to its slot in the array built by mapBindings. Slots 1 to 5 feed the
     * constructor, and slot 0 holds the root.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.contentLayout, 1);
        VIEWS_WITH_IDS.put(R.id.titleTV, 2);
        VIEWS_WITH_IDS.put(R.id.contentTV, 3);
        VIEWS_WITH_IDS.put(R.id.ctaTV, 4);
        VIEWS_WITH_IDS.put(R.id.fakeCoinsEntryLayout, 5);
    }

    /** 0x1: full pass, which attaches the click listener. */
    private long dirtyFlags = -1L;

    /**
     * 6 is the slot count: slot 0 plus the five ids mapped above.
     */
    public NewUserRewardDialogFragmentBindingImpl(View root) {
        this(root, mapBindings(null, root, 6, null, VIEWS_WITH_IDS));
    }

    /**
     * The slot casts must match the view types in the layout, or a ClassCastException is thrown
     * here.
     */
    private NewUserRewardDialogFragmentBindingImpl(View root, Object[] bindings) {
        super(root, (View) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4],
                (FrameLayout) bindings[5]);
        ((FrameLayout) bindings[0]).setTag(null);
        // Links this binding to the root view, so data binding can find it from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 marks the one full pass, in which the listener is attached.
            dirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now.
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
        // Accepts no variable through this API. viewModel is a plain field that callers assign
        // directly.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Reads and clears the flags under the lock, so a concurrent invalidateAll is never lost
        // and each pass runs once.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        if ((flags & 0x1L) != 0) {
            ctaView.setOnClickListener(v -> {
                // Read at tap time, not bind time. If no model has been assigned yet, the tap is
                // ignored.
                NewUserRewardViewModel model = viewModel;
                if (model != null) {
                    model.claim();
                }
            });
        }
    }
}
