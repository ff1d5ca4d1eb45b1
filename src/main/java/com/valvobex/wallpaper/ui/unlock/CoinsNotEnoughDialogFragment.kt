/*
 * Runs a bottom sheet shown when the coin balance is too low to unlock a wallpaper. onViewCreated
 * reads CoinsNotEnoughArgs from the fragment bundle, shows the balance and a like toggle, and
 * routes six click targets to one CoinsNotEnoughClickListener. It also observes the
 * activity-scoped DetailViewModel. onResume either hands off to w_2.r for remove-ads users or
 * fills the ad slot and shows a reward ad. onDestroyView posts closeEventName as a fragment
 * result, so whatever value it holds at that point tells the listener how the sheet ended.
 */
package com.valvobex.wallpaper.ui.unlock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import com.android.billingclient.api.w_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.args.CoinsNotEnoughArgs
import com.valvobex.wallpaper.databinding.CoinsNotEnoughFragmentBinding
import com.valvobex.wallpaper.misc.ad.CoinsRewardAd
import com.valvobex.wallpaper.misc.ad.UnlockCoinNotEnoughNativeAdOp
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.ui.base.TransparentBottomSheetFragment
import com.valvobex.wallpaper.ui.detail.DetailViewModel
import com.valvobex.wallpaper.ui.main.BannerAdBinder
import com.valvobex.wallpaper.ui.my.like.LikeUiHelper
import com.valvobex.wallpaper.ui.rateus.DialogShowListener
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import app.activity.OneTimeObserver

class CoinsNotEnoughDialogFragment : TransparentBottomSheetFragment() {

    /**
     * Filled in onViewCreated from "arguments_args"; stays null when the bundle lacks it, so every
     * later read is null-safe.
     */
    var args: CoinsNotEnoughArgs? = null

    /**
     * Sent as the fragment result in onDestroyView; the nav observer overwrites it just before
     * calling w_2.r, so the last value set before the view goes away is the one reported.
     */
    private var closeEventName = "coins_not_enough_close"
    var wallpaper: Wallpaper? = null

    var dismissCallback: (() -> Unit)? = null
    var confirmCallback: (() -> Unit)? = null

    // Cleared together with the fragment's view
    private var binding: CoinsNotEnoughFragmentBinding by w_2.j(this)

    /**
     * Scoped to the host activity, so rate, nav and state are shared with the detail screen rather
     * than owned by this sheet.
     */
    private val viewModel by activityViewModels<DetailViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root = inflater.inflate(R.layout.coins_not_enough_fragment, container, false)
        binding = CoinsNotEnoughFragmentBinding.bind(root)
        return binding.root
    }

    override fun onDestroyView() {
        // The BannerAdBinder registered in onResume holds this fragment and its adLayout, so it is
        // removed before the view is torn down.
        UnlockCoinNotEnoughNativeAdOp.INSTANCE.clearListeners()
        // Tells the caller how the dialog was closed
        setFragmentResult(
            "coins_not_enough_request",
            bundleOf("coins_not_enough_result" to closeEventName)
        )
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Remove-ads users get none of the ad setup below, including the reward ad.
        if (SubscriptionState.hasRemoveAds()) {
            w_2.r(this)
            return
        }
        binding.unlockAllTV.isVisible = false
        // An ad already in adLayout is kept, so repeated resumes do not stack extra ad views.
        if (binding.adLayout.childCount <= 0) {
            val nativeAdSlot = UnlockCoinNotEnoughNativeAdOp.INSTANCE
            // A ready ad is attached at once; otherwise the binder waits for the load that show()
            // starts.
            if (nativeAdSlot.isLoaded()) {
                nativeAdSlot.attachNativeAd(binding.adLayout, viewLifecycleOwner.lifecycle)
            } else {
                nativeAdSlot.addListener(
                    BannerAdBinder(this, binding.adLayout, 2)
                )
                nativeAdSlot.show(requireActivity())
            }
        }
        CoinsRewardAd.INSTANCE.show(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        args = arguments?.getParcelable<CoinsNotEnoughArgs>("arguments_args")
        wallpaper = args?.wallpaper
        binding.coinsBalanceTV.text = args?.balance?.toString().orEmpty()
        // The dialog can be null, in which case no show or dismiss listeners are set.
        dialog?.apply {
            setOnShowListener(DialogShowListener(this@CoinsNotEnoughDialogFragment, 2))
            // Setting this listener replaces the fragment's own, so onDismiss is forwarded by hand
            // before dismissCallback runs.
            setOnDismissListener {
                this@CoinsNotEnoughDialogFragment.onDismiss(it)
                dismissCallback?.invoke()
            }
        }
        // The like button appears only when w_2.O allows "unlock_like_button" and the wallpaper is
        // not yet liked (likedState 0); a null wallpaper hides it.
        val showLikeEntry = w_2.O("unlock_like_button")
                && wallpaper?.state?.likedState == 0
        binding.ivLikeWallpaper.run {
            val state = wallpaper?.state?.likedState ?: 0
            LikeUiHelper.setLikeState(this, state)
            isVisible = showLikeEntry
        }
        // A visible like button takes the edge space, so the unlock text gets dp_10 instead of
        // dp_20.
        val marginEnd = if (showLikeEntry) {
            resources.getDimensionPixelSize(R.dimen.dp_10)
        } else {
            resources.getDimensionPixelSize(R.dimen.dp_20)
        }
        binding.unlockAllTV.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            rightMargin = marginEnd
        }
        // The second argument selects which action the shared listener performs for each view.
        binding.ivLikeWallpaper.setOnClickListener(CoinsNotEnoughClickListener(this, 0))
        binding.coinsEntryLayout.setOnClickListener(CoinsNotEnoughClickListener(this, 1))
        binding.getCoinsTV.setOnClickListener(CoinsNotEnoughClickListener(this, 4))
        binding.ivLuckyAction.setOnClickListener(CoinsNotEnoughClickListener(this, 2))
        binding.unlockAllTV.setOnClickListener(CoinsNotEnoughClickListener(this, 3))
        binding.outsideView.setOnClickListener(CoinsNotEnoughClickListener(this, 5))

        viewModel.rate.observe(viewLifecycleOwner, OneTimeObserver<Int> {
            LikeUiHelper.setLikeState(binding.ivLikeWallpaper, it)
        })
        // Closes the dialog once the balance covers the wallpaper's price
        viewModel.nav.observe(viewLifecycleOwner) {
            // nav carries the balance and state the wallpaper; for example, a balance of 120
            // against a coinCount of 100 triggers the close, while 80 does nothing, and a null
            // wallpaper is ignored.
            val wallpaper = viewModel.state.value ?: return@observe
            val balance = viewModel.nav.value ?: 0
            if (balance >= wallpaper.lock.coinCount) {
                closeEventName = "coins_not_coin_change"
                w_2.r(this)
            }
        }
        // The show event is still logged with an empty bundle when no extra bundle was passed.
        val extra = args?.extraBundle ?: Bundle.EMPTY
        AnalyticsReporter.logEvent(extra, "coin_not_enough_dialog", "show")
    }

    companion object
}
