/*
 * Dismisses the dialog it was given when an animation ends, but only if the fragment's limitDialog
 * is still non-null at that moment. Both kind values run the same check, and start and repeat
 * events do nothing.
 */
package com.valvobex.wallpaper.icon.fragment;

import android.app.Dialog;
import android.view.animation.Animation;

public final class DismissDialogAnimationListener implements Animation.AnimationListener {
    public final int kind;
    public final ThemeIconFragment fragment;
    public final Dialog dialog;

    public DismissDialogAnimationListener(ThemeIconFragment themeIconFragment, Dialog dialog, int i) {
        this.kind = i;
        this.fragment = themeIconFragment;
        this.dialog = dialog;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        int i = this.kind;
        ThemeIconFragment themeIconFragment = this.fragment;
        Dialog dialog = this.dialog;
        switch (i) {
            case 0:
                // The test reads the fragment's field, not the dialog parameter. If limitDialog
                // has been cleared before the animation finishes, the dialog passed in is not
                // dismissed by this listener.
                if (themeIconFragment.limitDialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                if (themeIconFragment.limitDialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }
}
