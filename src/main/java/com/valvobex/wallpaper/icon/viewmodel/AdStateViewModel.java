package com.valvobex.wallpaper.icon.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.o0_2;

/**
 * rewardState and mutableRewardState refer to one and the same object.
 */
public final class AdStateViewModel extends ViewModel {
    public final o0_2 mutableRewardState = new o0_2();
    public final o0_2 rewardState = mutableRewardState;
    public boolean rewardPending;
}
