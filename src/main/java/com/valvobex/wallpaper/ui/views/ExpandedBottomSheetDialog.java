/*
 * A bottom sheet dialog that opens fully expanded on start and swallows any exception thrown while
 * dismissing.
 */
package com.valvobex.wallpaper.ui.views;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.y_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ExpandedBottomSheetDialog extends BottomSheetDialog {
    public ExpandedBottomSheetDialog(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public final void dismiss() {
        // Any exception from the base dismiss is dropped, so callers see no failure from this
        // method.
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        BottomSheetBehavior<FrameLayout> behavior = getBehavior();
        y_2.q(behavior, "getBehavior(...)");
        // 3 is BottomSheetBehavior.STATE_EXPANDED, applied on every onStart.
        behavior.setState(3);
    }
}
