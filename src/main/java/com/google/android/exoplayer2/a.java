package com.google.android.exoplayer2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** The app's outlined item-view inflation for list adapters. */
public final class a {
    private a() {
    }

    /** Inflates layoutId with the context of contextView into root. */
    public static View f(View contextView, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(contextView.getContext()).inflate(layoutId, root, attachToRoot);
    }
}
