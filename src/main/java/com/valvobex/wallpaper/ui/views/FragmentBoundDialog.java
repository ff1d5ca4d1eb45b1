/*
 * A dialog in the MyDialog style whose dismiss also dismisses the DialogFragment it is bound to
 * through a weak reference. Its setters for cancel, dismiss and show listeners and messages do
 * nothing.
 */
package com.valvobex.wallpaper.ui.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Message;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;

import java.lang.ref.WeakReference;

public final class FragmentBoundDialog extends Dialog {
    public WeakReference fragmentRef;

    public FragmentBoundDialog(FragmentActivity fragmentActivity) {
        super(fragmentActivity, R.style.MyDialog);
    }

    @Override
    public final void dismiss() {
        // The dialog closes first. The fragment dismissal that follows allows state loss, and any
        // exception from it is swallowed.
        super.dismiss();
        try {
            WeakReference weakReference = this.fragmentRef;
            if (weakReference != null) {
                DialogFragment fragment = (DialogFragment) weakReference.get();
                if (fragment != null) {
                    fragment.dismissAllowingStateLoss();
                }
            }
            // Cleared so that a repeated dismiss does not try to dismiss the fragment again.
            this.fragmentRef = null;
        } catch (Exception e) {
        }
    }

    /**
     * Ignored, like the setters below it, so callers cannot attach messages or listeners to this
     * dialog.
     */
    @Override
    public final void setCancelMessage(Message message) {
    }

    @Override
    public final void setDismissMessage(Message message) {
    }

    @Override
    public final void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
    }

    @Override
    public final void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
    }

    @Override
    public final void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
    }
}
