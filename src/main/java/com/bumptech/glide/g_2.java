package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.viewbinding.ViewBindings;

import com.android.billingclient.api.w_2;
import com.android.billingclient.api.y_2;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.WallpaperApplication;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.data.source.DefaultWallpapersRepository;
import com.valvobex.wallpaper.data.source.local.WallpapersLocalDataSource;
import com.valvobex.wallpaper.data.source.remote.WallpapersRemoteDataSource;
import com.valvobex.wallpaper.misc.report.AnalyticsReporter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.activity.ViewModelFactory;
import kotlinx.coroutines.CoroutineScope;

/**
 * The app's merged static helpers: view lookup for bindings, the view model factory, the view
 * model scope, permission and region checks, and the analytics reports built on AnalyticsReporter.
 */
public final class g_2 {
    /** EU/EEA member states and the UK: users there are asked for privacy consent. */
    private static final Set<String> CONSENT_REGIONS = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
            "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS",
            "LI", "NO", "GB", "CH"));

    private g_2() {
    }

    /** ViewBindings.findChildViewById. */
    public static <T extends View> T q(int id, View rootView) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** The app's view model factory, for a fragment. */
    public static ViewModelFactory A(Fragment fragment) {
        return factory(fragment.requireContext());
    }

    /** The app's view model factory, for an activity. */
    public static ViewModelFactory B(ComponentActivity activity) {
        return factory(activity);
    }

    private static ViewModelFactory factory(Context context) {
        WallpaperApplication application = (WallpaperApplication) context.getApplicationContext();
        // The repository is shared app-wide through y_2.a_4, created on first use.
        DefaultWallpapersRepository repository = (DefaultWallpapersRepository) y_2.a_4;
        if (repository == null) {
            Context appContext = application.getApplicationContext();
            repository = new DefaultWallpapersRepository(new WallpapersLocalDataSource(appContext),
                    new WallpapersRemoteDataSource(appContext));
            y_2.a_4 = repository;
        }
        return new ViewModelFactory(application, repository);
    }

    /** viewModelScope. */
    public static CoroutineScope C(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /** The main activity's NavController (nav host R.id.host). */
    public static NavController s(Activity activity) {
        return Navigation.findNavController(activity, R.id.host);
    }

    /** True when every permission is granted. */
    public static boolean E(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** True when the user's region (SIM, network, then locale) requires privacy consent. */
    public static boolean H(Context context) {
        String country = null;
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            country = telephony.getSimCountryIso();
            if (country == null || country.isEmpty()) {
                country = telephony.getNetworkCountryIso();
            }
        }
        if (country == null || country.isEmpty()) {
            country = Locale.getDefault().getCountry();
        }
        return CONSENT_REGIONS.contains(country.toUpperCase(Locale.ROOT));
    }

    /** The _data column (file path) of a content Uri, or null. */
    public static String t(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) {
            return null;
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"},
                selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        }
        return null;
    }

    /** Where a native ad goes in a list: after the items already there. */
    public static int r(List<?> list) {
        return list.size();
    }

    public static void b0(Bundle bundle, String layout, String item) {
        AnalyticsReporter.logEvent(bundle, layout, item);
    }

    public static void c0(String layout, String item) {
        AnalyticsReporter.logEvent(null, layout, item);
    }

    public static void d0(String layout, String item, String source) {
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        AnalyticsReporter.logEvent(bundle, layout, item);
    }

    /** My DIY list shown, with the number of items loaded. */
    public static void a0(int count, String source) {
        Bundle bundle = new Bundle();
        bundle.putString("cnt", String.valueOf(count));
        bundle.putString("source", source);
        AnalyticsReporter.logEvent(bundle, "diy", "show");
    }

    /** A coins-center task was clicked: its type and the coin balance. */
    public static void Z(String source, int type, int balance, Bundle extras) {
        Bundle bundle = extras == null ? new Bundle() : new Bundle(extras);
        bundle.putString("source", source);
        bundle.putString("type", String.valueOf(type));
        bundle.putString("cnt", String.valueOf(balance));
        AnalyticsReporter.logEvent(bundle, "coin_center", "task_click");
    }

    /** Set-as opened from the detail page. */
    public static void h0(Wallpaper wallpaper, String source, String reason) {
        Bundle bundle = w_2.F(null, wallpaper, source);
        bundle.putString("reason", reason);
        AnalyticsReporter.logEvent(bundle, "w_detail", "set_as_click");
    }

    /** Like clicked on the detail page, with the coin balance. */
    public static void e0(int balance, Wallpaper wallpaper, String layout, String source) {
        Bundle bundle = w_2.F(null, wallpaper, source);
        bundle.putString("cnt", String.valueOf(balance));
        AnalyticsReporter.logEvent(bundle, layout, "like_click");
    }

    /** A wallpaper was unlocked (type "coin", ...) for cost coins. */
    public static void i0(Wallpaper wallpaper, String source, String type, int cost, Bundle extras) {
        Bundle bundle = extras == null ? new Bundle() : extras;
        bundle.putAll(w_2.F(null, wallpaper, source));
        bundle.putString("type", type);
        bundle.putString("cnt", String.valueOf(cost));
        AnalyticsReporter.logEvent(bundle, "w_detail", "unlock");
    }

    /** A set-as option was clicked ("as": wallpaper, screen_lock, both). */
    public static void g0(Wallpaper wallpaper, String source, String which) {
        AnalyticsReporter.logEvent(setAsBundle(wallpaper, source, which), "wallpaper", "set_as_click");
    }

    /** The set-as result, "ok" or "fail". */
    public static void g0(Wallpaper wallpaper, String source, String which, String status) {
        Bundle bundle = setAsBundle(wallpaper, source, which);
        bundle.putString("reason", status);
        AnalyticsReporter.logEvent(bundle, "wallpaper", "set_as");
    }

    private static Bundle setAsBundle(Wallpaper wallpaper, String source, String which) {
        Bundle bundle = wallpaper != null ? w_2.F(null, wallpaper, source) : new Bundle();
        bundle.putString("as", which);
        return bundle;
    }

    /** Whole seconds from timeMillis to the next local midnight (the lucky spin countdown). */
    public static long y(long timeMillis) {
        java.util.Calendar next = java.util.Calendar.getInstance();
        next.setTimeInMillis(timeMillis);
        next.add(java.util.Calendar.DAY_OF_YEAR, 1);
        next.set(java.util.Calendar.HOUR_OF_DAY, 0);
        next.set(java.util.Calendar.MINUTE, 0);
        next.set(java.util.Calendar.SECOND, 0);
        next.set(java.util.Calendar.MILLISECOND, 0);
        return (next.getTimeInMillis() - timeMillis) / 1000;
    }
}
