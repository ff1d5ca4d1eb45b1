/*
 * Shows a simple alert dialog built from fragment arguments: a message and an optional positive
 * button. onCreateDialog requires arguments and an attached activity and throws without either. It
 * creates a FragmentBoundDialog that holds a weak reference back to this fragment, so closing the
 * dialog also closes the fragment. onStart then widens the dialog window to 88 percent of the
 * display width and keeps its current height.
 */
package com.valvobex.wallpaper.ui.views;

import android.app.Activity;
import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.y_2;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.icon.fragment.ThemeIconFragmentHolder;

import java.lang.ref.WeakReference;

public final class AlertDialogFragment extends BaseDialogFragment {
    /**
     * Always 0, assigned in the static block.
     */
    public static final int defaultValue;
    public ThemeIconFragmentHolder callback;

    static {
        int i;
        i = 0;
        defaultValue = i;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        BaseBundle arguments = getArguments();
        if (arguments == null) {
            throw new IllegalArgumentException("title, message, negativeText and positiveText not set");
        } else {
            // Missing message or positive_text keys read as empty strings rather than null.
            String string = arguments.getString("message", "");
            y_2.q(string, "getString(...)");
            String string2 = arguments.getString("positive_text", "");
            y_2.q(string2, "getString(...)");
            FragmentActivity activity = getActivity();
            if (activity == null) {
                throw new IllegalStateException("activity is null");
            } else {
                FragmentBoundDialog dialog = new FragmentBoundDialog(activity);
                // Held weakly so the dialog does not keep the fragment alive;
                // FragmentBoundDialog.dismiss uses it to dismiss this fragment.
                dialog.fragmentRef = new WeakReference(this);
                View inflate = View.inflate(getContext(), R.layout.dialog_alert, null);
                y_2.q(inflate, "inflate(...)");
                dialog.setContentView(inflate);
                ((TextView) inflate.findViewById(R.id.tvMessage)).setText(string);
                TextView textView = (TextView) inflate.findViewById(R.id.btnOk);
                // An empty positive text hides the button entirely, which leaves a dialog showing
                // only the message.
                if (!TextUtils.isEmpty(string2)) {
                    textView.setText(string2);
                    textView.setOnClickListener(new com.google.android.material.snackbar.DispatchingClickListener(12, this, dialog));
                } else {
                    textView.setVisibility(View.GONE);
                }
                return dialog;
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The metrics are filled from the activity's default display only when the activity, the
        // window manager and the display are all present.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Activity activity = getActivity();
        if (activity != null) {
            WindowManager windowManager = activity.getWindowManager();
            if (windowManager != null) {
                Display defaultDisplay = windowManager.getDefaultDisplay();
                if (defaultDisplay != null) {
                    defaultDisplay.getMetrics(displayMetrics);
                }
            }
        }

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                android.view.WindowManager.LayoutParams attributes = window.getAttributes();
                if (attributes != null) {
                    // The current height is passed back unchanged, so only the width is
                    // overridden.
                    int i = attributes.height;

                    Dialog dialog2 = getDialog();
                    if (dialog2 != null) {
                        Window window2 = dialog2.getWindow();
                        if (window2 != null) {
                            // The width is truncated to an int; for example, a 1080-pixel-wide
                            // display gives 950, because 1080 times 0.88 is 950.4.
                            window2.setLayout((int) (displayMetrics.widthPixels * 0.88), i);
                        }
                    }

                }
            }
        }

    }


}
