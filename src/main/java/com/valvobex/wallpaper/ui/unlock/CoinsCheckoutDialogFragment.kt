/*
 * A bottom sheet that confirms a coin unlock. It reads CoinsCheckoutArgs from its arguments, shows
 * the price and balance, wires five views to CoinsCheckoutClickListener, and fills a native ad
 * slot on resume. The click listener changes resultCode or posts okClickRunnable. onDestroyView
 * passes a bundle with the final resultCode under the "coin_check_requestCode" key to o_2.v, so
 * the last code set wins: 0 if the sheet closes untouched, -1 after OK, and 1 after the coins
 * entry.
 */
package com.valvobex.wallpaper.ui.unlock

import ads.AdRegistry
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.android.billingclient.api.w_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.args.CoinsCheckoutArgs
import com.valvobex.wallpaper.databinding.CoinsUnlockCheckoutFragmentBinding
import com.valvobex.wallpaper.misc.ad.UnlockCoinCheckoutNativeSlot
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.ui.base.TransparentBottomSheetFragment
import com.valvobex.wallpaper.ui.main.BannerAdBinder
import com.valvobex.wallpaper.ui.rateus.DialogShowListener
import config.RemoteConfig as ConfigStore

class CoinsCheckoutDialogFragment : TransparentBottomSheetFragment() {
    /**
     * Starts at 0; the click listener and okClickRunnable set it to 1 or -1.
     */
    var resultCode: Int = 0
    var wallpaper: Wallpaper? = null
    var args: CoinsCheckoutArgs? = null
    var confirmCallback: (() -> Unit)? = null
    /**
     * Runs from the dialog's dismiss listener, after onDismiss.
     */
    var dismissCallback: (() -> Unit)? = null
    var binding: CoinsUnlockCheckoutFragmentBinding by w_2.j(this)
    /**
     * This is read once per fragment instance, so later config changes do not affect an open
     * sheet; only the exact string "1" enables the page.
     */
    val unlockSuccessPageEnabled = ConfigStore.getString("unlock_success_page") == "1"
    // The delayed OK step: -1 tells the host the checkout was confirmed (it then unlocks with
    // coins), and the sheet closes, sending that code from onDestroyView.
    val okClickRunnable = Runnable {
        resultCode = -1
        w_2.r(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.coins_unlock_checkout_fragment,
            container,
            false
        )
        // The click listener and onResume read binding, so it must be set here before either runs.
        binding = CoinsUnlockCheckoutFragmentBinding.bind(view)
        return binding.root
    }

    override fun onDestroyView() {
        UnlockCoinCheckoutNativeSlot.INSTANCE.clearListeners()
        // Clears the load listeners on the registry entry with this id; the ?. makes this a no-op
        // when no entry matches.
        AdRegistry.items.find { it.oid == "unlock_success_enter_i" }?.removeAdLoadListeners()
        // The result bundle is handed over before super.onDestroyView.
        app.internal.o_2.v(
            bundleOf("coin_check_resultCode" to resultCode),
            "coin_check_requestCode",
            this
        )
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        with(binding) {
            // Runs only when adLayout has no children, so coming back to the sheet does not add a
            // second ad.
            if (adLayout.childCount <= 0) {
                UnlockCoinCheckoutNativeSlot.INSTANCE.let { slot ->
                    if (slot.isLoaded) {
                        slot.attachNativeAd(adLayout, viewLifecycleOwner.lifecycle)
                    } else {
                        slot.addListener(BannerAdBinder(this@CoinsCheckoutDialogFragment, adLayout, 1))
                        slot.show(requireActivity())
                    }
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This getParcelable overload is deprecated, hence the suppression on the method; with no
        // arguments, args and wallpaper stay null.
        args = arguments?.getParcelable("arguments_args")
        wallpaper = args?.wallpaper
        dialog?.apply {
            setOnShowListener(DialogShowListener(this@CoinsCheckoutDialogFragment, 1))
            setOnDismissListener {
                // This listener takes the dialog's only dismiss-listener slot, so onDismiss is
                // forwarded by hand before dismissCallback.
                this@CoinsCheckoutDialogFragment.onDismiss(it)
                dismissCallback?.invoke()
            }
        }
        // With no args, the title shows 0 coins and the balance text is empty.
        val coins = args?.amount ?: 0
        binding.titleTV.text = getString(R.string.unlock_checkout, coins)
        val balance = args?.balance?.toString() ?: ""
        binding.coinsBalanceTV.text = balance
        binding.cancelTV.setOnClickListener(CoinsCheckoutClickListener(this, 0))
        binding.ivLuckyAction.setOnClickListener(CoinsCheckoutClickListener(this, 1))
        binding.okTV.setOnClickListener(CoinsCheckoutClickListener(this, 2))
        binding.coinsEntryLayout.setOnClickListener(CoinsCheckoutClickListener(this, 3))
        binding.outsideView.setOnClickListener(CoinsCheckoutClickListener(this, 4))
        val bundle = args?.extraBundle ?: Bundle.EMPTY
        AnalyticsReporter.logEvent(bundle, "coin_checkout_dialog", "show")
    }
}
