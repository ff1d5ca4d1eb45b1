/*
 * Binds a coins-center check-in card to a CoinsCenterViewModel. Two LiveData<Boolean> values from
 * the model, dailyEnabled and dailyCheckedIn, decide whether the title, the button container and
 * the subtitle are shown, and the single click listener starts the daily reward flow. Changes
 * arrive through onFieldChange, which sets bits in pendingFlags; requestRebind leads the
 * data-binding runtime to call executeBindings, which takes and clears those bits under the object
 * lock and applies the visibilities. Bit 0x1 means dailyEnabled changed, 0x2 means dailyCheckedIn
 * changed and 0x8 means a full rebind. The base class supplies the container, the title view and
 * mViewModel.
 */
package app.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import callback.ClickHandler;
import callback.ClickListener;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.jbox2d.gl.NetworkUtils;
import ads.AdRegistry;
import com.valvobex.wallpaper.misc.ad.DailyCoinsRewardSlot;
import com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel;

import event.Event;

import kotlin.Unit;

public final class CheckInBinding extends CheckInBindingBase implements ClickHandler {
    
    /**
     * Maps the two layout ids that carry no binding tag to their slots in the array filled by
     * mapBindings; slots 0–3 are filled from the layout's binding tags.
     */
    public static final SparseIntArray viewIdIndex;

    public final FrameLayout buttonContainer;
    public final TextView subtitle;

    public final ClickListener checkInListener;

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.checkInIV, 4);
        viewIdIndex.put(R.id.titleTV, 5);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor narrows
     * the flags to 0x8.
     */
    public long pendingFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    public CheckInBinding(View root) {
        // Six slots: 0–3 are the tagged views, and 4 and 5 come from the two ids mapped above.
        this(root, mapBindings(null, root, 6, null, viewIdIndex));
    }

    private CheckInBinding(View root, Object[] bindings) {
        super(root, 
                (FrameLayout) bindings[0], 
                (TextView) bindings[1], 
                (TextView) bindings[5]
        );

        // The tags were only needed for the lookup in mapBindings, so they are cleared once the
        // views are held in fields.
        container.setTag(null);
        titleView.setTag(null);
        buttonContainer = (FrameLayout) bindings[2];
        buttonContainer.setTag(null);
        subtitle = (TextView) bindings[3];
        subtitle.setTag(null);

        // Lets the root view be matched back to this binding through the dataBinding tag.
        root.setTag(R.id.dataBinding, this);

        // Id 1 comes back as viewId in onClick, which does not check it because this is the only
        // listener.
        checkInListener = new ClickListener(this, 1);

        synchronized (this) {
            // 0x8 on its own makes the first executeBindings evaluate everything, since it falls
            // inside the 0xf and 0xd masks there and it alone sets the click listener.
            pendingFlags = 0x8;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;

        synchronized (this) {
            // Taking and clearing the flags together under the lock means a change reported during
            // binding sets fresh bits for the next pass instead of being lost.
            flags = pendingFlags;
            pendingFlags = 0;
        }
        
        final CoinsCenterViewModel model = mViewModel;
        long changed = flags & 0xfL;
        int titleVisibility = 0;
        boolean isAvailableRewardVideo;
        int subtitleVisibility;
        if (changed != 0) {
            // Read on any dirty bit because the dailyCheckedIn branch below depends on it; a null
            // model yields null, and safeUnbox turns a missing value into false.
            final LiveData<Boolean> availableRewardVideo = model != null ? model.getDailyEnabled() : null;
            // Local field 0 is the id onFieldChange routes to onAvailableRewardVideo, so once this
            // registration is in place a change to dailyEnabled sets bit 0x1.
            updateLiveDataRegistration(0, availableRewardVideo);
            isAvailableRewardVideo = ViewDataBinding.safeUnbox(availableRewardVideo != null ? availableRewardVideo.getValue() : null);

            // The extra bits record which branches were taken; the blocks below test them
            if (changed != 0) {
                flags |= isAvailableRewardVideo ? 0x20L | 0x2000L : 0x10L | 0x1000L;
            }

            if ((flags & 0xdL) != 0) {
                flags |= isAvailableRewardVideo ? 128L : 64L;
            }

            // Example: a full rebind (0x8) with dailyEnabled false gives GONE, and with true gives
            // VISIBLE. A pass with only 0x2 set skips this because 0x2 lies outside 0xd, so the
            // subtitle is left untouched.
            subtitleVisibility = (flags & 0xdL) != 0 && !isAvailableRewardVideo ? View.GONE : View.VISIBLE;
        } else {
            subtitleVisibility = 0;
            isAvailableRewardVideo = false;
        }

        boolean hideTitle = true;
        boolean isCanCheckIn;
        boolean isSignedIn;
        // Bit 0x1000 is set only when dailyEnabled is false, so dailyCheckedIn is registered and
        // read only then; when dailyEnabled is true, both values stay false.
        if ((flags & 0x1010L) != 0) {
            // canCheckIn is the view model's dailyCheckedIn turned round (no value counts as checked in).
            final LiveData<Boolean> canCheckIn = model != null ? model.getDailyCheckedIn() : null;
            updateLiveDataRegistration(1, canCheckIn);
            isCanCheckIn = canCheckIn != null && Boolean.FALSE.equals(canCheckIn.getValue());
            // isSignedIn is the plain dailyCheckedIn reading: true when it holds TRUE or holds no
            // value.
            isSignedIn = (flags & 0x1000L) != 0 ? !isCanCheckIn : false;
        } else {
            isCanCheckIn = false;
            isSignedIn = false;
        }

        long changedAfter = flags & 0xfL;
        int buttonContainerVisibility;
        if (changedAfter != 0) {
            // When dailyEnabled is true, the button container is forced GONE and hideTitle keeps
            // its default of true, so only the subtitle shows.
            if (isAvailableRewardVideo) {
                isCanCheckIn = true;
            }
            if (!isAvailableRewardVideo) {
                hideTitle = isSignedIn;
            }
            if (changedAfter != 0) {
                flags |= isCanCheckIn ? 512L : 256L;
            }
            if ((flags & 0xfL) != 0) {
                flags |= hideTitle ? 2048L : 1024L;
            }
            // Worked cases with dailyEnabled false: dailyCheckedIn FALSE gives button GONE and
            // title VISIBLE; TRUE or no value gives button VISIBLE and title GONE.
            buttonContainerVisibility = isCanCheckIn ? View.GONE : View.VISIBLE;
            titleVisibility = hideTitle ? View.GONE : View.VISIBLE;
        } else {
            buttonContainerVisibility = 0;
        }

        // The listener is attached only on a full rebind, because LiveData changes never set 0x8.
        if ((flags & 0x8L) != 0) {
            titleView.setOnClickListener(checkInListener);
        }
        if ((flags & 0xfL) != 0) {
            titleView.setVisibility(titleVisibility);
            buttonContainer.setVisibility(buttonContainerVisibility);
        }
        if ((flags & 0xdL) != 0) {
            subtitle.setVisibility(subtitleVisibility);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x8;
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
        // Local ids match the registrations in executeBindings: 0 is dailyEnabled and 1 is
        // dailyCheckedIn.
        switch (localFieldId) {
            case 0:
                return onAvailableRewardVideo((LiveData<Boolean>) object, fieldId);
            case 1:
                return onCanCheckIn(fieldId);
        }
        return false;
    }

    private boolean onAvailableRewardVideo(LiveData<Boolean> object, int fieldId) {
        // Only fieldId 0 marks the binding dirty; returning true tells the runtime to schedule a
        // rebind, while any other id returns false and changes nothing.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    pendingFlags |= 0x1;
                }
                return true;
        }
        return false;
    }

    public final boolean onCanCheckIn(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    pendingFlags |= 0x2;
                    return true;
                }
        }
        return false;
    }

    @Override
    public void onClick(int viewId, View view) {
        // Does nothing without a view model or a view. When offline, it posts an Event to
        // noNetworkEvent and stops. When online, it hands the activity and DailyCoinsRewardSlot's
        // placementId to AdRegistry.show if the context is a ComponentActivity, and otherwise
        // calls NetworkUtils.onNoActivity; either way it then reports reportSource, the balance
        // and the extra bundle through g_2.Z.
        final CoinsCenterViewModel model = mViewModel;
        if (model != null && view != null) {
            Context context = view.getContext();
            Context applicationContext = context.getApplicationContext();
            if (!NetworkUtils.isConnected(applicationContext)) {
                model.getNoNetworkEvent().setValue(new Event(Unit.INSTANCE));
            } else {
                if (context instanceof androidx.activity.ComponentActivity) {
                    AdRegistry.show((androidx.activity.ComponentActivity) context, DailyCoinsRewardSlot.INSTANCE.placementId);
                } else {
                    NetworkUtils.onNoActivity();
                }
                String taskName = model.reportSource;
                // A balance LiveData that holds no value is reported as 0.
                Number number = (Integer) model.balance.getValue();
                com.bumptech.glide.g_2.Z(taskName, 200, (number == null ? Integer.valueOf(0) : number).intValue(), model.getExtraBundle());
            }
        }
    }
}
