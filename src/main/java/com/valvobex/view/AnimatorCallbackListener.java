/*
 * Turns a no-argument Kotlin function into an Animator listener that invokes it from
 * onAnimationEnd; the start, cancel and repeat callbacks only pass the animator to y_2.r.
 */
package com.valvobex.view;

import android.animation.Animator;

import com.android.billingclient.api.y_2;

public final class AnimatorCallbackListener implements Animator.AnimatorListener {
    // Both kinds behave the same: the action runs when the animation ends.
    public final int kind;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> action;

    public AnimatorCallbackListener(kotlin.jvm.functions.Function0<kotlin.Unit> action, int kind) {
        super();
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        y_2.r(animator, "animator");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        y_2.r(animator, "animator");
        // Android sends this callback after a cancel as well, so a cancelled animation also runs
        // the action.
        this.action.invoke();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        y_2.r(animator, "animator");
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        y_2.r(animator, "animator");
    }
}
