/*
 * Copies the saved state of the matching history entry onto a wallpaper, matching by key.
 */
package com.valvobex.wallpaper.data.model;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryKt {
    public static final void updateStateFromHistory(final History history, final Wallpaper wallpaper) {
        Intrinsics.checkNotNullParameter((Object) history, "<this>");
        Intrinsics.checkNotNullParameter((Object) wallpaper, "wallpaper");
        final Iterable wallpapers = (Iterable) history.getWallpapers();
        Iterator iterator = wallpapers.iterator();
        // first wallpaper in the history with the same key
        Wallpaper found = null;
        while (iterator.hasNext()) {
            final Wallpaper candidate = (Wallpaper) iterator.next();
            // Keys are compared with null-safe equality, and the first match wins when the history
            // holds duplicates.
            if (Intrinsics.areEqual(candidate.getKey(), wallpaper.getKey())) {
                found = candidate;
                break;
            }
        }
        // No match leaves the wallpaper's state unchanged.
        if (found == null) {
            return;
        }
        // The wallpaper's own state object is updated in place through set, not replaced.
        wallpaper.getState().set(found.getState());
    }
}
