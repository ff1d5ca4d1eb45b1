/*
 * Idle callback that posts a new one-shot reward event to the main view model once the message
 * queue has no pending work.
 */
package com.valvobex.wallpaper.ui.main;

import android.os.MessageQueue;

import app.activity.OneShotEvent;

import kotlin.Unit;

public final class MainIdleHandler implements MessageQueue.IdleHandler {
    public final MainViewModel host;

    public MainIdleHandler(MainViewModel mainViewModel) {
        this.host = mainViewModel;
    }

    @Override
    public final boolean queueIdle() {
        MainViewModel mainViewModel = this.host;
        mainViewModel.getMutableRewardEvent().setValue(new OneShotEvent(Unit.INSTANCE));
        // Returning false removes the handler, so it fires once per registration.
        return false;
    }
}
