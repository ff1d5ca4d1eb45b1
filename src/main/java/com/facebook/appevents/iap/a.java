package com.facebook.appevents.iap;

import diymake.DiyLayerChangeListener;

/**
 * The app's merged posted task. kind 25: DiyMakeView tells its active-layer listener that the
 * active layer changed (posted on the render thread).
 */
public final class a implements Runnable {
    public final int kind;
    public final Object listener;
    public final Object view;

    public a(int kind, Object listener, Object view) {
        this.kind = kind;
        this.listener = listener;
        this.view = view;
    }

    @Override
    public final void run() {
        if (kind == 25) {
            ((DiyLayerChangeListener) listener).onActiveLayerChanged();
        }
    }
}
