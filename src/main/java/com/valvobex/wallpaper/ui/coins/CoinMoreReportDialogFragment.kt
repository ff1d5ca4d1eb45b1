/*
 * Bottom-sheet dialog that shows the coins just earned and logs a show event to analytics.
 * onCreateView checks four child views in order, keeps them in binding and returns its root.
 * onViewCreated then reads the parcelable under "arguments_args" into args, fills both texts,
 * attaches the OK click handler and logs the event. onDestroyView puts resultCode into a bundle
 * under "resultCode" and passes it to app.internal.o_2.v before clearing binding, so resultCode
 * must hold its final value before the view is torn down.
 */
package com.valvobex.wallpaper.ui.coins

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.android.billingclient.api.w_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valvobex.wallpaper.data.model.args.CoinMoreReportArgs
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import app.binding.ActionTextStateBinding

class CoinMoreReportDialogFragment : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated dereferences it with !!,
     * so it must be set by then.
     */
    @JvmField
    var binding: ActionTextStateBinding? = null

    /**
     * Starts at defaultCode (0) and is read in onDestroyView, whatever path dismissed the sheet.
     */
    @JvmField
    var resultCode: Int = defaultCode

    /**
     * Null when the fragment has no arguments or no "arguments_args" entry. In that case the first
     * text falls back and no analytics event is logged.
     */
    @JvmField
    var args: CoinMoreReportArgs? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.watch_more_dialog_fragment, container, false)
        // Id of the first required child that could not be found
        var missingId = R.id.message1TV
        val message1TV = com.bumptech.glide.g_2.q(R.id.message1TV, view) as TextView?
        if (message1TV != null) {
            missingId = R.id.message2TV
            val message2TV = com.bumptech.glide.g_2.q(R.id.message2TV, view) as TextView?
            if (message2TV != null) {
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
                            message1TV,
                            message2TV,
                            okTV,
                            touchView,
                            5
                        ).also { binding = it }.root
                    }
                }
            }
        }
        // Reached when any check above found null. missingId is advanced just before each check,
        // so if message1TV and message2TV are found but okTV is not, the message names R.id.okTV.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        // Runs before binding is cleared and before super, on every view teardown.
        app.internal.o_2.v(bundleOf("resultCode" to resultCode), "requestCode", this)
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        args = arguments?.getParcelable("arguments_args")
        binding!!.apply {
            (messageView as TextView).text = buildString {
                // With earned = 30 the first text reads "+30"; with no args it reads just "+".
                append("+")
                append(args?.earned ?: "")
            }
            (secondMessageView as TextView).text = getString(R.string.earn_more)
            (okView as TextView).setOnClickListener(CoinsClickListener(this@CoinMoreReportDialogFragment, 2))
        }

        val item = args
        if (item != null) {
            // Starts from the bundle returned by w_2.s for total, then adds source, type and count
            // as strings. For example, count 3 is stored as "cnt" = "3".
            w_2.s(item.total, 2, item.extraBundle).apply {
                putString("source", item.source)
                putString("type", "${item.type}")
                putString("cnt", "${item.count}")
            }.also { bundle ->
                AnalyticsReporter.logEvent(bundle, "more_coin_reward_dialog", "show")
            }
        }
    }

    companion object {
        @JvmField
        val defaultCode: Int = 0
    }
}
