/*
 * Handles a dialog being cancelled, with the behaviour chosen by kind. Kind 0 treats target as a
 * ThemeIconFragment: it closes that fragment's limit dialog and brings back its limited-event
 * icon. Any other kind treats target as a Dialog and only dismisses it.
 */
package com.valvobex.wallpaper.icon.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.android.billingclient.api.y_2;

public final class CancelDialogListener implements DialogInterface.OnCancelListener {
    public final int kind;
    /**
     * Typed as OnCreateContextMenuListener so that one field can hold either a ThemeIconFragment
     * or a Dialog. The cast in onCancel must match kind, or a ClassCastException follows.
     */
    public final View.OnCreateContextMenuListener target;

    public CancelDialogListener(View.OnCreateContextMenuListener obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        int i = this.kind;
        View.OnCreateContextMenuListener obj = this.target;
        switch (i) {
            case 0:
                ThemeIconFragment themeIconFragment = (ThemeIconFragment) obj;
                int i10 = ThemeIconFragment.DEFAULT_ZERO;
                y_2.r(themeIconFragment, "this$0");
                // The fragment's current limitDialog is passed to dismissLimitedDialog before
                // showLimitedEventIcon runs.
                Dialog dialog = themeIconFragment.limitDialog;
                y_2.p(dialog);
                themeIconFragment.dismissLimitedDialog(dialog);
                themeIconFragment.showLimitedEventIcon();
                return;
            default:
                Dialog dialog2 = (Dialog) obj;
                int i11 = ThemeIconFragment.DEFAULT_ZERO;
                y_2.r(dialog2, "$this_apply");
                dialog2.dismiss();
                return;
        }
    }
}
