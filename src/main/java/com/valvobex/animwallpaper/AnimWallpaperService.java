package com.valvobex.animwallpaper;

import android.service.wallpaper.WallpaperService;

import app.livewallpaper.LiveWallpaperEngine;

/**
 * Wallpaper service that returns a new LiveWallpaperEngine, bound to this service, for every
 * engine request.
 */
public final class AnimWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new LiveWallpaperEngine(this);
    }
}
