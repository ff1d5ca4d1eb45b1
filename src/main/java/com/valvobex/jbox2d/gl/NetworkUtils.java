package com.valvobex.jbox2d.gl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.util.Log;

import com.valvobex.wallpaper.BuildConfig;
import com.valvobex.wallpaper.WallpaperApplication;
import com.valvobex.wallpaper.icon.manager.AppIconCache;

/**
 * The app's merged static helpers: network state, the application context and the shared icon
 * cache. An instance stands for a screen's companion, told apart by kind.
 */
public final class NetworkUtils {
    private static final String TAG = "NetworkUtils";

    public final int kind;

    public NetworkUtils(int kind, int flags) {
        this.kind = kind;
    }

    /** True when the active network can reach the internet. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean hasNetwork(Context context) {
        return isNetworkAvailable(context);
    }

    /** The application context, set when the app's own process starts. */
    public static Context getAppContext() {
        return WallpaperApplication.Companion.getInstance();
    }

    public static Context getContext() {
        return getAppContext();
    }

    public static Context getProcessContext() {
        return getAppContext();
    }

    /** Context for the region (consent) check. */
    public static Context getRegionInfo() {
        return getAppContext();
    }

    /** Context for the device capability (OpenGL) check. */
    public static Context getInfo() {
        return getAppContext();
    }

    public static AppIconCache getIconCache() {
        return (AppIconCache) AppIconCache.instance.getValue();
    }

    public static void log(String msg) {
        if (BuildConfig.DEBUG) {
            Log.d(TAG, msg);
        }
    }

    /** A rewarded ad was asked for from a context that is not an activity, so none is shown. */
    public static void onNoActivity() {
        log("no activity to show the ad");
    }
}
