/*
 * Dispatches clicks for IconSuccessActivity by action code. Code 0 logs "w_theme_done" with
 * "click" and then finishes the activity; any other code finishes without logging. One class
 * serves both buttons, and each instance is fixed to one code at construction.
 */
package com.valvobex.wallpaper.icon.ui;

import android.view.View;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.misc.report.AnalyticsReporter;

public final class IconSuccessClickListener implements View.OnClickListener {
    public final IconSuccessActivity activity;
    public final int clickAction;

    public IconSuccessClickListener(IconSuccessActivity iconSuccessActivity, int i) {
        this.clickAction = i;
        this.activity = iconSuccessActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.clickAction;
        IconSuccessActivity iconSuccessActivity = this.activity;
        switch (i) {
            case 0:
                int getMoreCode = IconSuccessActivity.resultCode;
                y_2.r(iconSuccessActivity, "this$0");
                AnalyticsReporter.logEvent(null, "w_theme_done", "click");
                iconSuccessActivity.finish();
                break;
            // Covers 1, the close button's code, and any other value.
            default:
                int closeCode = IconSuccessActivity.resultCode;
                y_2.r(iconSuccessActivity, "this$0");
                iconSuccessActivity.finish();
                break;
        }
    }
}
