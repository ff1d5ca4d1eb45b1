/*
 * Keeps an apply status for observers and decides whether an item named by two strings is
 * unlocked. Remove-ads subscribers always pass; otherwise the stored unlock status is looked up
 * only when both strings are non-empty.
 */
package com.valvobex.wallpaper.icon.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.icon.model.ApplyStatus;
import com.valvobex.wallpaper.icon.model.UnlockManager;
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState;

public final class UnlockViewModel extends ViewModel {

    /**
     * Both fields point to one LiveData: setApplyStatus writes through mutableApplyStatus, and
     * observers read applyStatus.
     */
    public final MutableLiveData mutableApplyStatus;
    public final MutableLiveData applyStatus;
    public boolean unlockPending;

    public UnlockViewModel() {
        MutableLiveData liveData = new MutableLiveData();
        this.mutableApplyStatus = liveData;
        this.applyStatus = liveData;
    }

    // Subscribers always have access; otherwise both ids are needed to look up the unlock status.
    public final boolean isUnlocked(String str, String str2) {
        boolean subscribed = SubscriptionState.hasRemoveAds();
        boolean unlocked = true;
        if (!subscribed) {
            if (str != null && str.length() != 0) {
                if (str2 != null && str2.length() != 0) {
                    unlocked = false;
                }
                // Example: not subscribed, str "a", str2 "" leaves unlocked true here, then falls
                // through to false below; with both strings non-empty the lookup result is
                // returned.
                if (!unlocked) {
                    return UnlockManager.INSTANCE.getUnlockStatus(str, str2);
                }
            }
            unlocked = false;
        }
        return unlocked;
    }

    public final void setApplyStatus(ApplyStatus applyStatus) {
        y_2.r(applyStatus, "status");
        this.mutableApplyStatus.setValue(applyStatus);
    }
}
