/*
 * Builds Android data-binding objects for this module's layouts. The static block fills
 * layoutIdMap, which maps each R.layout id to a local number from 1 to 27. The single-view
 * getDataBinder looks up that number, checks that the view's tag is the exact string for that
 * layout, and then constructs the matching binding class. The multi-view overload only checks tags
 * and returns null. collectDependencies supplies two further mappers alongside this one.
 */
package com.valvobex.wallpaper;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.profileinstaller.d_2;

import app.binding.AppIconUnlockBinding;
import app.binding.CheckInBinding;
import app.binding.CoinHeaderBinding;
import app.binding.CoinsHeaderClickBinding;
import app.binding.ContinuousCheckInBinding;
import app.binding.ContinuousCheckInFragmentBindingImpl;
import app.binding.TaskRowStatusBinding;
import app.binding.DrawerListBinding;
import app.binding.IconChangeBinding;
import app.binding.IconItemBinding;
import app.binding.ImagePreviewBinding;
import app.binding.MainTabsBindingImpl;
import app.binding.TagValueBinding;
import app.binding.MysteryGiftBinding;
import com.valvobex.wallpaper.databinding.PrivacyDialogBindingImpl;
import com.valvobex.wallpaper.databinding.WallpaperDownloadFragmentBindingImpl;
import databinding.NewUserRewardDialogFragmentBindingImpl;
import databinding.WallpapersFragmentBindingImpl;
import app.binding.RateUsFragmentBinding;
import app.binding.RatioCardItemBinding;
import app.binding.SectionItemBinding;
import app.binding.TaskItemBinding2;
import app.binding.TaskStatusBinding;
import app.binding.ThemeItemBinding;
import app.binding.ThemeListBinding;
import app.binding.UnlockItemBinding;
import app.binding.WallpaperPreviewBinding;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource id to its local case number in getDataBinder. SparseIntArray.get
     * returns 0 for a key that was never put, so 0 means the layout is not handled here. The map
     * is written only in the static block.
     */
    public static final SparseIntArray layoutIdMap;

    /**
     * Builds a new two-element list on every call, holding the base adapters mapper and the
     * com.valvobex.view mapper.
     */
    @Override
    public final List collectDependencies() {
        // The capacity of 2 matches the two mappers added below. A fresh list and fresh mapper
        // instances are built on every call.
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.valvobex.view.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Returns a binding for a single root view, or null when layoutId is not in layoutIdMap. For a
     * known layout, a null tag or a tag that does not match throws instead of returning null.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIdMap.get(layoutId);
        // Any id missing from layoutIdMap reads as 0, and every stored value is at least 1. So
        // this test separates foreign layouts, which return null, from this module's layouts.
        if (localizedLayoutId <= 0) {
            return null;
        }
        Object tag = view.getTag();
        // The view tag is checked only after the layout is known to be this module's. A foreign
        // layout with an untagged view still returns null rather than throwing.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case accepts exactly one tag, "layout/<layout name>_0", and any other tag throws an
        // IllegalArgumentException that includes the received tag. For example, R.layout.watch_ad
        // maps to 27, so a view tagged "layout/watch_ad_0" yields a CoinsHeaderClickBinding.
        // Binding class names do not always follow the layout name: case 14, item_my_wallpaper,
        // builds TagValueBinding. When adding a layout, keep the static-block number, this case
        // number and the tag string in step.
        switch (localizedLayoutId) {
            case 1:
                if ("layout/activity_coins_center_0".equals(tag)) {
                    return new CoinHeaderBinding(view);
                }
                throw new IllegalArgumentException(d_2.j("The tag for activity_coins_center is invalid. Received: ", tag));
            case 2:
                if ("layout/coin_center_vip_task_0".equals(tag)) {
                    return new UnlockItemBinding(view);
                }
                throw new IllegalArgumentException(d_2.j("The tag for coin_center_vip_task is invalid. Received: ", tag));
            case 3:
                if ("layout/continuous_check_in_0".equals(tag)) {
                    return new ContinuousCheckInBinding(view);
                }
                throw new IllegalArgumentException(d_2.j("The tag for continuous_check_in is invalid. Received: ", tag));
            case 4:
                if ("layout/continuous_check_in_dialog_sub_task_large_0".equals(tag)) {
                    return new TaskStatusBinding(view);
                }
                throw new IllegalArgumentException(d_2.j("The tag for continuous_check_in_dialog_sub_task_large is invalid. Received: ", tag));
            case 5:
                if ("layout/continuous_check_in_dialog_sub_task_small_0".equals(tag)) {
                    return new TaskRowStatusBinding(view);
                }
                throw new IllegalArgumentException(d_2.j("The tag for continuous_check_in_dialog_sub_task_small is invalid. Received: ", tag));
            case 6:
                if ("layout/continuous_check_in_fragment_0".equals(tag)) {
                    // Several cases construct an *Impl class directly rather than the base binding
                    // type. Each case returns whatever concrete class is listed.
                    return new ContinuousCheckInFragmentBindingImpl(view);
                }
                throw new IllegalArgumentException(d_2.j("The tag for continuous_check_in_fragment is invalid. Received: ", tag));
            case 7:
                if ("layout/continuous_check_in_sub_task_0".equals(tag)) {
                    return new TaskItemBinding2(view);
                }
                throw new IllegalArgumentException(d_2.j("The tag for continuous_check_in_sub_task is invalid. Received: ", tag));
            case 8:
                if ("layout/daily_check_in_0".equals(tag)) {
                    return new CheckInBinding(view);
                }
                throw new IllegalArgumentException(d_2.j("The tag for daily_check_in is invalid. Received: ", tag));
            case 9:
                if ("layout/dialog_preview_0".equals(tag)) {
                    return new WallpaperPreviewBinding(view);
                }
                throw new IllegalArgumentException(d_2.j("The tag for dialog_preview is invalid. Received: ", tag));
            case 10:
                if ("layout/drawer_fragment_0".equals(tag)) {
                    return new DrawerListBinding(view);
                }
                throw new IllegalArgumentException(d_2.j("The tag for drawer_fragment is invalid. Received: ", tag));
            case 11:
                if ("layout/item_app_list_0".equals(tag)) {
                    return new IconItemBinding(view);
                }
                throw new IllegalArgumentException(d_2.j("The tag for item_app_list is invalid. Received: ", tag));
            case 12:
                if ("layout/item_change_icon_0".equals(tag)) {
                    return new IconChangeBinding(view);
                }
                throw new IllegalArgumentException(d_2.j("The tag for item_change_icon is invalid. Received: ", tag));
            case 13:
                if ("layout/item_change_icon_not_vip_test_0".equals(tag)) {
                    return new AppIconUnlockBinding(view);
                }
                throw new IllegalArgumentException(d_2.j("The tag for item_change_icon_not_vip_test is invalid. Received: ", tag));
            case 14:
                if ("layout/item_my_wallpaper_0".equals(tag)) {
                    return new TagValueBinding(view);
                }
                throw new IllegalArgumentException(d_2.j("The tag for item_my_wallpaper is invalid. Received: ", tag));
            case 15:
                if ("layout/main_fragment_0".equals(tag)) {
                    return new MainTabsBindingImpl(view);
                }
                throw new IllegalArgumentException(d_2.j("The tag for main_fragment is invalid. Received: ", tag));
            case 16:
                if ("layout/new_user_reward_dialog_fragment_0".equals(tag)) {
                    return new NewUserRewardDialogFragmentBindingImpl(view);
                }
                throw new IllegalArgumentException(d_2.j("The tag for new_user_reward_dialog_fragment is invalid. Received: ", tag));
            case 17:
                if ("layout/privacy_dialog_0".equals(tag)) {
                    return new PrivacyDialogBindingImpl(view);
                }
                throw new IllegalArgumentException(d_2.j("The tag for privacy_dialog is invalid. Received: ", tag));
            case 18:
                if ("layout/rate_us_fragment_0".equals(tag)) {
                    return new RateUsFragmentBinding(view);
                }
                throw new IllegalArgumentException(d_2.j("The tag for rate_us_fragment is invalid. Received: ", tag));
            case 19:
                if ("layout/section_title_item_0".equals(tag)) {
                    return new SectionItemBinding(view);
                }
                throw new IllegalArgumentException(d_2.j("The tag for section_title_item is invalid. Received: ", tag));
            case 20:
                if ("layout/theme_item_0".equals(tag)) {
                    return new ImagePreviewBinding(view);
                }
                throw new IllegalArgumentException(d_2.j("The tag for theme_item is invalid. Received: ", tag));
            case 21:
                if ("layout/theme_title_0".equals(tag)) {
                    return new ThemeItemBinding(view);
                }
                throw new IllegalArgumentException(d_2.j("The tag for theme_title is invalid. Received: ", tag));
            case 22:
                if ("layout/themes_fragment_0".equals(tag)) {
                    return new ThemeListBinding(view);
                }
                throw new IllegalArgumentException(d_2.j("The tag for themes_fragment is invalid. Received: ", tag));
            case 23:
                if ("layout/wallpaper_download_fragment_0".equals(tag)) {
                    return new WallpaperDownloadFragmentBindingImpl(view);
                }
                throw new IllegalArgumentException(d_2.j("The tag for wallpaper_download_fragment is invalid. Received: ", tag));
            case 24:
                if ("layout/wallpaper_item_0".equals(tag)) {
                    return new RatioCardItemBinding(view);
                }
                throw new IllegalArgumentException(d_2.j("The tag for wallpaper_item is invalid. Received: ", tag));
            case 25:
                if ("layout/wallpaper_item_mystery_0".equals(tag)) {
                    return new MysteryGiftBinding(view);
                }
                throw new IllegalArgumentException(d_2.j("The tag for wallpaper_item_mystery is invalid. Received: ", tag));
            case 26:
                if ("layout/wallpapers_fragment_0".equals(tag)) {
                    return new WallpapersFragmentBindingImpl(view);
                }
                throw new IllegalArgumentException(d_2.j("The tag for wallpapers_fragment is invalid. Received: ", tag));
            case 27:
                if ("layout/watch_ad_0".equals(tag)) {
                    return new CoinsHeaderClickBinding(view);
                }
                throw new IllegalArgumentException(d_2.j("The tag for watch_ad is invalid. Received: ", tag));
        }
        // Reached only for a positive local number with no case. Every value put in the static
        // block, 1 through 27, has a case, so this cannot happen with the current map.
        return null;
    }

    /**
     * The multi-view overload never builds a binding and always returns null. It throws only when
     * the array is non-empty, the layout is one of this module's, and the first view has a null
     * tag. An empty array skips every check. Views after index 0 are never examined.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views.length != 0) {
            int localizedLayoutId = layoutIdMap.get(layoutId);
            // For example, R.layout.main_fragment maps to 15, so a first view without a tag
            // throws. For an unknown layout the local number is 0 and nothing is checked.
            if (localizedLayoutId > 0 && views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Layouts are registered by resource id only, so no tag maps back to one.
     */
    @Override
    public final int getLayoutId(String tag) {
        return 0;
    }

    /**
     * This module declares no binding variable ids.
     */
    @Override
    public final String convertBrIdToString(int localId) {
        return null;
    }

    static {
        // The initial capacity of 27 equals the number of entries put below.
        SparseIntArray sparseIntArray = new SparseIntArray(27);
        // The field is assigned before the puts. The first put goes through the local variable and
        // the rest through the field, but both refer to the same array.
        layoutIdMap = sparseIntArray;
        // Local numbers run from 1 to 27 with no gaps and no repeats. Each must equal a case label
        // in getDataBinder, or a valid tag for that layout would fall through and return null.
        sparseIntArray.put(R.layout.activity_coins_center, 1);
        layoutIdMap.put(R.layout.coin_center_vip_task, 2);
        layoutIdMap.put(R.layout.continuous_check_in, 3);
        layoutIdMap.put(R.layout.continuous_check_in_dialog_sub_task_large, 4);
        layoutIdMap.put(R.layout.continuous_check_in_dialog_sub_task_small, 5);
        layoutIdMap.put(R.layout.continuous_check_in_fragment, 6);
        layoutIdMap.put(R.layout.continuous_check_in_sub_task, 7);
        layoutIdMap.put(R.layout.daily_check_in, 8);
        layoutIdMap.put(R.layout.dialog_preview, 9);
        layoutIdMap.put(R.layout.drawer_fragment, 10);
        layoutIdMap.put(R.layout.item_app_list, 11);
        layoutIdMap.put(R.layout.item_change_icon, 12);
        layoutIdMap.put(R.layout.item_change_icon_not_vip_test, 13);
        layoutIdMap.put(R.layout.item_my_wallpaper, 14);
        layoutIdMap.put(R.layout.main_fragment, 15);
        layoutIdMap.put(R.layout.new_user_reward_dialog_fragment, 16);
        layoutIdMap.put(R.layout.privacy_dialog, 17);
        layoutIdMap.put(R.layout.rate_us_fragment, 18);
        layoutIdMap.put(R.layout.section_title_item, 19);
        layoutIdMap.put(R.layout.theme_item, 20);
        layoutIdMap.put(R.layout.theme_title, 21);
        layoutIdMap.put(R.layout.themes_fragment, 22);
        layoutIdMap.put(R.layout.wallpaper_download_fragment, 23);
        layoutIdMap.put(R.layout.wallpaper_item, 24);
        layoutIdMap.put(R.layout.wallpaper_item_mystery, 25);
        layoutIdMap.put(R.layout.wallpapers_fragment, 26);
        layoutIdMap.put(R.layout.watch_ad, 27);
    }
}
