/*
 * Dismisses the dialog it was built with whenever the view is clicked. Both kind branches do the
 * same thing, so kind does not change the result.
 */
package com.valvobex.wallpaper.icon.fragment;

import android.app.Dialog;
import android.view.View;

import com.android.billingclient.api.y_2;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Held by reference for as long as the listener lives. Each click calls dismiss on this same
     * instance, whichever view was clicked.
     */
    public final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Dialog dialog = this.dialog;
        switch (i) {
            case 0:
                int i10 = ThemeIconFragment.DEFAULT_ZERO;
                y_2.r(dialog, "$this_apply");
                dialog.dismiss();
                return;
            default:
                int i11 = ThemeIconFragment.DEFAULT_ZERO;
                y_2.r(dialog, "$this_apply");
                dialog.dismiss();
                return;
        }
    }
}
