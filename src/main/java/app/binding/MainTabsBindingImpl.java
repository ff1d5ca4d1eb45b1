/*
 * Binds the main tab screen's views to a MainViewModel. Three Boolean LiveData values drive the
 * visibility of a container layout, the coins label and the right button, and four click listeners
 * turn taps into one-shot events on the view model. All pending work lives in one dirtyFlags bit
 * mask guarded by synchronized(this): h() and its two helpers set a bit when an observed LiveData
 * changes, and d() reports whether any bit is pending. b() takes and clears the mask, reads only
 * the affected values and applies them. The constructor sets a first-pass bit so the first b()
 * attaches listeners and computes every visibility.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.t_2;

import app.activity.OneShotEvent;
import callback.ClickHandler;
import callback.ClickListener;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.google.android.material.tabs.TabLayout;
import com.valvobex.view.FakeStatusBarView;
import com.valvobex.view.SafeViewPager;
import com.valvobex.wallpaper.ui.main.MainViewModel;

public final class MainTabsBindingImpl extends MainTabsBinding implements ClickHandler {
    /**
     * Each listener carries the id it passes back to onClick. As wired in b(), One goes on
     * coinsText, Two on centerButton, Three on leftButton and Four on rightButton.
     */
    public final ClickListener clickListenerFour;
    public final ClickListener clickListenerThree;
    public final ClickListener clickListenerTwo;
    /**
     * The bits mean: 1 coinsEntryGuide changed, 2 checkInVisible changed, 4 pushEnabled changed,
     * 16 first pass. Bit 8 appears in every recompute mask but is set nowhere in this class. The
     * -1 start value is replaced by 16 in the constructor.
     */
    public long dirtyFlags = -1L;
    public final ClickListener clickListenerOne;
    public final TextView coinsText;
    public final LinearLayout containerLayout;
    // View ids mapped to their index in the bound views array.
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // These are indices 6 to 10 of the array built in the public constructor. The private
        // constructor reads these slots and 0 to 5 by fixed position, so changing a number here
        // means changing the matching cast there.
        VIEWS_WITH_IDS.put(R.id.fakeStatusBar, 6);
        VIEWS_WITH_IDS.put(R.id.fakeToolbar, 7);
        VIEWS_WITH_IDS.put(R.id.tabLayout, 8);
        VIEWS_WITH_IDS.put(R.id.pager, 9);
        VIEWS_WITH_IDS.put(R.id.adLayout, 10);
    }

    public MainTabsBindingImpl(View root) {
        // The array has 11 slots, indices 0 to 10, covering every index the private constructor
        // reads.
        this(root, g(root, 11, VIEWS_WITH_IDS));
    }

    private MainTabsBindingImpl(View root, Object[] bindings) {
        // Slots used for the superclass fields: 10 adLayout, 7 fakeToolbar, 4 leftButton, 3
        // centerButton, 5 rightButton, 9 pager, 8 tabLayout. A wrong slot only fails here, with
        // ClassCastException, when the view types differ.
        super(root, (FrameLayout) bindings[10], (View) bindings[7], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[5], (SafeViewPager) bindings[9], (TabLayout) bindings[8]);
        FakeStatusBarView fakeStatusBarView = (FakeStatusBarView) bindings[6];
        // Tags are cleared on every bound view, and then the root is tagged with this binding
        // under R.id.dataBinding.
        this.leftButton.setTag(null);
        this.centerButton.setTag(null);
        this.rightButton.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.coinsText = (TextView) bindings[1];
        this.coinsText.setTag(null);
        this.containerLayout = (LinearLayout) bindings[2];
        this.containerLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Each listener is given this class as its handler, so a tap comes back into onClick with
        // the listener's number.
        this.clickListenerFour = new ClickListener(this, 4);
        this.clickListenerTwo = new ClickListener(this, 2);
        this.clickListenerThree = new ClickListener(this, 3);
        this.clickListenerOne = new ClickListener(this, 1);
        synchronized (this) {
            // Only bit 16 is set. In b(), 16 & 25, 16 & 26 and 16 & 28 are all non-zero, so the
            // first pass reads every LiveData and also attaches all four listeners.
            this.dirtyFlags = 16L;
        }
        j();
    }

    /**
     * With no view model set, every case returns without effect. Id 1 (coinsText) posts Unit to
     * the dialog signal, and ids 2, 3 and 4 post check-in events.
     */
    @Override // app.click.ClickHandler
    public final void onClick(int sourceId, View callbackArg) {
        boolean z = false;
        switch (sourceId) {
            case 1:
                MainViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    z = true;
                }
                if (z) {
                    viewModel.getMutableDialogSignal().setValue(new OneShotEvent(kotlin.Unit.INSTANCE));
                    return;
                }
                return;
            case 2:
                MainViewModel viewModel2 = this.viewModel;
                if (viewModel2 != null) {
                    z = true;
                }
                if (z) {
                    viewModel2.getContinuousCheckIn().setValue(new OneShotEvent(2));
                    return;
                }
                return;
            case 3:
                MainViewModel viewModel3 = this.viewModel;
                if (!(viewModel3 != null)) {
                    return;
                }
                // The left button sends 0, the right button 1 and the center button 2, so the
                // value inside the event tells the observer which button was tapped.
                viewModel3.getContinuousCheckIn().setValue(new OneShotEvent(0));
                return;
            case 4:
                MainViewModel viewModel4 = this.viewModel;
                if (viewModel4 != null) {
                    z = true;
                }
                if (z) {
                    viewModel4.getContinuousCheckIn().setValue(new OneShotEvent(1));
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Each LiveData has its own mask made of its own bit plus 8 and 16. Only values whose mask
     * matches are read and written, and other views keep their current visibility.
     */
    @Override
    public final void b() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change flagged while views are being updated
        // sets a fresh bit for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MainViewModel viewModel = this.viewModel;
        int viewModelCheckInVisibleCoinsTextNumberCoinsTextPushEnabledRightButtonNumber = 0;
        int viewModelCheckInVisibleCoinsTextNumberCoinsTextPushEnabledRightButtonNumber2 = 0;
        int viewModelCheckInVisibleCoinsTextNumberCoinsTextPushEnabledRightButtonNumber3 = 0;
        // 31 covers bits 1, 2, 4, 8 and 16. Each inner mask adds one LiveData bit to 8 and 16, for
        // example 26 = 16 + 8 + 2 for checkInVisible.
        if ((31 & dirtyFlags) != 0) {
            if ((dirtyFlags & 25) != 0) {
                androidx.lifecycle.LiveData coinsEntryGuide = viewModel != null ? viewModel.getCoinsEntryGuide() : null;
                // The index passed to m matches the localFieldId that h() switches on: 0
                // coinsEntryGuide, 1 checkInVisible, 2 pushEnabled.
                m(0, coinsEntryGuide);
                boolean viewModelCoinsEntryGuideLiveDataGetValueCoinsEntryGuideLiveDataGetValue = t_2.k(coinsEntryGuide != null ? (Boolean) coinsEntryGuide.getValue() : null);
                if ((dirtyFlags & 25) != 0) {
                    dirtyFlags |= viewModelCoinsEntryGuideLiveDataGetValueCoinsEntryGuideLiveDataGetValue ? 256L : 128L;
                }
                // A true result from t_2.k gives 0 (View.VISIBLE) and false gives 8 (View.GONE).
                // The same rule applies to the two values below.
                viewModelCheckInVisibleCoinsTextNumberCoinsTextPushEnabledRightButtonNumber3 = viewModelCoinsEntryGuideLiveDataGetValueCoinsEntryGuideLiveDataGetValue ? 0 : 8;
            }
            if ((dirtyFlags & 26) != 0) {
                androidx.lifecycle.LiveData checkInVisibleLiveData = viewModel != null ? viewModel.getCheckInVisible() : null;
                m(1, checkInVisibleLiveData);
                boolean viewModelCheckInVisibleLiveDataGetValueCheckInVisibleLiveDataGetValue = t_2.k(checkInVisibleLiveData != null ? (Boolean) checkInVisibleLiveData.getValue() : null);
                if ((dirtyFlags & 26) != 0) {
                    dirtyFlags |= viewModelCheckInVisibleLiveDataGetValueCheckInVisibleLiveDataGetValue ? 1024L : 512L;
                }
                viewModelCheckInVisibleCoinsTextNumberCoinsTextPushEnabledRightButtonNumber2 = viewModelCheckInVisibleLiveDataGetValueCheckInVisibleLiveDataGetValue ? 0 : 8;
            }
            if ((dirtyFlags & 28) != 0) {
                androidx.lifecycle.LiveData pushEnabled = viewModel != null ? viewModel.getPushEnabled() : null;
                m(2, pushEnabled);
                boolean viewModelPushEnabledLiveDataGetValuePushEnabledLiveDataGetValue = t_2.k(pushEnabled != null ? (Boolean) pushEnabled.getValue() : null);
                if ((dirtyFlags & 28) != 0) {
                    dirtyFlags |= viewModelPushEnabledLiveDataGetValuePushEnabledLiveDataGetValue ? 64 : 32;
                }
                viewModelCheckInVisibleCoinsTextNumberCoinsTextPushEnabledRightButtonNumber = viewModelPushEnabledLiveDataGetValuePushEnabledLiveDataGetValue ? 0 : 8;
            }
        }
        // Only the first pass carries bit 16, so listeners are attached once. A later pass with
        // flags 2 skips this block.
        if ((dirtyFlags & 16) != 0) {
            this.leftButton.setOnClickListener(this.clickListenerThree);
            this.centerButton.setOnClickListener(this.clickListenerTwo);
            this.rightButton.setOnClickListener(this.clickListenerFour);
            this.coinsText.setOnClickListener(this.clickListenerOne);
        }
        // Visibilities are applied under the same masks used to compute them, so the 0 defaults
        // never reach a view. For example, with flags 2 only coinsText changes, because 2 & 28 and
        // 2 & 25 are 0.
        if ((dirtyFlags & 28) != 0) {
            this.rightButton.setVisibility(viewModelCheckInVisibleCoinsTextNumberCoinsTextPushEnabledRightButtonNumber);
        }
        if ((dirtyFlags & 26) != 0) {
            this.coinsText.setVisibility(viewModelCheckInVisibleCoinsTextNumberCoinsTextPushEnabledRightButtonNumber2);
        }
        if ((dirtyFlags & 25) != 0) {
            this.containerLayout.setVisibility(viewModelCheckInVisibleCoinsTextNumberCoinsTextPushEnabledRightButtonNumber3);
        }
    }

    /**
     * Reads under the same lock as the writers. It is true while any bit is pending, including the
     * first-pass 16 before b() has run.
     */
    @Override
    public final boolean d() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * localFieldId is the index given to m in b(). Only fieldId 0 counts as a change: it marks bit
     * 1, 2 or 4 for the next b() pass and returns true. Any other fieldId or index returns false
     * and leaves the mask alone.
     */
    @Override
    public final boolean h(int localFieldId, int fieldId, Object variable) {
        switch (localFieldId) {
            case 0:
                androidx.lifecycle.LiveData coinsEntryGuideLiveData = (androidx.lifecycle.LiveData) variable;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            case 1:
                androidx.lifecycle.LiveData checkInVisibleLiveData = (androidx.lifecycle.LiveData) variable;
                return onCheckInVisibleChanged(fieldId);
            case 2:
                androidx.lifecycle.LiveData pushEnabledLiveData = (androidx.lifecycle.LiveData) variable;
                return onPushEnabledChanged(fieldId);
            default:
                return false;
        }
    }

    /**
     * Sets bit 2, which mask 26 in b() turns into a coinsText visibility update.
     */
    public final boolean onCheckInVisibleChanged(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Sets bit 4, which mask 28 in b() picks up to update rightButton.
     */
    public final boolean onPushEnabledChanged(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }
}
