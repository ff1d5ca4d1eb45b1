package com.valvobex.wallpaper.ui.coins;

import android.animation.Animator;

import com.android.billingclient.api.y_2;
import com.valvobex.jbox2d.gl.NetworkUtils;

/**
 * Kind 0 expects ContinuousCheckInDialogFragment and any other kind expects
 * NewUserRewardDialogFragment; a mismatch fails the cast. Only the end event does any work.
 */
public final class CoinsAnimatorListener implements Animator.AnimatorListener {
    public final int kind;
    public final androidx.fragment.app.r_2 fragment;

    public CoinsAnimatorListener(androidx.fragment.app.r_2 fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Cancel does nothing here. Animator calls onAnimationEnd after a cancel, so the fade-out
        // still runs.
        switch (this.kind) {
            case 0:
                y_2.r(animator, "animator");
                return;
            default:
                y_2.r(animator, "animator");
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0: {
                y_2.r(animator, "animator");
                ContinuousCheckInDialogFragment continuousCheckInDialogFragment = (ContinuousCheckInDialogFragment) this.fragment;
                // The fragment may have been removed while the animation ran, in which case the
                // fade-out is skipped.
                if (continuousCheckInDialogFragment.isAdded()) {
                    kotlin.reflect.u_2[] delegatedProperties = ContinuousCheckInDialogFragment.$$delegatedProperties;
                    // Fades the animation view out, and only then runs the end action for this
                    // fragment.
                    continuousCheckInDialogFragment.getBinding().animationView.animate().alpha(0.0f).withEndAction(new androidx.activity.e_2(continuousCheckInDialogFragment, 16));
                }
                return;
            }
            default: {
                y_2.r(animator, "animator");
                NewUserRewardDialogFragment newUserRewardDialogFragment = (NewUserRewardDialogFragment) this.fragment;
                if (newUserRewardDialogFragment.isAdded()) {
                    NetworkUtils companion = NewUserRewardDialogFragment.Companion;
                    newUserRewardDialogFragment.getBinding().animationView.animate().alpha(0.0f).withEndAction(new androidx.activity.e_2(newUserRewardDialogFragment, 17));
                }
                return;
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (this.kind) {
            case 0:
                y_2.r(animator, "animator");
                return;
            default:
                y_2.r(animator, "animator");
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                y_2.r(animator, "animator");
                return;
            default:
                y_2.r(animator, "animator");
                return;
        }
    }
}
