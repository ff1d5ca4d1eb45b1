/*
 * Click listener built with a WallpapersAdapter and a type value. Every click sets the adapter's
 * view model scrollState to a new OneShotEvent wrapping TRUE, whatever the type is.
 */
package com.valvobex.wallpaper.ui.feed;

import android.view.View;

import app.activity.OneShotEvent;

import com.android.billingclient.api.y_2;

public final class FeedClickListener implements View.OnClickListener {

    public final int type;
    public final WallpapersAdapter adapter;

    public FeedClickListener(WallpapersAdapter feedAdapter, int type) {
        this.type = type;
        this.adapter = feedAdapter;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        WallpapersAdapter adapter = this.adapter;
        switch (type) {
            case 0:
                y_2.r(adapter, "this$0");
                // A new event object on each click makes every tap a separate value for
                // scrollState observers.
                adapter.viewModel.scrollState.setValue(new OneShotEvent(Boolean.TRUE));
                return;
            default:
                y_2.r(adapter, "this$0");
                adapter.viewModel.scrollState.setValue(new OneShotEvent(Boolean.TRUE));
                return;
        }
    }
}
