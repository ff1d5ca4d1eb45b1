/*
 * Creates the award dialog with the current balance (0 if none is known yet), the prize amount and
 * the showAgain flag, and passes it to w_2.o0 with the activity as its callback.
 */
package com.valvobex.wallpaper.ui.coins.lucky

import com.android.billingclient.api.w_2

internal class AwardCoinDialogAction(
    private val activity: LuckyActivity,
    private val coin: Int,
    private val showAgain: Boolean
) : Function0<Unit> {

    override fun invoke() {
        val balance = activity.viewModel.coinsBalance.value ?: 0
        // Kept on the activity so that onDestroy can clear the dialog's callback.
        activity.awardCoinDialog = LuckyAwardDialogFragment().apply {
            this.balance = balance
            awardAmount = coin
            this.showAgain = this@AwardCoinDialogAction.showAgain
        }
        val dialog = activity.awardCoinDialog
        dialog?.callback = activity
        if (dialog != null) {
            w_2.o0(dialog, activity.supportFragmentManager, "award_coin_tag")
        }
    }
}
