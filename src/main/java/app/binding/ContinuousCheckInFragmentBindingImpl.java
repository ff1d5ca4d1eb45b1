/*
 * The data binding runtime builds the views from the static id table. The constructor wires the
 * claim button and schedules a first full pass. Each pass runs executeBindings, which registers
 * the tasks LiveData and refills the grid. A later change to that LiveData reaches onFieldChange,
 * which sets a dirty bit and returns true so the runtime schedules another pass. dirtyFlags is
 * shared by these paths and guarded by synchronizing on the binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.coins.BaseTaskAdapter;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.ui.coins.CoinsViewModel;

import java.util.List;

/**
 * Fills the task grid's adapter from the view model's tasks each time they change. Nothing is
 * filled while the grid has no task adapter yet or the tasks are null.
 */
public final class ContinuousCheckInFragmentBindingImpl extends ContinuousCheckInFragmentBinding {
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is the root, so the
     * ids start at 1.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.contentLayout, 1);
        VIEWS_WITH_IDS.put(R.id.bgIV, 2);
        VIEWS_WITH_IDS.put(R.id.topMargin, 3);
        VIEWS_WITH_IDS.put(R.id.totalCoinsTV, 4);
        VIEWS_WITH_IDS.put(R.id.coinIV, 5);
        VIEWS_WITH_IDS.put(R.id.continuousCheckTasksRV, 6);
        VIEWS_WITH_IDS.put(R.id.animIV, 7);
        VIEWS_WITH_IDS.put(R.id.anim2IV, 8);
        VIEWS_WITH_IDS.put(R.id.anim3IV, 9);
        VIEWS_WITH_IDS.put(R.id.anim4IV, 10);
        VIEWS_WITH_IDS.put(R.id.anim5IV, 11);
        VIEWS_WITH_IDS.put(R.id.claimTV, 12);
    }

    /** 0x1 tasks changed, 0x2 full pass. */
    private long dirtyFlags = -1L;

    public ContinuousCheckInFragmentBindingImpl(View root) {
        // The array size, 13, is the root plus the twelve ids in the table.
        this(root, mapBindings(null, root, 13, null, VIEWS_WITH_IDS));
    }

    private ContinuousCheckInFragmentBindingImpl(View root, Object[] bindings) {
        // One observed field: slot 0, the tasks LiveData.
        super(root, 1, (View) bindings[1], (ImageView) bindings[2], (View) bindings[3], (TextView) bindings[4],
                (ImageView) bindings[5], (RecyclerView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[8],
                (ImageView) bindings[9], (ImageView) bindings[10], (ImageView) bindings[11]);
        ((FrameLayout) bindings[0]).setTag(null);
        // The claim button takes the day's coins (claimContinuousCheckIn).
        ((View) bindings[12]).setOnClickListener(v -> {
            // viewModel is read at click time, so a model set after construction is used; a click
            // before any model is set does nothing.
            if (viewModel != null) {
                viewModel.claimContinuousCheckIn(v.getContext());
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, because a full pass already covers a tasks change.
            dirtyFlags = 0x2L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 with field id 0 marks the grid dirty; any other change asks for no rebind.
        if (localFieldId != 0 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // The 0x3 mask covers both bits; for example, flags 0x1 after a tasks change passes this
        // test.
        if ((flags & 0x3L) == 0) {
            return;
        }
        CoinsViewModel model = viewModel;
        LiveData<? extends List<?>> tasksLiveData = model != null ? model.continuousCheckInSubTasks : null;
        // Passing null drops any earlier registration, so a cleared view model stops triggering
        // passes.
        updateLiveDataRegistration(0, tasksLiveData);
        List<?> tasks = tasksLiveData != null ? tasksLiveData.getValue() : null;
        // The adapter is checked on every pass, so a grid that gets its task adapter later is
        // filled on the next change.
        RecyclerView.Adapter<?> adapter = continuousCheckTasksRV.getAdapter();
        if (tasks != null && adapter instanceof BaseTaskAdapter) {
            BaseTaskAdapter taskAdapter = (BaseTaskAdapter) adapter;
            // Replaces the adapter's list contents in place, then redraws every row.
            taskAdapter.tasks.clear();
            taskAdapter.tasks.addAll(tasks);
            taskAdapter.notifyDataSetChanged();
        }
    }
}
