package com.valvobex.wallpaper.misc.ad;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;

import okhttp3.ResponseBody;

import adlayout.AdLayoutConfig;
import jsonparser.JsonValueParser;
import jsonparser.PointReader;
import retrofit2.Converter;

/**
 * ad_new_download 布局的原生广告配置；同一类型还用作原样返回响应体的转换器和坐标解析器。
 */
public final class NewDownloadAdConfig implements AdLayoutConfig, Converter, JsonValueParser {

    /**
     * Every token kind goes straight to PointReader, unlike PreviewAdConfig, which checks the
     * token first.
     */
    @Override
    public Object parse(JsonReader reader, float scale) {
        return PointReader.read(reader, scale);
    }

    /**
     * Returns the same ResponseBody, unread and still open. A non-ResponseBody value throws
     * ClassCastException.
     */
    @Override
    public Object convert(Object value) {
        return (ResponseBody) value;
    }

    @Override
    public void onInflated() {
    }

    @Override
    public void onBound() {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ad_new_download;
    }

    @Override
    public void onShown() {
    }

    @Override
    public int getMediaViewId() {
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
     * All three instances are built the same way from a class with no fields, so they behave the
     * same.
     */
    public static final NewDownloadAdConfig PRIMARY_INSTANCE = new NewDownloadAdConfig();
    public static final NewDownloadAdConfig SECONDARY_INSTANCE = new NewDownloadAdConfig();
    public static final NewDownloadAdConfig TERTIARY_INSTANCE = new NewDownloadAdConfig();
}
