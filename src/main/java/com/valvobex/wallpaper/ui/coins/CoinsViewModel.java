/*
 * Backs the coin screen by exposing the repository's coin balance, the continuous check-in task
 * with its per-day sub-tasks, and whether today's check-in is done. claimContinuousCheckIn picks
 * the sub-task for the current day count. It either credits the coins at once or, when the
 * continuous_coins_reward slot is enabled, asks for a rewarded ad; CoinsRewardAdListener then
 * credits the coins on the ad's reward report. That listener is registered in the constructor, and
 * the matching ad item is destroyed in onCleared. One-shot events tell the screen about awarded
 * coins, missing network, the need for an ad and the reward dialog.
 */
package com.valvobex.wallpaper.ui.coins;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import adcore.AdItem;
import ads.AdRegistry;
import app.activity.OneShotEvent;
import com.android.billingclient.api.y_2;
import com.valvobex.jbox2d.gl.NetworkUtils;
import com.valvobex.wallpaper.data.model.coin.Task;
import com.valvobex.wallpaper.data.source.WallpapersRepository;

import java.util.Iterator;
import java.util.List;

public final class CoinsViewModel extends ViewModel {
    public final MutableLiveData<OneShotEvent<kotlin.Unit>> checkInMessage;
    public final LiveData<Integer> coinsBalance;
    /**
     * Carries the check-in day count at award time, not the number of coins.
     */
    public final MutableLiveData<OneShotEvent<Integer>> coinsAwarded;
    public final LiveData continuousCheckInTaskTitle;
    public final LiveData continuousCheckInSubTasks;
    public final LiveData<Integer> continuousCheckInDays;
    public final LiveData continuousCheckedIn;
    /**
     * Read once in the constructor, so later changes to the registry flag are not seen by this
     * instance.
     */
    public final boolean continuousCoinsRewardEnabled;
    public final LiveData<Long> lastCheckInTime;
    public final MutableLiveData<OneShotEvent<kotlin.Unit>> needAdEvent;
    public final WallpapersRepository repository;
    public final MutableLiveData<OneShotEvent<kotlin.Unit>> rewardDialog;
    // The check-in dialog's names: it posts its reward-dialog request and reads the reward shown.
    public final MutableLiveData<OneShotEvent<kotlin.Unit>> rewardDialogRequest;
    /**
     * Same object as mutableTaskReward and taskReward: the reward of the sub-task last claimed, 0
     * at start.
     */
    public final MutableLiveData<Integer> rewardedIntegral;
    /**
     * Holds whether the continuous_coins_reward ad is loaded; set only through
     * refreshRewardEnabled.
     */
    public final MutableLiveData rewardEnabled;
    public final MutableLiveData taskReward;
    public final MutableLiveData mutableCheckInMessage;
    public final LiveData continuousCheckInTask;
    public final MutableLiveData mutableCoinsAwarded;
    public final MutableLiveData mutableNeedAdEvent;
    /**
     * Receives the no-network event from claimContinuousCheckIn; no public alias exposes it here.
     */
    public final MutableLiveData mutableNoNetworkEvent;
    public final MutableLiveData mutableRewardDialog;
    public final MutableLiveData mutableRewardEnabled;
    public final MutableLiveData mutableTaskReward;

    public CoinsViewModel(WallpapersRepository wallpapersRepository) {
        super();
        this.repository = wallpapersRepository;
        // tasksMapper ignores the trigger's value, so FALSE and TRUE both lead to the same
        // repository task LiveData.
        MutableLiveData loadTrigger = new MutableLiveData(Boolean.FALSE);
        kotlin.jvm.functions.Function1<Boolean, LiveData<com.valvobex.wallpaper.data.model.Result<List<Task>>>> tasksMapper = trigger -> wallpapersRepository.observeCoinAcquisitionTasks();
        // The trigger switches to the repository's task list (a switchMap: the list's values, not the LiveData itself).
        LiveData tasks = androidx.lifecycle.Transformations.switchMap(loadTrigger, tasksMapper);
        this.coinsBalance = wallpapersRepository.observerCoinsBalance();
        // Picks the type-300 task out of each Result. The title and sub-task views below follow
        // it, and they are null while loading or on error.
        this.continuousCheckInTask = androidx.lifecycle.Transformations.map(tasks, (kotlin.jvm.functions.Function1<Object, Task>) CoinsViewModel::continuousCheckInTaskOf);
        this.continuousCheckInTaskTitle = androidx.lifecycle.Transformations.map(this.continuousCheckInTask, (kotlin.jvm.functions.Function1<Task, String>) task -> task != null ? task.getTitle() : null);
        this.continuousCheckInSubTasks = androidx.lifecycle.Transformations.map(this.continuousCheckInTask, (kotlin.jvm.functions.Function1<Task, List<Task>>) task -> task != null ? task.getSubTasks() : null);
        this.mutableRewardDialog = new MutableLiveData();
        this.rewardDialog = this.mutableRewardDialog;
        this.rewardDialogRequest = this.mutableRewardDialog;
        this.mutableRewardEnabled = new MutableLiveData();
        this.rewardEnabled = this.mutableRewardEnabled;
        this.lastCheckInTime = wallpapersRepository.observeLastContinuousCheckInTime();
        // True only when the last check-in time falls on today's date on the device; a null time
        // counts as not checked in.
        this.continuousCheckedIn = androidx.lifecycle.Transformations.map(this.lastCheckInTime, (kotlin.jvm.functions.Function1<Long, Boolean>) time -> time != null && android.text.format.DateUtils.isToday(time));
        this.continuousCheckInDays = wallpapersRepository.observeContinuousCheckInDays();
        this.mutableTaskReward = new MutableLiveData(0);
        this.taskReward = this.mutableTaskReward;
        this.rewardedIntegral = this.mutableTaskReward;
        this.continuousCoinsRewardEnabled = AdRegistry.isEnabled("continuous_coins_reward");
        CoinsRewardAdListener coinsRewardAdListener = new CoinsRewardAdListener(this, 0);
        this.mutableNeedAdEvent = new MutableLiveData();
        this.needAdEvent = this.mutableNeedAdEvent;
        this.mutableCoinsAwarded = new MutableLiveData();
        this.coinsAwarded = this.mutableCoinsAwarded;
        this.mutableNoNetworkEvent = new MutableLiveData();
        this.mutableCheckInMessage = new MutableLiveData();
        this.checkInMessage = this.mutableCheckInMessage;
        loadTrigger.setValue(Boolean.TRUE);
        this.refreshRewardEnabled();
        // Registered under the same oid that onCleared looks for when it destroys the ad item.
        AdRegistry.register("continuous_coins_reward", coinsRewardAdListener);
    }

    /** The 7-day check-in task (type 300) of a loaded task list; null while loading or on error. */
    static Task continuousCheckInTaskOf(Object result) {
        if (!(result instanceof com.valvobex.wallpaper.data.model.Result.Success)) {
            return null;
        }
        for (Task task : (List<Task>) ((com.valvobex.wallpaper.data.model.Result.Success) result).getData()) {
            if (task.getType() == 300) {
                return task;
            }
        }
        return null;
    }

    @Override
    public final void onCleared() {
        // Walks AdRegistry.items until the y_2.g check of an item's oid against
        // continuous_coins_reward passes. If the iterator runs out first, item is null and nothing
        // is destroyed.
        Iterator iterator = AdRegistry.items.iterator();
        Object item;
        do {
            if (!iterator.hasNext()) {
                item = null;
                break;
            }
            item = iterator.next();
        } while (!y_2.g(((AdItem) item).getOid(), "continuous_coins_reward"));
        AdItem adItem = (AdItem) item;
        if (adItem != null) {
            adItem.destroy();
        }
    }

    public final void claimContinuousCheckIn(Context context) {
        Context applicationContext = context.getApplicationContext();
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(applicationContext);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // With no network, the method passes mutableNoNetworkEvent to d_2.C and returns before any
        // task is read.
        if (!networkAvailable) {
            androidx.profileinstaller.d_2.C(unit, this.mutableNoNetworkEvent);
            return;
        }
        // The day count indexes the sub-task list directly: with 2 days done, sub-task 2, the
        // third, is claimed. A count past the end of the list, or no task or sub-tasks yet, makes
        // the method return without changes.
        LiveData<Integer> checkInDays = this.continuousCheckInDays;
        Number days = checkInDays.getValue();
        int dayIndex = (days == null ? Integer.valueOf(0) : days).intValue();
        Task task = (Task) this.continuousCheckInTask.getValue();
        if (task == null) {
            return;
        }
        List<Task> subTasks = task.getSubTasks();
        if (subTasks == null) {
            return;
        }
        Task subTask = (Task) kotlin.collections.CollectionsKt.getOrNull(subTasks, dayIndex);
        if (subTask == null) {
            return;
        }
        // Stored first so both paths read the same amount: the ad listener on its rewarded report,
        // or the direct branch below.
        this.mutableTaskReward.setValue(subTask.getValue());
        // With the ad flag on, no coins are saved here; CoinsRewardAdListener saves them when the
        // ad reports a reward.
        if (this.continuousCoinsRewardEnabled) {
            androidx.profileinstaller.d_2.C(unit, this.mutableNeedAdEvent);
        } else {
            // Direct path: the same save and check-in steps as the listener's rewarded report,
            // followed at once by the awarded event.
            Number reward = (Integer) this.taskReward.getValue();
            int rewardValue = (reward == null ? Integer.valueOf(0) : reward).intValue();
            WallpapersRepository repository = this.repository;
            repository.saveCoins(rewardValue);
            repository.continuousCheckIn();
            Integer awardedDays;
            this.mutableCoinsAwarded.setValue(new app.activity.OneShotEvent((awardedDays = checkInDays.getValue()) == null ? Integer.valueOf(0) : awardedDays));
        }
        // Runs on both paths, passing the sub-task type and the current coinsBalance value to
        // g_2.Z, with 0 when the balance is unknown.
        int type = subTask.getType();
        Number balance = this.coinsBalance.getValue();
        com.bumptech.glide.g_2.Z("continuous_dialog", type,
                (balance == null ? Integer.valueOf(0) : balance).intValue(), null);
    }

    /** Has the repository re-read the check-in days and last time, which the observers then see. */
    public final void refreshContinuousCheckInStatus() {
        // Launched in viewModelScope, so the refresh is cancelled if the view model is cleared
        // first.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> this.repository.refreshContinuousCheckInStatus(continuation));
    }

    /**
     * Called from the constructor and from CoinsRewardAdListener on load and show, so
     * rewardEnabled follows the loaded state of the ad slot.
     */
    public final void refreshRewardEnabled() {
        Boolean ready = AdRegistry.isLoaded("continuous_coins_reward");
        this.mutableRewardEnabled.setValue(ready);
    }
}
