/*
 * Copies each animated value, as text from toString(), onto one of four coin displays chosen by
 * kind. Kind 0 is a CoinsViewLayout balance, 1 the continuous check-in dialog's total, 2 the view
 * model's coinsText live data, and any other value the new-user reward dialog's title. The target
 * is cast on every frame, so it must match its kind.
 */
package com.valvobex.wallpaper.ui.coins;

import android.animation.ValueAnimator;

import app.binding.CoinsEntryBinding;

import com.android.billingclient.api.y_2;
import com.valvobex.jbox2d.gl.NetworkUtils;

public final class CoinsAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public CoinsAnimatorUpdateListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((CoinsViewLayout) target).setBalanceText(valueAnimator.getAnimatedValue().toString());
                return;
            case 1:
                // Frames that arrive after the dialog is detached are dropped rather than touching
                // its binding.
                if (((ContinuousCheckInDialogFragment) target).isAdded()) ((ContinuousCheckInDialogFragment) target).getBinding().totalCoins.setText(valueAnimator.getAnimatedValue().toString());
                return;
            case 2: {
                CoinsCenterViewModel viewModel = (CoinsCenterViewModel) target;
                y_2.r(viewModel, "this$0");
                y_2.r(valueAnimator, "it");
                // LiveData.setValue must run on the main thread, so this animator has to be driven
                // from it.
                viewModel.getCoinsText().setValue(valueAnimator.getAnimatedValue().toString());
                return;
            }
            default: {
                NewUserRewardDialogFragment newUserRewardDialogFragment = (NewUserRewardDialogFragment) target;
                y_2.r(newUserRewardDialogFragment, "this$0");
                y_2.r(valueAnimator, "it");
                // Same attachment guard as kind 1.
                if (newUserRewardDialogFragment.isAdded()) {
                    databinding.NewUserRewardDialogFragmentBinding binding = newUserRewardDialogFragment.getBinding();
                    String text = valueAnimator.getAnimatedValue().toString();
                    binding.titleView.setText(text);
                }
                return;
            }
        }
    }
}
