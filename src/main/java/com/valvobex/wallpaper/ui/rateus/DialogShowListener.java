/*
 * One OnShowListener class serves three bottom-sheet dialogs, picked by the type given at
 * construction. On each show the stored fragment is cast to the class that matches that type, so a
 * type paired with the wrong fragment throws ClassCastException when the dialog appears. For type
 * 0, a preference flag is set and an analytics "rate"/"show" event is logged with the wallpaper
 * source. For the two coins dialogs, the fragment's confirm callback runs if one is set.
 */
package com.valvobex.wallpaper.ui.rateus;

import android.content.DialogInterface;
import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.valvobex.util.PreferenceUtils;
import com.valvobex.wallpaper.data.model.args.WallpaperArgs;
import com.valvobex.wallpaper.misc.report.AnalyticsReporter;
import com.valvobex.wallpaper.ui.unlock.CoinsCheckoutDialogFragment;
import com.valvobex.wallpaper.ui.unlock.CoinsNotEnoughDialogFragment;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialogFragment fragment;
    // Selects which dialog this listener serves: 0 rate us, 1 coins checkout, else coins not enough.
    public final int type;

    public DialogShowListener(BottomSheetDialogFragment bottomSheetDialogFragment, int i) {
        this.type = i;
        this.fragment = bottomSheetDialogFragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int i = this.type;
        BottomSheetDialogFragment bottomSheetDialogFragment = this.fragment;
        switch (i) {
            case 0: {
                RateUsDialogFragment rateUsDialogFragment = (RateUsDialogFragment) bottomSheetDialogFragment;
                // The flag is written on every show, not just the first, and it is written before
                // the event is logged.
                PreferenceUtils.INSTANCE.putBoolean("rate_dialog_shown", true);
                WallpaperArgs wallpaperArgs = rateUsDialogFragment.getWallpaperArgs();
                String source;
                // A null args object and a null source are both turned into "", so the event
                // always carries a "source" key.
                if (wallpaperArgs == null || (source = wallpaperArgs.getSource()) == null) {
                    source = "";
                }
                Bundle bundle = new Bundle();
                bundle.putString("source", source);
                AnalyticsReporter.logEvent(bundle, "rate", "show");
                return;
            }
            case 1: {
                CoinsCheckoutDialogFragment coinsCheckoutDialogFragment = (CoinsCheckoutDialogFragment) bottomSheetDialogFragment;
                // (no CoinsCheckoutDialogFragment.Companion to read here)
                kotlin.jvm.functions.Function0<kotlin.Unit> onShown = coinsCheckoutDialogFragment.getConfirmCallback();
                // When the fragment has no callback, nothing runs and the dialog still shows.
                if (onShown != null) {
                    onShown.invoke();
                }
                return;
            }
            // This branch handles every type except 0 and 1, so 2 and -1 both land here and cast
            // to CoinsNotEnoughDialogFragment.
            default: {
                CoinsNotEnoughDialogFragment coinsNotEnoughDialogFragment = (CoinsNotEnoughDialogFragment) bottomSheetDialogFragment;
                kotlin.jvm.functions.Function0<kotlin.Unit> onShown = coinsNotEnoughDialogFragment.getConfirmCallback();
                if (onShown != null) {
                    onShown.invoke();
                }
                return;
            }
        }
    }
}
