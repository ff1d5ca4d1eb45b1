package com.valvobex.wallpaper.misc.ad;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.ScaleXY;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;

import okhttp3.ResponseBody;

import adlayout.AdLayoutConfig;
import retrofit2.Converter;

/**
 * Pairs the R.layout.ad_set_as_max layout and its R.id.adMedia media view with a parser for
 * two-number scale values. Its Retrofit converter discards response bodies. Its lifecycle hooks do
 * nothing.
 */
public final class MediaAdSpec implements y1.e0_2, Converter, AdLayoutConfig {

    public static final MediaAdSpec INSTANCE = new MediaAdSpec();
    public static final MediaAdSpec INSTANCE_B = new MediaAdSpec();
    public static final MediaAdSpec INSTANCE_C = new MediaAdSpec();

    @Override
    public Object b(JsonReader reader, float value) throws java.io.IOException {
        // Accepts either a bare pair of numbers or an array, and inside an array any values after
        // the first two are skipped.
        boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) reader.beginArray();
        float width = (float) reader.nextDouble();
        float height = (float) reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }
        if (isArray) reader.endArray();
        // Inputs are percentages, so an array [50, 200] with value 2 yields a ScaleXY of (1.0,
        // 4.0).
        return new ScaleXY((width / 100.0f) * value, (height / 100.0f) * value);
    }

    @Override
    public Object convert(Object obj) {
        ((ResponseBody) obj).close();
        // Closes the body so the connection is released, and returns null in place of any content.
        return null;
    }

    @Override
    public int getMediaViewId() {
        return R.id.adMedia;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ad_set_as_max;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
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
