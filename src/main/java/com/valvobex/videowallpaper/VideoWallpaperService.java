/*
 * Gives the wallpaper framework a VideoWallpaperEngine, passing this service as both constructor
 * arguments.
 */
package com.valvobex.videowallpaper;

import android.service.wallpaper.WallpaperService;

import wallpaper.VideoWallpaperEngine;

public final class VideoWallpaperService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new VideoWallpaperEngine(this, this);
    }
}
