package com.valvobex.gwp;

import android.service.wallpaper.WallpaperService;

/** The gravity live wallpaper: each engine draws the saved gravity scene with GL. */
public final class GravityWallpaperService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new GravityWallpaperEngine(this, this);
    }
}
