package com.valvobex.wallpaper.misc.ad;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;

import kotlin.Unit;

import okhttp3.ResponseBody;

import adlayout.AdLayoutConfig;
import jsonparser.JsonValueParser;
import jsonparser.PointReader;
import retrofit2.Converter;

/**
 * ad_preview 布局的原生广告配置；同一类型还用作关闭响应体的转换器和坐标解析器。
 */
public final class PreviewAdConfig implements AdLayoutConfig, Converter, JsonValueParser {

    /**
     * Arrays and objects go to PointReader. A number token builds the point directly, with both
     * values multiplied by scale. Any other token throws IllegalArgumentException naming that
     * token.
     */
    @Override
    public Object parse(JsonReader reader, float scale) throws java.io.IOException {
        JsonReader.Token token = reader.peek();
        PointF point;
        if (token == JsonReader.Token.BEGIN_ARRAY) {
            point = PointReader.read(reader, scale);
        } else if (token == JsonReader.Token.BEGIN_OBJECT) {
            point = PointReader.read(reader, scale);
        } else {
            if (token != JsonReader.Token.NUMBER) {
                throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
            }
            point = new PointF((float) reader.nextDouble() * scale, (float) reader.nextDouble() * scale);
            while (reader.hasNext()) {
                reader.skipValue();
            }
        }
        return point;
    }

    /**
     * Closes the body and returns Unit, so callers receive no response content.
     */
    @Override
    public Object convert(Object value) {
        ((ResponseBody) value).close();
        return Unit.INSTANCE;
    }

    @Override
    public void onInflated() {
    }

    @Override
    public void onBound() {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ad_preview;
    }

    @Override
    public void onShown() {
    }

    @Override
    public int getMediaViewId() {
        // Returns -1, which matches PreviewAdRenderer registering no MediaView.
        return -1;
    }

    @Override
    public void onClicked() {
    }

    @Override
    public void onHidden() {
    }

    @Override
    public void onReleased() {
    }

    /**
     * Three identically built instances of a class with no fields; PreviewAdRenderer uses
     * PRIMARY_INSTANCE.
     */
    public static final PreviewAdConfig PRIMARY_INSTANCE = new PreviewAdConfig();
    public static final PreviewAdConfig SECONDARY_INSTANCE = new PreviewAdConfig();
    public static final PreviewAdConfig TERTIARY_INSTANCE = new PreviewAdConfig();
}
