/*
 * Turns API items into feed entries in input order: a placeholder for previewless type-11 items,
 * otherwise a wallpaper from ApiItemKt.toWallpaper, optionally preceded by a section entry.
 */
package com.valvobex.wallpaper.data.apimodel;

import com.valvobex.wallpaper.data.model.FeedItem;
import com.valvobex.wallpaper.data.model.NativeItemPlaceholder;
import com.valvobex.wallpaper.data.model.SectionItem;
import com.valvobex.wallpaper.data.model.Wallpaper;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ApiWallpaperKt {

    /**
     * isLiked becomes the last constructor argument.
     */
    public static final SectionItem toSectionItem(final int isLiked) {
        return new SectionItem("", "", 3, isLiked);
    }

    public static final List<FeedItem> toWallpaperItem(final List<ApiItem> items, final boolean isLiked) {
        Intrinsics.checkNotNullParameter((Object) items, "<this>");
        final List dest = new ArrayList();
        for (final ApiItem element : items) {
            final ApiItem apiItem = element;
            FeedItem feedItem;
            // 11 equals WallpaperType.THEME_WALLPAPER; the placeholder is one shared instance.
            if (apiItem.getType() == 11 && apiItem.getPreview() == null) {
                feedItem = NativeItemPlaceholder.INSTANCE;
            } else {
                final SectionItem sectionItem2 = toSectionItem(0);
                Object o;
                // The section entry goes ahead of its wallpaper only when its title is non-null
                // and not blank.
                if ((o = sectionItem2.getTitle()) == null || StringsKt.isBlank((CharSequence) o)) {
                    o = null;
                }
                if (o != null) {
                    dest.add((Object) sectionItem2);
                }
                final Wallpaper wallpaper = ApiItemKt.toWallpaper(apiItem, sectionItem2, isLiked);
                // A null conversion drops the item, though a section added above stays in the
                // list.
                if (wallpaper == null) {
                    continue;
                }
                feedItem = wallpaper;
            }
            dest.add((Object) feedItem);
        }
        return (List<FeedItem>) dest;
    }
}
