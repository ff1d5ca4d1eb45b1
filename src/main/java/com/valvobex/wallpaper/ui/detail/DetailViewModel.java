package com.valvobex.wallpaper.ui.detail;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.o0_2;

import app.activity.OneShotEvent;
import com.valvobex.wallpaper.data.model.Wallpaper;

import kotlin.Unit;

/**
 * Each stream appears twice. The *Live field and its shorter alias are the same object, so a value
 * posted through one reaches observers of the other.
 */
public final class DetailViewModel extends ViewModel
{
    public final o0_2<Wallpaper> stateLive = new o0_2<>();
    public final o0_2<Wallpaper> state = stateLive;
    public final o0_2<Integer> navLive = new o0_2<>();
    public final o0_2<Integer> nav = navLive;
    public final o0_2<OneShotEvent<Unit>> dialogLive = new o0_2<>();
    public final o0_2<OneShotEvent<Unit>> dialog = dialogLive;
    public final o0_2<OneShotEvent<Integer>> actionLive = new o0_2<>();
    public final o0_2<OneShotEvent<Integer>> action = actionLive;
    public final o0_2<OneShotEvent<Unit>> toastLive = new o0_2<>();
    public final o0_2<OneShotEvent<Unit>> toast = toastLive;
    public final o0_2<OneShotEvent<Unit>> shareLive = new o0_2<>();
    public final o0_2<OneShotEvent<Unit>> share = shareLive;
    public final o0_2<OneShotEvent<Unit>> purchaseLive = new o0_2<>();
    public final o0_2<OneShotEvent<Unit>> purchase = purchaseLive;
    public final o0_2<OneShotEvent<Integer>> rateLive = new o0_2<>();
    public final o0_2<OneShotEvent<Integer>> rate = rateLive;

    /**
     * showDialog, shareContent and showPurchase post the same Unit.INSTANCE payload; only the stream they
     * use tells them apart.
     */
    public final void showDialog() {
        this.dialogLive.j(new OneShotEvent<>(Unit.INSTANCE));
    }

    public final void showRate(final int j) {
        this.rateLive.j(new OneShotEvent<>(j));
    }

    public final void shareContent() {
        this.shareLive.j(new OneShotEvent<>(Unit.INSTANCE));
    }

    public final void sendAction(final int j) {
        this.actionLive.j(new OneShotEvent<>(j));
    }

    /** A tap on a child page's content; like AnimDetailFragment's own content tap, it shares. */
    public final void onContentClick() {
        shareContent();
    }

    public final void showPurchase() {
        this.purchaseLive.j(new OneShotEvent<>(Unit.INSTANCE));
    }
}
