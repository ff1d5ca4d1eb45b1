package com.android.billingclient.api;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;

import com.valvobex.wallpaper.data.source.WallpapersRepository;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Static helpers merged under one name: the Kotlin null and equality checks, plus small app
 * helpers (string and drawable lookups, launcher starts, link text, the shared repository).
 */
public final class y_2 {

    /** Repository shared by the notification receiver; MainActivity destroys and clears it. */
    public static WallpapersRepository a_4;

    private y_2() {
    }

    public static void r(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void q(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void t(Object value, String name) {
        Intrinsics.checkParameterIsNotNull(value, name);
    }

    public static void m(Object value, String expression) {
        Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    public static void p(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static boolean g(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void Y(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** Starts the launcher with the given input. */
    public static <I> void K(ActivityResultLauncher<I> launcher, I input) {
        launcher.launch(input);
    }

    /** A string resource read through the view model's application. */
    public static String F(AndroidViewModel viewModel, int resId) {
        Application application = viewModel.getApplication();
        return application.getString(resId);
    }

    /** A drawable resource read through the view model's application. */
    public static Drawable B(AndroidViewModel viewModel, int resId) {
        Application application = viewModel.getApplication();
        return ContextCompat.getDrawable(application, resId);
    }

    /** A main-thread scope of its own (MainScope), so launched work is not tied to any screen. */
    public static CoroutineScope d() {
        return CoroutineScopeKt.MainScope();
    }

    /** Opens the launcher's home screen, where a newly applied wallpaper can be seen. */
    public static void O(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Bounding rectangle of corner points stored as x,y pairs. */
    public static RectF Z(float[] points) {
        RectF rect = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
                Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int i = 1; i < points.length; i += 2) {
            float x = points[i - 1];
            float y = points[i];
            rect.left = Math.min(rect.left, x);
            rect.top = Math.min(rect.top, y);
            rect.right = Math.max(rect.right, x);
            rect.bottom = Math.max(rect.bottom, y);
        }
        rect.sort();
        return rect;
    }

    /**
     * The text with linkText coloured and linked to url. When text does not contain linkText,
     * the link text is appended after a space.
     */
    public static CharSequence k(String text, String linkText, int color, String url) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = text.indexOf(linkText);
        if (start < 0) {
            builder.append(' ');
            start = builder.length();
            builder.append(linkText);
        }
        int end = start + linkText.length();
        builder.setSpan(new com.valvobex.util.UrlClickableSpan(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
