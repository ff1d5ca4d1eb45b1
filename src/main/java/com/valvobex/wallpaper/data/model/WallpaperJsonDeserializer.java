/*
 * Gson deserializer that picks the Wallpaper subclass from the "type" code together with the
 * presence of that subclass's payload field, then parses the same JSON with the shared Gson from
 * WallpaperJsonDeserializerKt. Checks run in order and the first match returns; anything unmatched
 * becomes a plain Wallpaper.
 */
package com.valvobex.wallpaper.data.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

public final class WallpaperJsonDeserializer implements JsonDeserializer<Wallpaper> {

    @Override
    public Wallpaper deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
        Intrinsics.checkNotNullParameter((Object) json, "json");
        Intrinsics.checkNotNullParameter((Object) typeOfT, "typeOfT");
        Intrinsics.checkNotNullParameter((Object) context, "context");
        final JsonObject jsonObject = json.getAsJsonObject();
        // Fails if the element is not an object or lacks "type"; a non-numeric type also throws
        // from getAsInt.
        final int type = jsonObject.get("type").getAsInt();
        // Both conditions are required: for example {"type":1} without "videoUrl" falls through to
        // the base Wallpaper instead of VideoWallpaper.
        if (type == 1 && jsonObject.has("videoUrl")) {
            final Object fromJson = WallpaperJsonDeserializerKt.getGson().fromJson(json, VideoWallpaper.class);
            Intrinsics.checkNotNull(fromJson);
            return (Wallpaper) fromJson;
        }
        if (type == 2 && jsonObject.has("parallaxImage")) {
            final Object fromJson2 = WallpaperJsonDeserializerKt.getGson().fromJson(json, ParallaxWallpaper.class);
            Intrinsics.checkNotNull(fromJson2);
            return (Wallpaper) fromJson2;
        }
        if (type == 3 && jsonObject.has("gravityImage")) {
            final Object fromJson3 = WallpaperJsonDeserializerKt.getGson().fromJson(json, GravityWallpaper.class);
            Intrinsics.checkNotNull(fromJson3);
            return (Wallpaper) fromJson3;
        }
        if (type == 4 && jsonObject.has("animImage")) {
            final Object fromJson4 = WallpaperJsonDeserializerKt.getGson().fromJson(json, AnimWallpaper.class);
            Intrinsics.checkNotNull(fromJson4);
            return (Wallpaper) fromJson4;
        }
        // 16 is WallpaperType.UNITY_WALLPAPER.
        if (type == 16 && jsonObject.has("unityImage")) {
            final Object fromJson5 = WallpaperJsonDeserializerKt.getGson().fromJson(json, UnityWallpaper.class);
            Intrinsics.checkNotNull(fromJson5);
            return (Wallpaper) fromJson5;
        }
        // Reached for codes 0 and 11, any unknown code, and known codes missing their field.
        final Object fromJson6 = WallpaperJsonDeserializerKt.getGson().fromJson(json, Wallpaper.class);
        Intrinsics.checkNotNull(fromJson6);
        return (Wallpaper) fromJson6;
    }
}
