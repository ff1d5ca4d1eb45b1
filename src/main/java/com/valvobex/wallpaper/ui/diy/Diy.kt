/*
 * Shared helpers for the DIY wallpaper screens. They hold permission arrays and MediaStore
 * projections, lazily resolved bottom-sheet resources, a numeric type code for each wallpaper
 * model, IO-dispatcher bitmap decoding and compositing, URI-to-file copying, closing DIY
 * activities before a local broadcast, and sizing and styling of a native ad container.
 * checkDiyBgTransparentForEraseColor relies on decodeBitmapForUri for its source bitmap.
 * styleNativeAd sizes the container through setNativeAdContainerHeight first, and its later child
 * checks depend on that step.
 */
package com.valvobex.wallpaper.ui.diy

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.google.android.gms.ads.nativead.NativeAdView
import com.valvobex.jbox2d.gl.NetworkUtils
import com.valvobex.util.FileTypeUtils
import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.misc.ad.DiyPageEnterInterstitial as DiyEnterInterstitial
import com.valvobex.wallpaper.misc.ad.DiyEditEnterInterstitial
import com.valvobex.wallpaper.misc.ad.DiyPageEnterInterstitial
import com.valvobex.wallpaper.misc.ad.DiyPageExitInterstitial
import com.valvobex.wallpaper.misc.ad.DiyPreviewEnterInterstitial
import com.valvobex.wallpaper.misc.ad.DiySaveEnterInterstitial
import com.valvobex.wallpaper.misc.report.CrashReporter
import com.valvobex.wallpaper.ui.base.ActivityRegistry
import com.valvobex.wallpaper.ui.diy.action.DiyActionActivity
import com.valvobex.wallpaper.ui.diy.bg.DiyChoseBgActivity
import com.valvobex.wallpaper.ui.diy.gravity.DiyGravityActivity
import com.valvobex.wallpaper.ui.diy.parallax.DiyParallaxActivity
import com.valvobex.wallpaper.ui.diy.photo.DiyPhotoActivity
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.LazyThreadSafetyMode
import statusbar.StatusBarHeights

/**
 * PUBLICATION mode lets concurrent first readers each run the initializer, but only one array is
 * published and kept.
 */
val readStoragePermission: Array<String> by lazy(LazyThreadSafetyMode.PUBLICATION) {
    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
}

/**
 * READ_MEDIA_IMAGES and READ_MEDIA_VIDEO are the per-media permissions introduced in Android 13;
 * READ_EXTERNAL_STORAGE covers older releases.
 */
val readImagePermission: Array<String> by lazy(LazyThreadSafetyMode.PUBLICATION) {
    arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
}
val readVideoPermission: Array<String> by lazy(LazyThreadSafetyMode.PUBLICATION) {
    arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
}

/**
 * The projection requests only the DATA column, which is the file path of the media row.
 */
val dataProjection = arrayOf(MediaStore.Images.Media.DATA)

val mediaDataProjection = arrayOf(MediaStore.Images.Media.DATA)
/**
 * Membership is case-sensitive, so "jpg" and "PNG" match but "Png" or "jpeg" do not.
 */
val imageExtensions = hashSetOf("jpg", "png", "JPEG", "JPG", "PNG")

/**
 * The triple holds the peek height in pixels, a translucent background and a bottom background.
 * All three are resolved once from the application context on first access and cached afterwards.
 */
val sheetTriple: Triple<Int, Drawable?, Drawable?> by lazy(LazyThreadSafetyMode.PUBLICATION) {
    val context: Context = NetworkUtils.getAppContext()
    val height = context.resources.getDimensionPixelSize(R.dimen.diy_bottom_peek_view_height)
    val transparentDrawable =
        ContextCompat.getDrawable(
            context, R.drawable.bg_shape_translucent
        )
    val blackDrawable =
        ContextCompat.getDrawable(
            context, R.drawable.bg_shape_diy_bottom
        )
    Triple(height, transparentDrawable, blackDrawable)
}

// 1 = photo, 2 = video, 3 = parallax, 4 = gravity
fun getWallpaperType(wallpaper: DiyWallpaper): Int {
    // Any DiyWallpaper that is not video, parallax or gravity maps to 1 (photo).
    return when (wallpaper) {
        is DiyVideoWallpaper -> 2
        is DiyParallaxWallpaper -> 3
        is DiyGravityWallpaper -> 4
        else -> 1
    }
}

suspend fun checkDiyBgTransparentForEraseColor(uri: Uri, eraseColor: Int): Bitmap? {
    return withContext(Dispatchers.IO) {
        // If the bitmap cannot be decoded, the whole call yields null.
        val bitmap = decodeBitmapForUri(uri) ?: return@withContext null
        try {
            // Only the top-left pixel is sampled. An image whose corner is opaque (alpha 255) is
            // returned as-is, even if other pixels are transparent.
            val color = bitmap.getPixel(0, 0)
            if (Color.alpha(color) != 255) {
                // The new bitmap matches the source size and config and is filled with eraseColor.
                // The source is then drawn over it with a default Paint, so transparent areas show
                // eraseColor.
                val backgroundBitmap =
                    Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config)
                backgroundBitmap.eraseColor(eraseColor)
                val canvas = Canvas(backgroundBitmap)
                canvas.drawBitmap(bitmap, 0f, 0f, Paint())
                return@withContext backgroundBitmap
            } else {
                return@withContext bitmap
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReporter.recordException(e)
        }
        // This is reached only after an exception, and it returns the decoded bitmap without
        // compositing.
        bitmap
    }
}

fun copyUriToFile(context: Context, uri: Uri, targetFile: File): Boolean {
    try {
        val contentResolver = context.applicationContext.contentResolver
        // A null stream from the resolver counts as failure. Any exception while opening or
        // copying also returns false.
        val input = contentResolver.openInputStream(uri) ?: return false
        // Both use blocks close their streams, even when copyTo throws.
        input.use { inp ->
            targetFile.outputStream().use { out ->
                inp.copyTo(out, bufferSize = 16384)
            }
        }
    } catch (e: Exception) {
        CrashReporter.recordException(e)
        return false
    }
    return true
}

suspend fun decodeBitmapForUri(uri: Uri): Bitmap? {
    return withContext(Dispatchers.IO) {
        var bitmap: Bitmap? = null
        try {
            val options = BitmapFactory.Options()
            options.inTargetDensity = 0
            // The URI's path is read as a plain file path, so decodeFile returns null for anything
            // it cannot open or decode.
            bitmap = BitmapFactory.decodeFile(uri.path, options)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        bitmap
    }
}

suspend fun getImageFileExtName(path: String?): String {
    val pathName = path ?: ""
    // For "/a/b/photo.png" the result is "png". For a path with no dot, lastIndexOf gives -1, so
    // substring(0) returns the whole path.
    return if (pathName.isNotEmpty()) {
        pathName.substring(pathName.lastIndexOf(".") + 1)
    } else {
        // A null or empty path is handed to FileTypeUtils on the IO dispatcher.
        withContext(Dispatchers.IO) {
            FileTypeUtils.getImageExtension(File(pathName))
        }
    }
}

fun destroyAds(activity: Activity?) {
    // A null or finishing activity makes the call a no-op.
    if (activity == null || activity.isFinishing) return
    // show is called on each interstitial singleton in turn with the same activity.
    // DiyEnterInterstitial is an import alias of DiyPageEnterInterstitial, so that object receives
    // show twice.
    DiyPageEnterInterstitial.INSTANCE.show(activity)
    DiyPreviewEnterInterstitial.INSTANCE.show(activity)
    DiySaveEnterInterstitial.INSTANCE.show(activity)
    DiyEnterInterstitial.INSTANCE.show(activity)
    DiyPageExitInterstitial.INSTANCE.show(activity)
    DiyEditEnterInterstitial.INSTANCE.show(activity)
}

fun openMyWallpaper(context: Context, wallpaper: DiyWallpaper) {
    // These three activity classes are finished for every wallpaper type before the type-specific
    // step.
    ActivityRegistry.finishActivities(DiyActionActivity::class.java)
    ActivityRegistry.finishActivities(DiyPhotoActivity::class.java)
    ActivityRegistry.finishActivities(DiyChoseBgActivity::class.java)
    // Type 2 (video) has no branch here, so only the common finishes above apply to it.
    when (getWallpaperType(wallpaper)) {
        1 -> ActivityRegistry.finishActivities(
            DiyPhotoActivity::class.java
        )

        3 -> ActivityRegistry.finishActivities(
            DiyParallaxActivity::class.java
        )

        4 -> ActivityRegistry.finishActivities(
            DiyGravityActivity::class.java
        )

    }
    // The broadcast goes through LocalBroadcastManager, so it stays in-process. It carries the
    // extra "select_pager" with the value "Diy".
    val intent = Intent("action_main_delegate_start_my_wallpaper").apply {
        putExtra(
            "select_pager",
            "Diy"
        )
    }
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
}

fun File.fileToUriString(): String {
    return Uri.fromFile(this).toString()
}

fun setStatusBarColor(activity: Activity) {
    StatusBarHeights.setStatusBarColor(
        activity,
        ContextCompat.getColor(activity, R.color.common_while_status_color)
    )
}

fun setNativeAdContainerHeight(metricsLayout: FrameLayout, @DimenRes oldHeight: Int) {
    // The height stays 0, collapsing the container, when ads are removed or the container has no
    // children. Otherwise it is the given dimension resource in pixels.
    var adAreaHeight = 0
    if (SubscriptionState.hasRemoveAds()) {
        // Clearing the views here makes styleNativeAd return at its childCount check.
        metricsLayout.removeAllViews()
    } else {
        if (metricsLayout.childCount != 0) {
            adAreaHeight = metricsLayout.context.resources.getDimensionPixelSize(oldHeight)
        }
    }
    val layoutParams: ViewGroup.LayoutParams = metricsLayout.layoutParams
    // Reassigning layoutParams makes the view request a new layout, so the new height takes
    // effect.
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    layoutParams.height = adAreaHeight
    metricsLayout.layoutParams = layoutParams
}


fun styleNativeAd(metricsLayout: FrameLayout) {
    try {
        // Sizing runs first, because removing ad views for subscribers changes the childCount
        // checked next.
        setNativeAdContainerHeight(metricsLayout, R.dimen.diy_action_native_ad_height)
        if (metricsLayout.childCount == 0) return
        val firstChild = metricsLayout.getChildAt(0)
        // Only a NativeAdView in the first slot is styled; any other view is left untouched.
        val adView = firstChild as? NativeAdView ?: return

        adView.setBackgroundColor(
            ContextCompat.getColor(
                metricsLayout.context,
                R.color.bg_diy_bottom_native_color
            )
        )
        // The ad view's first child must be a RelativeLayout. Missing headline or body views are
        // skipped through the null-safe apply calls.
        val contentView = adView.getChildAt(0) as? RelativeLayout ?: return
        val headerTv: TextView? = contentView.findViewById(R.id.adHeadline)
        val bodyTv: TextView? = contentView.findViewById(R.id.adBody)
        headerTv?.apply {
            setTextColor(
                ContextCompat.getColor(
                    metricsLayout.context,
                    R.color.bg_diy_bottom_header_color
                )
            )
        }
        bodyTv?.apply {
            setTextColor(
                ContextCompat.getColor(
                    metricsLayout.context,
                    R.color.bg_diy_bottom_body_color
                )
            )
        }

    } catch (e: Exception) {
        // Exceptions are printed and swallowed, so any styling applied before the failure stays in
        // place.
        e.printStackTrace()
    }
}
