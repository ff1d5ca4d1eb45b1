/*
 * Handles fragment results for MainFragment, with kind choosing the behaviour. Kind 0 turns a
 * page_name or page_index from the bundle into a pager position and animates the pager there. Kind
 * 1 and the default case differ only in the bundle key they read. A to_wallpaper_detail code
 * consumes the pending push wallpaper event and opens its first wallpaper. Any other or missing
 * code registers the fragment's destination listener instead.
 */
package com.valvobex.wallpaper.ui.main;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;
import androidx.viewpager.widget.PagerAdapter;

import binding.BindingRoot;
import app.binding.MainTabsBinding;
import app.activity.OneShotEvent;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.data.model.Wallpaper;

import java.util.List;


public final class MainResultListener implements FragmentResultListener {
    public final int kind;
    public final MainFragment fragment;

    public MainResultListener(MainFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    // kind 0: tab switch request, 1: push result, otherwise: detail result
    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        int defaultItem = 0;
        int i = 1;
        MainFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                int defaultIndex2 = MainFragment.DEFAULT_INDEX;
                y_2.r(fragment, "");
                y_2.r(str, "<anonymous parameter 0>");
                y_2.r(bundle, "bundle");
                // A known name wins: 4d gives 3, live 2, home 0, gravity 4 and theme 1. An unknown
                // or missing name falls back to page_index, which defaults to 0.
                String string = bundle.getString("page_name");
                if (string != null) {
                    switch (string) {
                        case "4d":
                            defaultItem = 3;
                            i = defaultItem;
                            break;
                        case "live":
                            i = 2;
                            break;
                        case "home":
                            i = 0;
                            break;
                        case "gravity":
                            defaultItem = 4;
                            i = defaultItem;
                            break;
                        case "theme":
                            i = 1;
                            break;
                        default:
                            i = bundle.getInt("page_index", 0);
                            break;
                    }
                } else {
                    i = bundle.getInt("page_index", 0);
                }
                // Clearing initialized makes MainPageChangeListener treat the coming selection of
                // page 1 as the first one, so it skips the w_theme log.
                if (i == 1) {
                    fragment.initialized = false;
                }
                // A negative index, or one above the adapter's count, is ignored. With no adapter
                // the count is taken as 0, so only index 0 passes.
                if (i >= 0) {
                    BindingRoot binding1 = fragment.binding;
                    y_2.p(binding1);
                    PagerAdapter adapter1 = ((MainTabsBinding) binding1).pager.getAdapter();
                    if (i <= (adapter1 != null ? adapter1.getCount() : 0)) {
                        BindingRoot binding2 = fragment.binding;
                        y_2.p(binding2);
                        ((MainTabsBinding) binding2).pager.setCurrentItem(i, true);
                    }
                }
                break;
            }

            case 1: {
                int defaultIndex3 = MainFragment.DEFAULT_INDEX;
                y_2.r(fragment, "");
                y_2.r(str, "<anonymous parameter 0>");
                y_2.r(bundle, "bundle");
                String string2 = bundle.getString("result_push_code");
                // The hash comparison runs first, and equals settles the match, so a hash
                // collision alone never counts.
                if (string2 != null && string2.hashCode() == -420914574 && string2.equals("to_wallpaper_detail")) {
                    OneShotEvent event = (OneShotEvent) fragment.getViewModel().getMutablePushWallpaperTask().getValue();
                    if (event != null) {
                        Object content = null;
                        // This consumes the event. A second result for the same event sees it
                        // handled, gets null content and opens nothing.
                        if (!event.handled) {
                            event.handled = true;
                            content = event.content;
                        }
                        List list = (List) content;
                        if (list != null) {
                            // Only the first wallpaper is opened. An empty list yields null, and
                            // nothing happens.
                            Wallpaper wallpaper = (Wallpaper) kotlin.collections.CollectionsKt.getOrNull(list, 0);
                            if (wallpaper != null) {
                                fragment.openWallpaperDetail(wallpaper);
                            }
                        }
                    }
                } else {
                    // Adds fragment.destinationListener as a destination-changed listener on the
                    // object e_2.g returns for this fragment.
                    com.bumptech.glide.e_2.g(fragment).addOnDestinationChangedListener(fragment.destinationListener);
                }
                break;
            }

            default: {
                int defaultIndex4 = MainFragment.DEFAULT_INDEX;
                y_2.r(fragment, "");
                y_2.r(str, "<anonymous parameter 0>");
                y_2.r(bundle, "bundle");
                // Same flow as kind 1, but the code is read from result_detail_code instead of
                // result_push_code.
                String string3 = bundle.getString("result_detail_code");
                if (string3 != null && string3.hashCode() == -420914574 && string3.equals("to_wallpaper_detail")) {
                    OneShotEvent event2 = (OneShotEvent) fragment.getViewModel().getMutablePushWallpaperTask().getValue();
                    if (event2 != null) {
                        Object content = null;
                        if (!event2.handled) {
                            event2.handled = true;
                            content = event2.content;
                        }
                        List list2 = (List) content;
                        if (list2 != null) {
                            Wallpaper wallpaper = (Wallpaper) kotlin.collections.CollectionsKt.getOrNull(list2, 0);
                            if (wallpaper != null) {
                                fragment.openWallpaperDetail(wallpaper);
                            }
                        }
                    }
                } else {
                    com.bumptech.glide.e_2.g(fragment).addOnDestinationChangedListener(fragment.destinationListener);
                }
                break;
            }

        }
    }
}
