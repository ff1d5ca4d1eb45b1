/*
 * Binds a rate-us screen to a RateUsViewModel. Five star views, a submit view and a later view
 * each get a ClickListener whose id reaches onClick, and the model's rated LiveData enables or
 * disables submit. A star click pushes a count from 1 to 5 into ratingCountSource. Submit reads
 * ratingCount, chooses between the store path and the dismiss path, saves preferences and logs an
 * analytics event; later triggers the feedback and close sources. The views and viewModel come
 * from BaseBinding, and pendingFlags holds 0x1 for a rated change and 0x4 for a full rebind.
 */
package app.binding;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import callback.ClickHandler;
import callback.ClickListener;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.util.PreferenceUtils;
import com.valvobex.wallpaper.misc.report.AnalyticsReporter;
import com.valvobex.wallpaper.ui.rateus.RateUsViewModel;

import kotlin.Unit;

public final class RateUsFragmentBinding extends BaseBinding implements ClickHandler {
    public static final SparseIntArray viewIdIndex;

    public final ClickListener laterListener;
    public final ClickListener star1Listener;
    public final ClickListener star2Listener;
    public final ClickListener star3Listener;
    public final ClickListener star4Listener;
    public final ClickListener star5Listener;
    public final ClickListener submitListener;

    public long pendingFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    static {
        // Ids that carry no binding tag map to slots 8–13; slots 0–7 are the tagged root and
        // clickable views.
        SparseIntArray iArr = new SparseIntArray();
        viewIdIndex = iArr;
        iArr.put(R.id.touchView, 8);
        iArr.put(R.id.sloganIV, 9);
        iArr.put(R.id.rateHintTV, 10);
        iArr.put(R.id.rateGroup, 11);
        iArr.put(R.id.feedbackHintTV, 12);
        iArr.put(R.id.feedbackGroup, 13);
    }

    public RateUsFragmentBinding(View root) {
        // 14 slots: 0–7 are found through tags, and 8–13 come from viewIdIndex.
        this(root, mapBindings(null, root, 14, null, viewIdIndex));
    }

    private RateUsFragmentBinding(View root, Object[] bindings) {
        super(
                root,
                (TextView) bindings[7],
                (Group) bindings[13],
                (Group) bindings[11],
                (TextView) bindings[6],
                (ImageView) bindings[1],
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (ImageView) bindings[4],
                (ImageView) bindings[5],
                (View) bindings[8]
        );

        later.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
        submit.setTag(null);
        star1.setTag(null);
        star2.setTag(null);
        star3.setTag(null);
        star4.setTag(null);
        star5.setTag(null);
        root.setTag(R.id.dataBinding, this);

        // Listener ids are 1–5 for the stars in order, 6 for submit and 7 for later; only the id
        // passed matters, not the order of creation.
        star1Listener = new ClickListener(this, 1);
        laterListener = new ClickListener(this, 7);
        star5Listener = new ClickListener(this, 5);
        star3Listener = new ClickListener(this, 3);
        star4Listener = new ClickListener(this, 4);
        submitListener = new ClickListener(this, 6);
        star2Listener = new ClickListener(this, 2);

        synchronized (this) {
            // 0x4 makes the first pass attach the listeners and set submit's enabled state.
            pendingFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        boolean isEnabled = false;

        synchronized (this) {
            flags = pendingFlags;
            pendingFlags = 0;
        }

        final RateUsViewModel model = viewModel;
        // 0x7 covers a rated change and a full rebind; a missing model or a missing value leaves
        // isEnabled false.
        if ((flags & 0x7) != 0) {
            final LiveData<Boolean> rated = model != null ? model.rated : null;
            // Local field 0 is the id that h routes to onRated.
            updateLiveDataRegistration(0, rated);
            final Boolean currentRated = rated != null ? rated.getValue() : null;
            isEnabled = ViewDataBinding.safeUnbox(currentRated);
        }

        if ((flags & 0x4) != 0) {
            later.setOnClickListener(laterListener);
            submit.setOnClickListener(submitListener);
            star1.setOnClickListener(star1Listener);
            star2.setOnClickListener(star2Listener);
            star3.setOnClickListener(star3Listener);
            star4.setOnClickListener(star4Listener);
            star5.setOnClickListener(star5Listener);
        }

        // Example: rated holding true after a change enables submit, while rated holding null or
        // false disables it.
        if ((flags & 0x7) != 0) submit.setEnabled(isEnabled);
    }

    @Override
    public boolean h(int localFieldId, int fieldId, Object object) {
        // Only local field 0 is observed; for fieldId 0, onRated sets bit 0x1 and returns true so
        // that a rebind follows.
        if (localFieldId == 0) {
            return onRated((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onRated(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                pendingFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(int viewId, View view) {
        final RateUsViewModel model = viewModel;
        // viewId is the id given to the ClickListener that fired; with no view model, every case
        // does nothing.
        switch (viewId) {
            case 1:
                if (model != null) model.ratingCountSource.setValue(1);
                break;
            case 2:
                if (model != null) model.ratingCountSource.setValue(2);
                break;
            case 3:
                if (model != null) model.ratingCountSource.setValue(3);
                break;
            case 4:
                if (model != null) model.ratingCountSource.setValue(4);
                break;
            case 5:
                if (model != null) model.ratingCountSource.setValue(5);
                break;
            case 6:
                if (model != null) {
                    final Integer ratingCount = (Integer) model.ratingCount.getValue();
                    if (ratingCount == null) {
                        // If no count has been chosen, submit returns before any preference write
                        // or logging.
                        return;
                    }
                    final int count = ratingCount;
                    final PreferenceUtils preferences = PreferenceUtils.INSTANCE;

                    // Only the first five-star rating for this version code opens the store
                    if (count == 5 && !PreferenceUtils.getBoolean("rated_five_star", false)
                            && 24 > PreferenceUtils.getInt("rated_version_code")) {
                        // Example: count 5, rated_five_star false and a stored rated_version_code
                        // below 24 take this branch, which sets the flag and passes Unit with
                        // openStoreSource and then with closeSource to d_2.C. Any other count, or
                        // a repeat, takes the dismissAnimationSource path instead.
                        preferences.putBoolean("rated_five_star", true);
                        androidx.profileinstaller.d_2.C(Unit.INSTANCE, model.openStoreSource);
                        androidx.profileinstaller.d_2.C(Unit.INSTANCE, model.closeSource);
                    } else {
                        androidx.profileinstaller.d_2.C(Unit.INSTANCE, model.dismissAnimationSource);
                    }

                    // This is written on every submit that has a count, so a later submit no
                    // longer finds a stored value below 24 and cannot reach the store branch.
                    preferences.putInt(24, "rated_version_code");

                    final String analyticsSource = model.source;
                    Bundle b = new Bundle();
                    b.putString("source", analyticsSource);
                    b.putString("cnt", String.valueOf(count));
                    // Logs the model's source and the chosen count as a string, for example cnt
                    // "3".
                    AnalyticsReporter.logEvent(b, "rate", "button_click");
                }
                break;
            case 7:
                if (model != null) {
                    // Passes Unit with feedbackSource and then with closeSource to d_2.C.
                    androidx.profileinstaller.d_2.C(Unit.INSTANCE, model.feedbackSource);
                    androidx.profileinstaller.d_2.C(Unit.INSTANCE, model.closeSource);
                }
                break;
            default:
                break;
        }
    }
}
