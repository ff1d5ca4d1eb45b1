package com.valvobex.wallpaper.icon.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Shares reward-ad state, with rewardState and mutableRewardState referring to one LiveData
 * object.
 */
public final class AdStateViewModel extends ViewModel {
    public final MutableLiveData mutableRewardState = new MutableLiveData();
    public final MutableLiveData rewardState = mutableRewardState;
    public boolean rewardPending;
}
