/*
 * Dispatches clicks for ThemeApplySuccessAct by action code. Code 0 finishes the activity without
 * logging; any other code logs "w_theme_done" with "click" before finishing. Each instance is
 * fixed to one code at construction.
 */
package com.valvobex.wallpaper.icon.ui;

import android.view.View;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.misc.report.AnalyticsReporter;

public final class ThemeApplySuccessClickListener implements View.OnClickListener {
    public final ThemeApplySuccessAct activity;
    public final int clickAction;

    public ThemeApplySuccessClickListener(ThemeApplySuccessAct themeApplySuccessAct, int i) {
        this.clickAction = i;
        this.activity = themeApplySuccessAct;
    }

    @Override
    public final void onClick(View view) {
        int i = this.clickAction;
        ThemeApplySuccessAct themeApplySuccessAct = this.activity;
        switch (i) {
            case 0:
                int closeCode = ThemeApplySuccessAct.resultCode;
                y_2.r(themeApplySuccessAct, "this$0");
                themeApplySuccessAct.finish();
                break;
            // Covers 1, the continue text's code, and any other value; only this path records the
            // click event.
            default:
                int continueCode = ThemeApplySuccessAct.resultCode;
                y_2.r(themeApplySuccessAct, "this$0");
                AnalyticsReporter.logEvent(null, "w_theme_done", "click");
                themeApplySuccessAct.finish();
                break;
        }
    }
}
