/*
 * Handles the two buttons of a GeneralDialogFragment: type 0 uses the companion's dismiss listener
 * and any other type uses its cancel listener, and the fragment goes to w_2.r only when that
 * listener exists and returns true.
 */
package com.valvobex.wallpaper.ui.dialog;

import android.view.View;

import com.android.billingclient.api.w_2;
import com.android.billingclient.api.y_2;

import kotlin.jvm.functions.Function0;

public final class PrimaryClickListener implements View.OnClickListener {
    public final int type;
    public final GeneralDialogFragment dialog;

    public PrimaryClickListener(GeneralDialogFragment generalDialogFragment, int type) {
        this.type = type;
        this.dialog = generalDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        // Starts true, and a null listener or a false result clears it, so w_2.r is skipped in
        // those cases.
        boolean shouldDismiss = true;
        GeneralDialogFragment fragment = this.dialog;
        switch (this.type) {
            case 0:
                y_2.r(fragment, "this$0");
                Function0 function0 = GeneralDialogFragment.Companion.getDismissListener();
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
                Function0 callback = GeneralDialogFragment.Companion.getCancelListener();
                // The result is cast to Boolean, so the listener must return a Boolean; a null or
                // non-Boolean result throws here instead of returning false.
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
