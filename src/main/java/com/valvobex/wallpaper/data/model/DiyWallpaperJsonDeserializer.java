/*
 * Gson deserializer that reads a DiyWallpaper's integer "type" field and parses the same JSON as
 * the matching subclass: 1 video, 2 parallax, 3 gravity, anything else the base class. Parsing
 * goes through the shared Gson from WallpaperJsonDeserializerKt, not the passed context.
 */
package com.valvobex.wallpaper.data.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper;
import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaper;
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper;
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

public final class DiyWallpaperJsonDeserializer implements JsonDeserializer<DiyWallpaper> {
    @Override
    public DiyWallpaper deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
        Intrinsics.checkNotNullParameter(json, "json");
        Intrinsics.checkNotNullParameter(typeOfT, "typeOfT");
        Intrinsics.checkNotNullParameter(context, "context");
        // Throws if the element is not a JSON object, and a missing "type" makes get return null,
        // so getAsInt fails with a NullPointerException.
        switch (json.getAsJsonObject().get("type").getAsInt()) {
            case 3: {
                Object fromJson = WallpaperJsonDeserializerKt.getGson().fromJson(json, DiyGravityWallpaper.class);
                Intrinsics.checkNotNull(fromJson);
                return (DiyWallpaper)fromJson;
            }
            case 2: {
                Object fromJson2 = WallpaperJsonDeserializerKt.getGson().fromJson(json, DiyParallaxWallpaper.class);
                Intrinsics.checkNotNull(fromJson2);
                return (DiyWallpaper)fromJson2;
            }
            case 1: {
                Object fromJson3 = WallpaperJsonDeserializerKt.getGson().fromJson(json, DiyVideoWallpaper.class);
                Intrinsics.checkNotNull(fromJson3);
                return (DiyWallpaper)fromJson3;
            }
            default: {
                // Unknown codes, such as 0 or 4, yield a plain DiyWallpaper; fields only a
                // subclass declares are not read.
                Object fromJson5 = WallpaperJsonDeserializerKt.getGson().fromJson(json, DiyWallpaper.class);
                Intrinsics.checkNotNull(fromJson5);
                return (DiyWallpaper)fromJson5;
            }
        }
    }
}
