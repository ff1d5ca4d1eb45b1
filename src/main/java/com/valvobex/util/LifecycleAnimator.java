/*
 * Drives an animator from lifecycle events: pause pauses it, resume calls start on it, destroy
 * cancels it, and every other event leaves it untouched.
 */
package com.valvobex.util;

import android.animation.Animator;
import android.animation.AnimatorSet;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleAnimator implements LifecycleEventObserver {

    public final Animator animator;

    public LifecycleAnimator(AnimatorSet animator) {
        this.animator = animator;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (event) {
            case ON_PAUSE -> animator.pause();
            case ON_RESUME -> animator.start();
            case ON_DESTROY -> animator.cancel();
        }
    }
}
