/*
 * Bottom-sheet dialog that offers a video in exchange for coins. It shows the coin count from its
 * WatchVideoArgs and logs a show event. onCreateView checks four child views in order and keeps
 * them in binding. onViewCreated relies on that binding: it formats the message, attaches the OK
 * click handler together with the args, and logs the event only when args exist. onDestroyView
 * only clears binding; unlike the report dialog, it hands over no result bundle.
 */
package com.valvobex.wallpaper.ui.coins

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.android.billingclient.api.w_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valvobex.wallpaper.data.model.args.WatchVideoArgs
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import app.binding.ActionTextStateBinding

class WatchVideoDialogFragment : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated dereferences it with !!.
     */
    @JvmField
    var binding: ActionTextStateBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.watch_videwo_dialog_fragment, container, false)
        // Id of the first required child that could not be found
        var missingId = R.id.coinIV
        val coinIV = com.bumptech.glide.g_2.q(R.id.coinIV, view) as ImageView?
        if (coinIV != null) {
            missingId = R.id.messageTV
            val messageTV = com.bumptech.glide.g_2.q(R.id.messageTV, view) as TextView?
            if (messageTV != null) {
                missingId = R.id.okTV
                val okTV = com.bumptech.glide.g_2.q(R.id.okTV, view) as TextView?
                if (okTV != null) {
                    missingId = R.id.touchView
                    val touchView = com.bumptech.glide.g_2.q<View>(R.id.touchView, view)
                    if (touchView != null) {
                        // The inflated root must be a RelativeLayout, or the cast throws
                        // ClassCastException.
                        return ActionTextStateBinding(
                            view as RelativeLayout,
                            coinIV,
                            messageTV,
                            okTV,
                            touchView
                        ).also { binding = it }.root
                    }
                }
            }
        }
        // Reached when any check above found null. missingId is advanced just before each check,
        // so if coinIV is found but messageTV is not, the message names R.id.messageTV.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        // Kept local rather than in a field. Null when there are no arguments or no
        // "arguments_args" entry.
        val args = arguments?.getParcelable<WatchVideoArgs>("arguments_args")
        // With count = 50 the message is R.string.watch_a_video_to_earn_coins formatted with 50;
        // without args the format argument is an empty string.
        binding!!.apply {
            (messageView as TextView).text = getString(R.string.watch_a_video_to_earn_coins, args?.count ?: "")
            (okView as TextView).setOnClickListener(
                com.google.android.material.snackbar.DispatchingClickListener(4, this@WatchVideoDialogFragment, args)
            )
        }

        // Nothing is logged without args. Otherwise the bundle comes from w_2.s applied to balance
        // and extraBundle.
        if (args != null) {
            AnalyticsReporter.logEvent(
                w_2.s(args.balance, 2, args.extraBundle),
                "earn_coin_dialog",
                "show"
            )
        }
    }

    companion object {
        @JvmField
        val defaultCode: Int = 0
    }
}
