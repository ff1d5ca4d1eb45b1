/*
 * Animator listener for the coin-reward dialogs in which only the end event does work. Kind 0
 * treats fragment as a ContinuousCheckInDialogFragment, and any other kind as a
 * NewUserRewardDialogFragment. When the animation ends, the dialog's animationView fades to
 * transparent and the dialog is then dismissed. Cancel, repeat and start pass the animator to
 * y_2.r and do nothing more.
 */
package com.valvobex.wallpaper.ui.coins;

import android.animation.Animator;

import com.android.billingclient.api.y_2;

public final class CoinsAnimatorListener implements Animator.AnimatorListener {
    public final int kind;
    /**
     * Held as a DialogFragment and cast by kind on each end event, so a fragment of the wrong
     * class for its kind throws ClassCastException there.
     */
    public final androidx.fragment.app.DialogFragment fragment;

    public CoinsAnimatorListener(androidx.fragment.app.DialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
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
                // Skipped when the fragment is no longer added, so a late end event does not reach
                // its binding.
                if (continuousCheckInDialogFragment.isAdded()) {
                    // dismissAllowingStateLoss lets the dismissal go through even if the host
                    // state was saved during the fade.
                    continuousCheckInDialogFragment.getBinding().animationView.animate().alpha(0.0f).withEndAction(continuousCheckInDialogFragment::dismissAllowingStateLoss);
                }
                return;
            }
            default: {
                y_2.r(animator, "animator");
                NewUserRewardDialogFragment newUserRewardDialogFragment = (NewUserRewardDialogFragment) this.fragment;
                if (newUserRewardDialogFragment.isAdded()) {
                    newUserRewardDialogFragment.getBinding().animationView.animate().alpha(0.0f).withEndAction(newUserRewardDialogFragment::dismissAllowingStateLoss);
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
