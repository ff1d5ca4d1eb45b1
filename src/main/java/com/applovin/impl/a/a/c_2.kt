/*
 * Routes every click from one shared View.OnClickListener to a handler picked by the integer type
 * given at construction, with target as the object that handler works on. Each branch casts target
 * to the single class that branch expects, so a type paired with a target of another class throws
 * ClassCastException on the first click. Most branches only close a screen, forward to a view
 * model, or invoke a nullable callback held by a custom view, doing nothing when that callback is
 * null. Types from 29 upward, and any negative type, fall to the last branch.
 */
package com.applovin.impl.a.a

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import coins.CoinsBackHolder
import com.android.billingclient.api.w_2
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.bumptech.glide.g_2
import com.valvobex.wallpaper.icon.ui.ChatWallpaperHelpActivity
import com.valvobex.wallpaper.icon.ui.IconHelpActivity
import com.valvobex.wallpaper.misc.report.ReportHelper
import com.valvobex.wallpaper.ui.coins.lucky.LuckySpinLayout
import com.valvobex.wallpaper.ui.detail.child.AnimDetailFragment
import com.valvobex.wallpaper.ui.detail.child.GravityDetailFragment
import com.valvobex.wallpaper.ui.detail.child.ParallaxDetailFragment
import com.valvobex.wallpaper.ui.detail.child.ParallaxDetailTestFragment
import com.valvobex.wallpaper.ui.detail.child.PhotoDetailFragment
import com.valvobex.wallpaper.ui.detail.child.UnityDetailFragment
import com.valvobex.wallpaper.ui.detail.child.VideoDetailFragment
import com.valvobex.wallpaper.ui.detail.child.VideoDetailTestFragment
import com.valvobex.wallpaper.ui.dialog.GeneralAdDialogFragment
import com.valvobex.wallpaper.ui.dialog.MessageDialogFragment
import com.valvobex.wallpaper.ui.diy.action.DiyActionActivity
import com.valvobex.wallpaper.ui.diy.bg.DiyChoseBgActivity
import com.valvobex.wallpaper.ui.diy.photo.DiyPhotoActivity
import com.valvobex.wallpaper.ui.my.MyWallpaperActivity
import com.valvobex.wallpaper.ui.puzzle.complete.PuzzleCompleteDialogFragment
import com.valvobex.wallpaper.ui.setas.SetWpSuccessActivity
import com.valvobex.wallpaper.ui.setas.WallpaperDownloadFragment
import com.valvobex.wallpaper.ui.views.ActionTextLayout
import com.valvobex.wallpaper.ui.views.ActionTextStateView
import com.valvobex.wallpaper.ui.views.ComerMarkLayout
import com.valvobex.wallpaper.ui.views.EmptyPageLayout
import event.Event
import kotlin.Pair
import app.internal.n
import promo.PromotionFragment

/**
 * Shared click listener; [type] selects the click handler run on [target].
 */
class c_2(@JvmField val target: Any?, @JvmField val type: Int) :
    View.OnClickListener {

    /**
     * The same view passed in here is handed to branches 0, 1, 2, 20 and 22; the others ignore it.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> a_2.f(this.target as a_2, view)
            1 -> com.applovin.impl.a.a.b.a.c_2.a(this.target as com.applovin.impl.a.a.b.a.c_2, view)
            2 -> MaxNativeAdView.b(this.target as MaxNativeAd, view)
            3 -> {
                val activity = this.target as ChatWallpaperHelpActivity
                activity.finish()
            }
            4 -> {
                val activity = this.target as IconHelpActivity
                activity.finish()
            }
            5 -> {
                val layout = this.target as LuckySpinLayout
                // Passes the layout's current spin state, so the callback sees whatever state
                // holds at click time.
                layout.onSpinClick?.invoke(layout.spinState)
            }
            6 -> {
                val holder = this.target as CoinsBackHolder
                val viewModel = holder.viewModel
                // Without a view model the click is ignored entirely: no back event is posted and
                // g_2.Z is not called.
                if (viewModel != null) {
                    // A new Event wraps the value on each click, so repeated clicks each post a
                    // fresh event.
                    viewModel.backEvent.value = Event(Unit)
                    val source = viewModel.pageSource
                    // A null coin count is passed on as 0, so a count never set still gives g_2.Z
                    // a number.
                    val count = viewModel.coinCount.value as Int?
                    g_2.Z(source, 400, count ?: 0, null)
                }
            }
            7 -> {
                val fragment = this.target as AnimDetailFragment
                fragment.viewModel.onContentClick()
            }
            8 -> {
                val fragment = this.target as GravityDetailFragment
                fragment.viewModel.onContentClick()
            }
            9 -> {
                val fragment = this.target as ParallaxDetailFragment
                fragment.viewModel.onContentClick()
            }
            10 -> {
                val fragment = this.target as ParallaxDetailTestFragment
                fragment.viewModel.onContentClick()
            }
            11 -> {
                val fragment = this.target as PhotoDetailFragment
                fragment.viewModel.onContentClick()
            }
            12 -> {
                val fragment = this.target as UnityDetailFragment
                fragment.viewModel.onContentClick()
            }
            13 -> {
                val fragment = this.target as VideoDetailFragment
                fragment.viewModel.onContentClick()
            }
            14 -> {
                val fragment = this.target as VideoDetailTestFragment
                fragment.viewModel.onContentClick()
            }
            15 -> {
                val fragment = this.target as GeneralAdDialogFragment
                // The close check is read from GeneralAdDialogFragment itself, not from this
                // fragment; if it is unset or returns false, the click does nothing.
                val shouldClose = GeneralAdDialogFragment.shouldClose
                if (shouldClose != null && shouldClose()) {
                    w_2.r(fragment)
                }
            }
            16 -> {
                val fragment = this.target as MessageDialogFragment
                // Same rule as type 15: w_2.r runs only when MessageDialogFragment.shouldClose
                // exists and returns true.
                val shouldClose = MessageDialogFragment.shouldClose
                if (shouldClose != null && shouldClose()) {
                    w_2.r(fragment)
                }
            }
            17 -> {
                val activity = this.target as DiyActionActivity
                // Passes false to exitPage, unlike the other activity branches, which call finish
                // directly.
                activity.exitPage(false)
            }
            18 -> {
                val activity = this.target as DiyChoseBgActivity
                val extra = activity.viewModel.extras
                // The report is sent before finish so the activity's view model extras are read
                // while it is still alive.
                ReportHelper.report(extra, "diy_background", "back_click")
                activity.finish()
            }
            19 -> {
                val activity = this.target as DiyPhotoActivity
                val behavior = activity.bottomSheetBehavior
                if (behavior != null) {
                    // Flips between two states: 4 becomes 3, while 3, or any other value, becomes
                    // 4.
                    behavior.state = if (behavior.state == 4) 3 else 4
                }
            }
            // Here the target is itself a function taking the clicked view.
            20 -> (this.target as (View) -> Unit).invoke(view)
            21 -> {
                val activity = this.target as MyWallpaperActivity
                activity.finish()
            }
            22 -> {
                val promotion = this.target as PromotionFragment
                // Compares by reference with the binding's action button; a click on any other
                // view with this listener counts as the picture click.
                val referrer = if (view == promotion.binding.actionButton) "utm_source%3Dwallpaper%26utm_medium%3DAnimeBoy_tab_button"
                else "utm_source%3Dwallpaper%26utm_medium%3DAnimeBoy_tab_pic"
                val applicationContext = view.context.applicationContext
                w_2.X(applicationContext, "com.example.promoapp", referrer)
                // Repeats the check from the referrer choice, so the report action always matches
                // the referrer that was sent.
                if (view == promotion.binding.actionButton) {
                    ReportHelper.report(null, "girly", "button_click")
                } else {
                    ReportHelper.report(null, "girly", "pic_click")
                }
            }
            23 -> {
                val fragment = this.target as PuzzleCompleteDialogFragment
                // Falls back to an empty Bundle when there are no puzzle args or they hold no
                // bundle, so the report always gets extras.
                val puzzleExtra = fragment.puzzleArgs?.bundle ?: Bundle.EMPTY
                ReportHelper.report(puzzleExtra, "puzzle_reward", "continue_click")
                // Hands back a result bundle whose result code is the string result_continue under
                // the request key puzzle_request_code, before w_2.r is called on the fragment.
                app.internal.o_2.v(bundleOf(Pair("puzzle_result_code", "result_continue")),
                    "puzzle_request_code", fragment)
                w_2.r(fragment)
            }
            24 -> {
                val activity = this.target as SetWpSuccessActivity
                // Reports with an empty Bundle, then calls n.G with the activity before finishing
                // it.
                ReportHelper.report(Bundle.EMPTY, "set_success", "close")
                n.G(activity)
                activity.finish()
            }
            25 -> WallpaperDownloadFragment.handleDownloadClick(this.target as WallpaperDownloadFragment)
            26 -> {
                val layout = this.target as ActionTextLayout
                layout.actionLayoutClick?.invoke()
            }
            27 -> {
                val stateView = this.target as ActionTextStateView
                // The current state is converted with toString before it reaches the listener.
                stateView.onButtonClickListener?.invoke(stateView.currentBavState.toString())
            }
            28 -> {
                val layout = this.target as ComerMarkLayout
                layout.onComerMakeClickListener?.invoke(layout.currentState)
            }
            else -> {
                val layout = this.target as EmptyPageLayout
                // Covers type 29 and every other value not matched above.
                layout.startClick?.invoke()
            }
        }
    }
}
