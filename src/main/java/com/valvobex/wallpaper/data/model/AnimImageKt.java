/*
 * Converts an AnimImage into an AnimWallpaperConfig from its background color and wallpaper zip,
 * passed in that order.
 */
package com.valvobex.wallpaper.data.model;

import com.valvobex.animwallpaper.AnimWallpaperConfig;

import kotlin.jvm.internal.Intrinsics;

public final class AnimImageKt {
    public static final AnimWallpaperConfig toAnimWallpaperConfig(final AnimImage image) {
        Intrinsics.checkNotNullParameter((Object) image, "<this>");
        return new AnimWallpaperConfig(image.getBackgroundColor(), image.getWallpaperZip());
    }
}
