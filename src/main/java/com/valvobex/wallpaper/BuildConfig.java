package com.valvobex.wallpaper;

/** Build constants of the release build. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.cool.anime.boy.wallpapers.backgrounds.uhd4k";
}
