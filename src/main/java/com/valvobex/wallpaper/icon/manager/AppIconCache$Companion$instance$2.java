package com.valvobex.wallpaper.icon.manager;

import kotlin.jvm.functions.Function0;

/** Builds the shared AppIconCache on first use of AppIconCache.instance. */
public final class AppIconCache$Companion$instance$2 implements Function0<AppIconCache> {
    public static final AppIconCache$Companion$instance$2 INSTANCE = new AppIconCache$Companion$instance$2();

    @Override
    public AppIconCache invoke() {
        return new AppIconCache();
    }
}
