/*
 * Flattens API sections into flat lists of feed items. For each section, the feed path adds a
 * SectionItem header when the title is not blank, then converts its items. Items of type 11 become
 * NativeItemPlaceholder, and items whose conversion returns null are dropped. The theme path adds
 * no header, uses toThemeWallpaper and always uses section index 1.
 */
package com.valvobex.wallpaper.data.apimodel;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.data.model.FeedItem;
import com.valvobex.wallpaper.data.model.NativeItemPlaceholder;
import com.valvobex.wallpaper.data.model.SectionItem;
import com.valvobex.wallpaper.data.model.Wallpaper;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

public final class ApiSectionKt {
    /**
     * Section indexes cycle through 1 to 5 in list order. For example, six sections get the
     * indexes 1, 2, 3, 4, 5, 1.
     */
    public static final List<FeedItem> toFeedItems(List<ApiSection> list, boolean parallaxEnable) {
        y_2.r(list, "<this>");
        List resultList = new ArrayList();
        int secIdx = 1;
        for (ApiSection section : list) {
            resultList.addAll(toFeedItems(section, parallaxEnable, secIdx));
            secIdx++;
            // Section index cycles through 1..5
            if (secIdx > 5) {
                secIdx = 1;
            }
        }
        return resultList;
    }

    public static final SectionItem toSectionItem(ApiSection section, int secIdx) {
        y_2.r(section, "<this>");
        return new SectionItem(section.getKey(), section.getTitle(), section.getGrid(), secIdx);
    }

    public static final List<FeedItem> toThemeItems(List<ApiSection> list) {
        y_2.r(list, "<this>");
        List resultList = new ArrayList();
        for (ApiSection section : list) {
            resultList.addAll(toThemeItems(section, 1));
        }
        return resultList;
    }

    /**
     * The header is added only when the title is neither null nor blank. The SectionItem is still
     * passed to every wallpaper in the section either way.
     */
    public static final List<FeedItem> toFeedItems(ApiSection section, boolean parallaxEnable, int secIdx) {
        y_2.r(section, "<this>");
        List resultList = new ArrayList();
        SectionItem sectionItem = toSectionItem(section, secIdx);
        String title = sectionItem.getTitle();
        if (!(title == null || StringsKt.isBlank(title))) {
            resultList.add(sectionItem);
        }
        for (ApiItem apiItem : section.getItems()) {
            // Type 11 always becomes the shared placeholder here, even when the item has a
            // preview. toWallpaper is not called for it.
            if (apiItem.getType() == 11) {
                resultList.add(NativeItemPlaceholder.INSTANCE);
            } else {
                Wallpaper thumbnail = ApiItemKt.toWallpaper(apiItem, sectionItem, parallaxEnable);
                if (thumbnail != null) {
                    resultList.add(thumbnail);
                }
            }
        }
        return resultList;
    }

    public static final List<FeedItem> toThemeItems(ApiSection section, int secIdx) {
        y_2.r(section, "<this>");
        List resultList = new ArrayList();
        SectionItem sectionItem = toSectionItem(section, secIdx);
        for (ApiItem apiItem : section.getItems()) {
            // A type-11 item is kept only when it has a preview, which is the case where
            // toThemeWallpaper builds a ThemeWallpaper. Other types are converted into plain
            // Wallpapers, and an item with a null key or title is skipped.
            if (apiItem.getType() != 11 || apiItem.getPreview() != null) {
                Wallpaper preview = ApiItemKt.toThemeWallpaper(apiItem, sectionItem);
                if (preview != null) {
                    resultList.add(preview);
                }
            }
        }
        return resultList;
    }
}
