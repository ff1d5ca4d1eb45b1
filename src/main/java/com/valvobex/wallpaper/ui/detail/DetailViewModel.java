/*
 * Holds a detail screen's state and requests as LiveData streams that the methods below post to.
 * The wallpaper and a navigation index are plain values, while dialog, action, toast, share,
 * purchase and rate requests are each wrapped in a fresh OneShotEvent.
 */
package com.valvobex.wallpaper.ui.detail;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.activity.OneShotEvent;
import com.valvobex.wallpaper.data.model.Wallpaper;

import kotlin.Unit;

public final class DetailViewModel extends ViewModel
{
    public final MutableLiveData<Wallpaper> stateLive = new MutableLiveData<>();
    /**
     * Each second field is the same object as the field before it, so observers registered under
     * either name see the same values.
     */
    public final MutableLiveData<Wallpaper> state = stateLive;
    public final MutableLiveData<Integer> navLive = new MutableLiveData<>();
    public final MutableLiveData<Integer> nav = navLive;
    public final MutableLiveData<OneShotEvent<Unit>> dialogLive = new MutableLiveData<>();
    public final MutableLiveData<OneShotEvent<Unit>> dialog = dialogLive;
    public final MutableLiveData<OneShotEvent<Integer>> actionLive = new MutableLiveData<>();
    public final MutableLiveData<OneShotEvent<Integer>> action = actionLive;
    public final MutableLiveData<OneShotEvent<Unit>> toastLive = new MutableLiveData<>();
    public final MutableLiveData<OneShotEvent<Unit>> toast = toastLive;
    public final MutableLiveData<OneShotEvent<Unit>> shareLive = new MutableLiveData<>();
    public final MutableLiveData<OneShotEvent<Unit>> share = shareLive;
    public final MutableLiveData<OneShotEvent<Unit>> purchaseLive = new MutableLiveData<>();
    public final MutableLiveData<OneShotEvent<Unit>> purchase = purchaseLive;
    public final MutableLiveData<OneShotEvent<Integer>> rateLive = new MutableLiveData<>();
    public final MutableLiveData<OneShotEvent<Integer>> rate = rateLive;

    /**
     * showDialog, shareContent and showPurchase post the same Unit.INSTANCE payload; only the stream they
     * use tells them apart.
     */
    public final void showDialog() {
        // LiveData.setValue must run on the main thread, so these methods are meant to be called
        // from UI callbacks. A new wrapper is created on each call, so a repeated request posts a
        // distinct event.
        this.dialogLive.setValue(new OneShotEvent<>(Unit.INSTANCE));
    }

    public final void showRate(final int j) {
        this.rateLive.setValue(new OneShotEvent<>(j));
    }

    public final void shareContent() {
        this.shareLive.setValue(new OneShotEvent<>(Unit.INSTANCE));
    }

    public final void sendAction(final int j) {
        this.actionLive.setValue(new OneShotEvent<>(j));
    }

    /** A tap on a child page's content; like AnimDetailFragment's own content tap, it shares. */
    public final void onContentClick() {
        shareContent();
    }

    public final void showPurchase() {
        this.purchaseLive.setValue(new OneShotEvent<>(Unit.INSTANCE));
    }
}
