/*
 * Gson serializer mirroring DiyWallpaperJsonDeserializer: it writes a DiyWallpaper with the shared
 * Gson, choosing the subclass from getType() so that subclass fields are written, then returns the
 * result as a JSON object tree.
 */
package com.valvobex.wallpaper.data.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper;
import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaper;
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper;
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

public final class DiyWallpaperJsonSerializer implements JsonSerializer<DiyWallpaper> {
    @Override
    public JsonElement serialize(final DiyWallpaper src, final Type typeOfSrc, final JsonSerializationContext context) {
        // A null source or null type takes the base-class branch, as do codes other than 1, 2 and
        // 3.
        final Integer type = src != null ? src.getType() : null;
        final String json;
        if (type != null && type == 1) {
            json = WallpaperJsonDeserializerKt.getGson().toJson((Object)src, DiyVideoWallpaper.class);
        }
        else if (type != null && type == 2) {
            json = WallpaperJsonDeserializerKt.getGson().toJson((Object)src, DiyParallaxWallpaper.class);
        }
        else if (type != null && type == 3) {
            json = WallpaperJsonDeserializerKt.getGson().toJson((Object)src, DiyGravityWallpaper.class);
        }
        else {
            json = WallpaperJsonDeserializerKt.getGson().toJson((Object)src, DiyWallpaper.class);
        }
        // The JSON string is parsed back into a tree because the serializer must return a
        // JsonElement; getAsJsonObject throws if the output is not an object.
        final JsonObject asJsonObject = WallpaperJsonDeserializerKt.getGson().fromJson(json, JsonElement.class).getAsJsonObject();
        Intrinsics.checkNotNullExpressionValue(asJsonObject, "getAsJsonObject(...)");
        return (JsonElement)asJsonObject;
    }
}
