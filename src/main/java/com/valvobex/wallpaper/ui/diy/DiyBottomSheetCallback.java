/*
 * Reacts to a bottom sheet's movement: while sliding it switches between the second and third
 * drawables of DiyKt's sheet triple at the 15% mark, and when the sheet settles it runs
 * onExpanded, or restores the second drawable and then runs onCollapsed.
 */
package com.valvobex.wallpaper.ui.diy;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.android.billingclient.api.y_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.functions.Function0;

public final class DiyBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final Function0 onCollapsed;
    public final Function0 onExpanded;

    public DiyBottomSheetCallback(Function0 onCollapsed, Function0 onExpanded) {
        this.onCollapsed = onCollapsed;
        this.onExpanded = onExpanded;
    }

    @Override
    public final void onSlide(View bottomSheet, float offset) {
        y_2.r(bottomSheet, "bottomSheet");
        // Swap the sheet background once it has slid past 15%.
        if (offset >= 0.15f) {
            // The equality check avoids setting a background that is already in place, because
            // onSlide is called repeatedly during a drag.
            if (!y_2.g(bottomSheet.getBackground(), DiyKt.getSheetTriple().getThird())) {
                bottomSheet.setBackground((Drawable) DiyKt.getSheetTriple().getThird());
            }
        } else if (!y_2.g(bottomSheet.getBackground(), DiyKt.getSheetTriple().getSecond())) {
            bottomSheet.setBackground((Drawable) DiyKt.getSheetTriple().getSecond());
        }
    }

    @Override
    public final void onStateChanged(View bottomSheet, int state) {
        y_2.r(bottomSheet, "bottomSheet");
        // 3 is STATE_EXPANDED, 4 is STATE_COLLAPSED.
        if (state != 3) {
            if (state != 4) {
                // Other states, such as dragging, settling or hidden, change nothing.
                return;
            }
            bottomSheet.setBackground((Drawable) DiyKt.getSheetTriple().getSecond());
            this.onCollapsed.invoke();
            return;
        }
        this.onExpanded.invoke();
    }
}
