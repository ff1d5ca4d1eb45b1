/*
 * Routes a dialog's dismiss to a static callback chosen by the type code: type 1 runs the
 * InstructionsDialogFragment dismiss callback, and any type other than 0 and 1 runs the
 * MessageDialogFragment cancel callback.
 */
package com.valvobex.wallpaper.ui.dialog;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DismissListener implements DialogInterface.OnDismissListener {
    // Selects which dialog's dismiss callback this listener serves.
    public final int type;

    public DismissListener(int type) {
        this.type = type;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Object factory;
        switch (this.type) {
            case 0:
                factory = GeneralDialogFragment.Companion;
                return;
            case 1:
                Function0 function0 = InstructionsDialogFragment.Companion.getDismissCallback();
                // A null callback is skipped, so a dismiss that happens before any callback is
                // registered does nothing.
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            default:
                // The default branch covers every type except 0 and 1, for example 2 or -1.
                Function0 callback = MessageDialogFragment.Companion.getCancelCallback();
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
        }
    }
}
