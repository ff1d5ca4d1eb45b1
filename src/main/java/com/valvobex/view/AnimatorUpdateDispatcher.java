package com.valvobex.view;

import android.animation.ValueAnimator;

import com.android.billingclient.api.y_2;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final kotlin.jvm.functions.Function1<Object, kotlin.Unit> listener;

    public AnimatorUpdateDispatcher(int kind, kotlin.jvm.functions.Function1<Object, kotlin.Unit> listener) {
        super();
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Kind 0 is startViewValueAnime's update step: the animated Float, truncated to an Int. Every
        // other kind hands the animator straight to the listener.
        switch (this.kind) {
            case 0:
                this.listener.invoke(((Float) animator.getAnimatedValue()).intValue());
                return;
            default:
                y_2.r(animator, "p0");
                this.listener.invoke(animator);
                return;
        }
    }
}
