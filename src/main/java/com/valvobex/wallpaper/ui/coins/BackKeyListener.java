package com.valvobex.wallpaper.ui.coins;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import com.valvobex.jbox2d.gl.NetworkUtils;
import com.valvobex.wallpaper.WallpaperApplication;
import com.valvobex.wallpaper.misc.report.AnalyticsReporter;
import com.valvobex.wallpaper.ui.privacy.PrivacyDialogFragment;

/** Consumes the back key; mode 2 and above also reports the back click on the privacy dialog. */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final int mode;

    /**
     * Mode 0 and 1 only consume back. Any other mode also logs a privacy-dialog back click.
     */
    public BackKeyListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        boolean consumed = true;
        switch (this.mode) {
            case 0: {
                // Only back is consumed, and other keys pass through.
                if (keyCode != KeyEvent.KEYCODE_BACK) return false;
                return consumed;
            }
            case 1: {
                if (keyCode != KeyEvent.KEYCODE_BACK) return false;
                return consumed;
            }
            default: {
                if (keyCode != KeyEvent.KEYCODE_BACK) return false;
                if (keyEvent.getAction() != KeyEvent.ACTION_UP) return consumed;
                // The "eu" value is "0" when H returns true and "1" otherwise.
                boolean inEu = com.bumptech.glide.g_2.H(NetworkUtils.getRegionInfo());
                Bundle bundle = new Bundle();
                bundle.putString("eu", inEu ? "0" : "1");
                // Logged once per back press, when the key is released.
                AnalyticsReporter.logEvent(bundle, "privacy_pop", "back_click");
                return consumed;
            }
        }
    }
}
