package com.valvobex.wallpaper.ui.main;

import android.os.MessageQueue;

import app.activity.OneShotEvent;

import kotlin.s_2;

public final class MainIdleHandler implements MessageQueue.IdleHandler {
    public final MainViewModel host;

    public MainIdleHandler(MainViewModel mainViewModel) {
        this.host = mainViewModel;
    }

    @Override
    public final boolean queueIdle() {
        MainViewModel mainViewModel = this.host;
        mainViewModel.mutableRewardEvent.j(new OneShotEvent(s_2.a));
        return false;
    }
}
