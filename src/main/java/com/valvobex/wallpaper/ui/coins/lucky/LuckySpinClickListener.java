/*
 * Click handler owned by a LuckyAwardDialogFragment. In both modes it passes the owner to w_2.r,
 * then, when the owner's callback is set, casts that callback to LuckyActivity and starts the coin
 * balance animation. Mode 0 hands the animation a completion that does nothing. Any other mode
 * hands it a FunCallBackAction for the activity.
 */
package com.valvobex.wallpaper.ui.coins.lucky;

import android.view.View;

import callback.FunCallBack;
import com.android.billingclient.api.w_2;

public final class LuckySpinClickListener implements View.OnClickListener {
    public final int mode;
    public final LuckyAwardDialogFragment owner;

    public LuckySpinClickListener(LuckyAwardDialogFragment luckyAwardDialogFragment, int mode) {
        this.mode = mode;
        this.owner = luckyAwardDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        LuckyAwardDialogFragment owner = this.owner;
        if (mode != 0) {
            // (no LuckyAwardDialogFragment.cancelListener to read here)
            // The owner dialog is handled before the animation starts. The animation needs a
            // non-null binding, which is cast to LuckyActivity.
            w_2.r(owner);
            FunCallBack binding = owner.callback;
            if (binding != null) {
                // Fixed at 2, so this branch always passes FunCallBackAction to the animation.
                Number number = 2;
                LuckyActivity activity = (LuckyActivity) binding;
                if (number.intValue() == 2) {
                    activity.startCoinBalanceAnime(new FunCallBackAction(activity));
                } else {
                    activity.startCoinBalanceAnime(() -> kotlin.Unit.INSTANCE);
                }
            }
            return;
        }
        // (no LuckyAwardDialogFragment.cancelListener to read here)
        w_2.r(owner);
        FunCallBack binding = owner.callback;
        if (binding != null) {
            // Fixed at 1, so the test below always takes the else branch with the empty
            // completion.
            Number number = 1;
            LuckyActivity activity = (LuckyActivity) binding;
            if (number.intValue() == 2) {
                activity.startCoinBalanceAnime(new FunCallBackAction(activity));
            } else {
                activity.startCoinBalanceAnime(() -> kotlin.Unit.INSTANCE);
            }
        }
    }
}
