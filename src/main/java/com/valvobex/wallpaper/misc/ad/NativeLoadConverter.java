package com.valvobex.wallpaper.misc.ad;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;

import java.io.IOException;

import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

import adlayout.AdLayoutConfig;
import retrofit2.Converter;

/**
 * Retrofit response converter and JSON number parser, also used as the ad layout config for
 * R.layout.ad_native_home_feed with no media view. Its lifecycle hooks do nothing, and its three
 * instances hold no state.
 */
public final class NativeLoadConverter implements y1.e0_2, Converter, AdLayoutConfig {

    public static final NativeLoadConverter INSTANCE = new NativeLoadConverter();
    public static final NativeLoadConverter INSTANCE_B = new NativeLoadConverter();
    public static final NativeLoadConverter INSTANCE_C = new NativeLoadConverter();

    @Override
    public Object convert(Object obj) throws IOException {
        ResponseBody responseBody = (ResponseBody) obj;
        try {
            Buffer buffer = new Buffer();
            BufferedSource source = responseBody.source();
            // The whole body is read into memory so the returned body can still be read once the
            // original is closed.
            source.readAll(buffer);
            // The copy keeps the original content type and declared length.
            return ResponseBody.create(responseBody.contentType(), responseBody.contentLength(), buffer);
        } finally {
            // Runs even when reading fails, so the network body is always released.
            responseBody.close();
        }
    }

    @Override
    public Object b(JsonReader reader, float scale) throws java.io.IOException {
        // Keeps the fractional part, for example 2.4 with scale 2 gives 4.8 rather than the
        // rounded 5 of LoadRequestConverter.
        return Float.valueOf(y1.n.d(reader) * scale);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ad_native_home_feed;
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
