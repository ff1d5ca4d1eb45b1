package com.valvobex.view;

import android.animation.ValueAnimator;

import com.android.billingclient.api.y_2;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final r6.b_2 listener;

    public AnimatorUpdateDispatcher(int kind, r6.b_2 listener) {
        super();
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Kind 0 routes through AnimUtilsKt$startViewValueAnime$2.onUpdate. Every other kind hands
        // the animator straight to the listener.
        switch (this.kind) {
            case 0:
                AnimUtilsKt$startViewValueAnime$2.onUpdate(this.listener, animator);
                return;
            default:
                y_2.r(animator, "p0");
                this.listener.invoke(animator);
                return;
        }
    }
}
