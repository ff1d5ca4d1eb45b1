/*
 * Click handler whose kind picks the action on target: 0 closes the coins center activity, 1
 * forwards to the CoinsViewLayout's optional click callback, and any other value confirms the
 * more-coins report dialog. The dialog path sets a result code, logs an analytics event built from
 * the dialog's arguments, and then passes the dialog to w_2.r.
 */
package com.valvobex.wallpaper.ui.coins;

import android.os.Bundle;
import android.view.View;

import com.android.billingclient.api.w_2;
import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.data.model.args.CoinMoreReportArgs;
import com.valvobex.wallpaper.misc.report.AnalyticsReporter;

public final class CoinsClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public CoinsClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                CoinsCenterActivity coinsCenterActivity = (CoinsCenterActivity) target;
                int defaultIndex = CoinsCenterActivity.DEFAULT_INDEX;
                y_2.r(coinsCenterActivity, "this$0");
                coinsCenterActivity.finish();
                return;
            }
            case 1: {
                CoinsViewLayout coinsViewLayout = (CoinsViewLayout) target;
                int initialBalance = CoinsViewLayout.INITIAL_BALANCE;
                y_2.r(coinsViewLayout, "this$0");
                kotlin.jvm.functions.Function0<kotlin.Unit> callback = coinsViewLayout.getCoinLayoutClick();
                // When no callback has been set, the click does nothing.
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }
            default: {
                CoinMoreReportDialogFragment watchMoreDialogFragment = (CoinMoreReportDialogFragment) target;
                int defaultCode = CoinMoreReportDialogFragment.defaultCode;
                y_2.r(watchMoreDialogFragment, "this$0");
                // -1 is Activity.RESULT_OK, the value CoinsResultListener checks under resultCode
                // before going on to the more-coins ad.
                watchMoreDialogFragment.resultCode = -1;
                CoinMoreReportArgs coinMoreReportArgs = watchMoreDialogFragment.args;
                // Without arguments no event is logged, but the result code and the final call
                // still happen.
                if (coinMoreReportArgs != null) {
                    // The bundle built from the total, the constant 2 and the extras gets source,
                    // type and cnt as strings; for example, type 200 and count 2 are logged as
                    // "200" and "2".
                    Bundle bundle = w_2.s(coinMoreReportArgs.getTotal(), 2, coinMoreReportArgs.getExtraBundle());
                    bundle.putString("source", coinMoreReportArgs.getSource());
                    bundle.putString("type", String.valueOf(coinMoreReportArgs.getType()));
                    bundle.putString("cnt", String.valueOf(coinMoreReportArgs.getCount()));
                    AnalyticsReporter.logEvent(bundle, "more_coin_reward_dialog", "ok_click");
                }
                w_2.r(watchMoreDialogFragment);
                return;
            }
        }
    }
}
