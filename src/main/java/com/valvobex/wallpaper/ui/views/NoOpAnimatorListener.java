/*
 * An Animator listener whose four callbacks each pass the animator to y_2.r and take no other
 * action.
 */
package com.valvobex.wallpaper.ui.views;

import android.animation.Animator;

import com.android.billingclient.api.y_2;

public final class NoOpAnimatorListener implements Animator.AnimatorListener {
    @Override
    public final void onAnimationCancel(Animator animator) {
        y_2.r(animator, "animator");
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        y_2.r(animator, "animator");
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        y_2.r(animator, "animator");
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        y_2.r(animator, "animator");
    }
}
