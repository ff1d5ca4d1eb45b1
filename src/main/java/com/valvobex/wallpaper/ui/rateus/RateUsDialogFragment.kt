/*
 * Shows a bottom sheet with a five-star rating row and reacts to the rating state and one-shot
 * events from RateUsViewModel: fading out, closing, the store action and the feedback action.
 * onViewCreated reads the arguments, which set entryType, wallpaper and the view model's source,
 * before any observer is registered. When entryType is 3 and the remote switch is on, the store
 * and feedback events only record followType. onDestroyView then sends that value as a fragment
 * result, provided a wallpaper came in the arguments. startViews is filled in onCreateView, before
 * the rating observer runs.
 */
package com.valvobex.wallpaper.ui.rateus

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.args.WallpaperArgs
import app.binding.RateUsFragmentBinding
import com.valvobex.wallpaper.misc.util.autoCleared
import com.valvobex.wallpaper.misc.util.dismissSafely
import com.valvobex.wallpaper.misc.util.sendEmail
import config.RemoteConfig
import app.activity.OneTimeObserver

class RateUsDialogFragment : BottomSheetDialogFragment() {

    private val viewModel by viewModels<RateUsViewModel>()
    private var binding by autoCleared<RateUsFragmentBinding>()
    /**
     * Filled in star order, so index i is star i+1; the rating observer depends on this order.
     */
    lateinit var startViews: Array<View>
    var wallpaper: Wallpaper? = null
    var wallpaperArgs: WallpaperArgs? = null

    // Remote switch: for entry type 3, store and feedback actions only record the follow type,
    // which is passed on as a fragment result when the view is destroyed.
    private val successPageEnabled = RemoteConfig.getString(
        "set_success_page",
    ) == "1"
    /**
     * Stays 1 when the arguments lack "int_data"; the value 3 selects the path where the store and
     * feedback actions are deferred.
     */
    var entryType = 1
    /**
     * Stays empty unless a store or feedback event fires on the deferred path, and the empty value
     * is still sent in the result.
     */
    var followType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.MyDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(false)
            setOnShowListener {
                // Show the sheet fully expanded
                BottomSheetBehavior.from(requireView().parent as View).state = BottomSheetBehavior.STATE_EXPANDED
                DialogShowListener(this@RateUsDialogFragment, 0).onShow(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = RateUsFragmentBinding.inflate(layoutInflater, container, false).apply {
            vm = viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        startViews = arrayOf(
            binding.start1IV,
            binding.start2IV,
            binding.start3IV,
            binding.start4IV,
            binding.start5IV,
        )
        return binding.root
    }

    override fun onDestroyView() {
        // This is checked on every view destruction, including recreation, so a later pass can
        // send the result again.
        if (entryType == 3 && successPageEnabled && wallpaper != null) {
            setFragmentResult(
                "rate_as_request",
                bundleOf(
                    "rate_as_result" to "rate_set_wallpaper_success",
                    "rate_follow_type" to followType,
                ),
            )
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        // Any failure while reading the arguments is swallowed. Fields set before the failure keep
        // their values and the rest keep their defaults, for example entryType 1 and source
        // "navi".
        try {
            wallpaperArgs = arguments?.getParcelable("arguments_args")
            entryType = arguments?.getInt("int_data") ?: 1
            // Missing arguments give an empty source, not the view model's default.
            viewModel.source = wallpaperArgs?.source ?: ""
            wallpaper = wallpaperArgs?.wallpaper
        } catch (e: Throwable) {
            // Ignore
        }

        viewModel.ratingCount.observe(viewLifecycleOwner) {
            // With a count of 3, indices 0 to 2 are selected and 3 to 4 are not; a count of 0
            // clears every star.
            startViews.forEachIndexed { index, view ->
                view.isSelected = index < it
            }
        }

        viewModel.dismissAnimation.observe(
            viewLifecycleOwner,
            OneTimeObserver {
                binding.root.animate()
                    .alpha(0f)
                    .setDuration(100L)
                    .withEndAction {
                        // Invisible keeps the root's layout space, so the sheet does not resize
                        // while it waits for dismissal.
                        binding.root.isInvisible = true
                    }
            },
        )

        viewModel.closeDialog.observe(
            viewLifecycleOwner,
            OneTimeObserver {
                dismissSafely()
            },
        )

        viewModel.openStore.observe(
            viewLifecycleOwner,
            OneTimeObserver {
                // On this path nothing is launched; the recorded type waits for onDestroyView.
                if (entryType == 3 && successPageEnabled) {
                    followType = "rate_follow_play"
                } else {
                    com.android.billingclient.api.w_2.X(requireActivity(), "com.cool.anime.boy.wallpapers.backgrounds.uhd4k", null)
                }
            },
        )

        viewModel.sendFeedback.observe(
            viewLifecycleOwner,
            OneTimeObserver {
                if (entryType == 3 && successPageEnabled) {
                    followType = "rate_follow_feed_back"
                } else {
                    val activity = requireActivity()
                    // A false return from sendEmail is the only case that shows the no-email
                    // toast.
                    if (!sendEmail(activity, getString(R.string.feedback_email), getString(R.string.feedback_subject))) {
                        Toast.makeText(activity, R.string.no_email_app, Toast.LENGTH_LONG).show()
                    }
                }
            },
        )
    }

    companion object
}
