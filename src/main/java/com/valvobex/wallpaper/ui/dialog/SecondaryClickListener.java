/*
 * Handles the two buttons of an InstructionsDialogFragment: type 0 uses the companion's cancel
 * callback and any other type uses its click callback, and the fragment goes to w_2.r only when
 * the chosen callback is present and returns true.
 */
package com.valvobex.wallpaper.ui.dialog;

import android.view.View;

import com.android.billingclient.api.w_2;
import com.android.billingclient.api.y_2;

import kotlin.jvm.functions.Function0;

public final class SecondaryClickListener implements View.OnClickListener {
    public final int type;
    public final InstructionsDialogFragment dialog;

    public SecondaryClickListener(InstructionsDialogFragment instructionsDialogFragment, int type) {
        this.type = type;
        this.dialog = instructionsDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // Cleared by a null callback or a false result, so it stays true only for a callback that
        // returns true.
        boolean shouldDismiss = true;
        InstructionsDialogFragment fragment = this.dialog;
        switch (this.type) {
            case 0:
                y_2.r(fragment, "this$0");
                Function0 function0 = InstructionsDialogFragment.Companion.getCancelCallback();
                // The dialog closes only when the callback returns true.
                if (function0 == null || !((Boolean) function0.invoke()).booleanValue()) {
                    shouldDismiss = false;
                }
                if (shouldDismiss) {
                    w_2.r(fragment);
                }
                return;
            default:
                y_2.r(fragment, "this$0");
                Function0 callback = InstructionsDialogFragment.Companion.getClickCallback();
                // Follows the same rule as the type 0 branch; the result is cast to Boolean, so a
                // callback returning anything else throws here.
                if (callback == null || !((Boolean) callback.invoke()).booleanValue()) {
                    shouldDismiss = false;
                }
                if (shouldDismiss) {
                    w_2.r(fragment);
                }
                return;
        }
    }
}
