package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.ui.feed.WallpapersViewModel;

import app.activity.OneShotEvent;
import kotlin.Unit;

/**
 * Shows the spinner while the view model's loading state is true (the list is hidden meanwhile)
 * and the error group while its section state is true. Tapping retry clears the error and posts a
 * retry event.
 */
public final class WallpapersFragmentBindingImpl extends WallpapersFragmentBinding {
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.wallpapersRecyclerView, 1);
        VIEWS_WITH_IDS.put(R.id.loadingProgress, 2);
        VIEWS_WITH_IDS.put(R.id.errorGroup, 3);
        VIEWS_WITH_IDS.put(R.id.retryTV, 4);
    }

    /** 0x1 error state changed, 0x2 loading state changed, 0x4 full pass. */
    private long dirtyFlags = -1L;

    public WallpapersFragmentBindingImpl(View root) {
        this(root, mapBindings(null, root, 5, null, VIEWS_WITH_IDS));
    }

    private WallpapersFragmentBindingImpl(View root, Object[] bindings) {
        super(root, 2, (RecyclerView) bindings[1], (ProgressBar) bindings[2], (Group) bindings[3], (TextView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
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
        if (fieldId != 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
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
        WallpapersViewModel model = viewModel;
        if ((flags & 0x5L) != 0) {
            LiveData<Boolean> sectionState = model != null ? model.getSectionStateLiveData() : null;
            updateLiveDataRegistration(0, sectionState);
            boolean showError = safeUnbox(sectionState != null ? sectionState.getValue() : null);
            errorGroup.setVisibility(showError ? View.VISIBLE : View.GONE);
        }
        if ((flags & 0x6L) != 0) {
            LiveData<Boolean> loadingState = model != null ? model.getLoadingStateLiveData() : null;
            updateLiveDataRegistration(1, loadingState);
            boolean loading = safeUnbox(loadingState != null ? loadingState.getValue() : null);
            loadingProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
            wallpapersRecyclerView.setVisibility(loading ? View.GONE : View.VISIBLE);
        }
        if ((flags & 0x4L) != 0) {
            retryView.setOnClickListener(v -> onRetry());
        }
    }

    private void onRetry() {
        WallpapersViewModel model = viewModel;
        if (model == null) {
            return;
        }
        ((MutableLiveData<Boolean>) model.getShowErrorLiveData()).setValue(false);
        ((MutableLiveData<OneShotEvent<Unit>>) model.getRetryEventLiveData()).setValue(new OneShotEvent<>(Unit.INSTANCE));
    }
}
