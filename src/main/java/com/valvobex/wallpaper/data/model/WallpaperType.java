/*
 * Integer wallpaper kind codes; the same numbers appear as literals in the JSON deserializers and
 * feed conversion.
 */
package com.valvobex.wallpaper.data.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention means the annotation is dropped at compile time and only serves source-level
 * checks.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface WallpaperType {
    int STATIC_WALLPAPER = 0;
    int VIDEO_WALLPAPER = 1;
    int PARALLAX_WALLPAPER = 2;
    int GRAVITY_WALLPAPER = 3;
    int ANIM_WALLPAPER = 4;
    int THEME_WALLPAPER = 11;
    int UNITY_WALLPAPER = 16;
    public static final Companion COMPANION = Companion.$$INSTANCE;

    /**
     * Companion repeats every code with identical values, so a change must be made in both places.
     */
    final class Companion {
        static final Companion $$INSTANCE;
        public static final int ANIM_WALLPAPER = 4;
        public static final int GRAVITY_WALLPAPER = 3;
        public static final int PARALLAX_WALLPAPER = 2;
        public static final int STATIC_WALLPAPER = 0;
        public static final int THEME_WALLPAPER = 11;
        public static final int UNITY_WALLPAPER = 16;
        public static final int VIDEO_WALLPAPER = 1;

        private Companion() {
        }

        static {
            $$INSTANCE = new Companion();
        }
    }
}
