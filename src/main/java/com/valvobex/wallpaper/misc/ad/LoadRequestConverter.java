package com.valvobex.wallpaper.misc.ad;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;

import okhttp3.RequestBody;

import adlayout.AdLayoutConfig;
import retrofit2.Converter;

/**
 * Serves three roles: Retrofit request converter, JSON value parser and ad layout config for
 * R.layout.ad_load with no media view. Its three instances hold no state. Its lifecycle hooks do
 * nothing.
 */
public final class LoadRequestConverter implements y1.e0_2, Converter, AdLayoutConfig {

    public static final LoadRequestConverter INSTANCE = new LoadRequestConverter();
    public static final LoadRequestConverter INSTANCE_B = new LoadRequestConverter();
    public static final LoadRequestConverter INSTANCE_C = new LoadRequestConverter();

    @Override
    public Object convert(Object obj) {
        // A pass-through, so a value that is not a RequestBody throws ClassCastException.
        return (RequestBody) obj;
    }

    @Override
    public Object b(JsonReader reader, float scale) throws java.io.IOException {
        // Rounds the scaled number to an Integer, for example 2.4 with scale 2 gives 4.8, which
        // becomes 5.
        return Integer.valueOf(Math.round(y1.n.d(reader) * scale));
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ad_load;
    }

    @Override
    public void onPause() {
    }

    @Override
    public int getMediaViewId() {
        return -1;
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onRelease() {
    }
}
