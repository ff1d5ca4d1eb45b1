package com.valvobex.wallpaper.ui.detail;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.o0_2;

import app.activity.OneShotEvent;

import kotlin.s_2;

/**
 * Each stream appears twice. The *Live field and its shorter alias are the same object, so a value
 * posted through one reaches observers of the other.
 */
public final class DetailViewModel extends ViewModel
{
    public final o0_2 stateLive = new o0_2();
    public final o0_2 state = stateLive;
    public final o0_2 navLive = new o0_2();
    public final o0_2 nav = navLive;
    public final o0_2 dialogLive = new o0_2();
    public final o0_2 dialog = dialogLive;
    public final o0_2 actionLive = new o0_2();
    public final o0_2 action = actionLive;
    public final o0_2 toastLive = new o0_2();
    public final o0_2 toast = toastLive;
    public final o0_2 shareLive = new o0_2();
    public final o0_2 share = shareLive;
    public final o0_2 purchaseLive = new o0_2();
    public final o0_2 purchase = purchaseLive;
    public final o0_2 rateLive = new o0_2();
    public final o0_2 rate = rateLive;

    /**
     * showDialog, shareContent and showPurchase post the same s_2.a payload; only the stream they
     * use tells them apart.
     */
    public final void showDialog() {
        this.dialogLive.j(new OneShotEvent(s_2.a));
    }

    public final void showRate(final int j) {
        this.rateLive.j(new OneShotEvent(j));
    }

    public final void shareContent() {
        this.shareLive.j(new OneShotEvent(s_2.a));
    }

    public final void sendAction(final int j) {
        this.actionLive.j(new OneShotEvent(j));
    }

    public final void showPurchase() {
        this.purchaseLive.j(new OneShotEvent(s_2.a));
    }
}
