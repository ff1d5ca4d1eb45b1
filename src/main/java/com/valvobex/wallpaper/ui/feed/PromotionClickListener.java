/*
 * Click handler for a promotion card. It reads the view model from the adapter's getPuzzleGame,
 * posts a one-shot event chosen by the item's type, and logs the click with the card's position
 * and target. When there is no view model it does nothing, not even logging.
 */
package com.valvobex.wallpaper.ui.feed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import com.valvobex.jbox2d.gl.NetworkUtils;
import com.valvobex.wallpaper.WallpaperApplication;
import com.valvobex.wallpaper.data.model.promotion.PromotionItem;
import com.valvobex.wallpaper.misc.report.AnalyticsReporter;
import com.valvobex.wallpaper.ui.diy.photo.MultiTypeAdapter;

import app.activity.OneShotEvent;

import kotlin.Pair;

public final class PromotionClickListener implements View.OnClickListener {
    public final MultiTypeAdapter fragment;
    public final PromotionItem item;
    public final int position;

    @Override
    public final void onClick(View view) {
        MultiTypeAdapter fragment = this.fragment;
        PromotionItem item = this.item;
        // The cast requires getPuzzleGame to return a WallpapersViewModel or null.
        WallpapersViewModel viewModel = (WallpapersViewModel) fragment.getPuzzleGame();
        if (viewModel != null) {
            int type = item.getType();
            String target;
            // Type 0 posts getSelect to dialogState, type 1 is handled by application id, and any
            // other type posts nothing and logs "unKnown".
            if (type != 0) {
                if (type != 1) {
                    target = "unKnown";
                } else {
                    // An empty application id posts no event, but the click is still logged with
                    // the empty id as target.
                    if (item.getApplicationId().length() > 0) {
                        String applicationId = item.getApplicationId();
                        Context appInstance = WallpaperApplication.Companion.getInstance();
                        PackageManager packageManager = NetworkUtils.getAppContext().getPackageManager();
                        // An installed app is opened; otherwise its store referrer is used if present.
                        if (com.android.billingclient.api.w_2.S(packageManager, applicationId)) {
                            viewModel.toastState.setValue(new OneShotEvent(item.getApplicationId()));
                        } else if (item.getRefer().length() > 0) {
                            viewModel.bannerState.setValue(new OneShotEvent(new Pair<>(item.getApplicationId(), item.getRefer())));
                        }
                    }
                    target = item.getApplicationId();
                }
            } else {
                viewModel.dialogState.setValue(new OneShotEvent(item.getSelect()));
                target = String.valueOf(item.getSelect());
            }
            Pair[] pairs = new Pair[2];
            // The logged position is 1-based, e.g. the first card (position 0) logs n = 1.
            Integer number = this.position + 1;
            pairs[0] = new Pair<>("n", number);
            pairs[1] = new Pair<>("target", target);
            AnalyticsReporter.logEvent(androidx.core.os.BundleKt.bundleOf(pairs), "page_navi", "card_click");
        }
    }

    public PromotionClickListener(MultiTypeAdapter fragment, PromotionItem item, int position) {
        this.fragment = fragment;
        this.item = item;
        this.position = position;
    }
}
