/*
 * Returns true as soon as w_2.T is true for any of five activity dialogs, checked in the order
 * loading, stop, general ad, store and complete.
 */
package com.valvobex.wallpaper.ui.puzzle

import com.android.billingclient.api.w_2

internal class DialogsShowingCheck(private val activity: PuzzleActivity) : () -> Boolean {

    override fun invoke(): Boolean {
        return w_2.T(activity.loadingDialog) || w_2.T(activity.stopDialog) ||
            w_2.T(activity.generalAdDialog) || w_2.T(activity.storeDialog) ||
            w_2.T(activity.completeDialog)
    }
}
