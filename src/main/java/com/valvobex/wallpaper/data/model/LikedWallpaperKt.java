/*
 * Brings a wallpaper's like state in line with the matching entry of a liked-wallpapers
 * collection, matched by key.
 */
package com.valvobex.wallpaper.data.model;

import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class LikedWallpaperKt {
    public static final void updateStateFromLiked(final LikedWallpaper likedWallpaper, final Wallpaper wallpaper) {
        Intrinsics.checkNotNullParameter((Object) likedWallpaper, "<this>");
        Intrinsics.checkNotNullParameter((Object) wallpaper, "wallpaper");
        final Collection<Wallpaper> wallpapers = likedWallpaper.getWallpapers();
        // A null or empty collection returns early, leaving the wallpaper as it was; no match does
        // the same.
        if (wallpapers == null || wallpapers.isEmpty()) {
            return;
        }
        Iterator iterator = ((Iterable) wallpapers).iterator();
        // first liked wallpaper with the same key
        Wallpaper found = null;
        while (iterator.hasNext()) {
            final Wallpaper candidate = (Wallpaper) iterator.next();
            if (Intrinsics.areEqual(candidate.getKey(), wallpaper.getKey())) {
                found = candidate;
                break;
            }
        }
        if (found == null) {
            return;
        }
        // Unlike updateStateFromHistory, this calls syncLikeState rather than set; the first key
        // match wins.
        wallpaper.getState().syncLikeState(found.getState());
    }
}
