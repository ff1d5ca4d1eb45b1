/*
 * Dialog cancel listener that holds a mode. onCancel branches on modes 0 to 3 but runs no
 * statement in any branch, so cancelling a dialog that uses it triggers nothing from this class
 * for any mode.
 */
package com.valvobex.wallpaper.ui.coins.lucky;

import android.content.DialogInterface;

import com.valvobex.wallpaper.ui.puzzle.complete.PuzzleCompleteDialogFragment;

public final class LuckyDialogCancelListener implements DialogInterface.OnCancelListener {
    public final int mode;

    /**
     * mode is only read to choose a branch in onCancel.
     */
    public LuckyDialogCancelListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    if (mode != 3) {
                    } else {
                        // (no PuzzleCompleteDialogFragment.Companion to read here)
                    }
                } else {
                }
            } else {
            }
        } else {
            // (no LuckyAwardDialogFragment.cancelListener to read here)
        }
    }
}
