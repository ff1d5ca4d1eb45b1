/*
 * Shows a full-screen new-user reward dialog that can only be closed by claiming: it reads the
 * reward count and source from its arguments, hands them to NewUserRewardViewModel and binds the
 * layout to that view model. When the view model signals a claim through claimState, the dialog
 * reveals the coin entry, counts its number up to the new balance and posts the claimed count as a
 * fragment result for the screen that opened it.
 */
package com.valvobex.wallpaper.ui.coins

import android.animation.ValueAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import databinding.NewUserRewardDialogFragmentBinding
import app.activity.OneTimeObserver
import statusbar.StatusBarHeights

class NewUserRewardDialogFragment : DialogFragment() {

    companion object {
        private const val RESULT_REQUEST_KEY = "new_user_reward_claimed"
        private const val REWARD_COUNT_KEY = "value_claimed"
    }

    private val viewModel: NewUserRewardViewModel by viewModels { com.bumptech.glide.g_2.A(this) }

    var binding: NewUserRewardDialogFragmentBinding by com.android.billingclient.api.w_2.j(this)

    private var rewardCount = 0
    private var source = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A frameless style on a transparent full-screen theme lets the layout draw its own
        // backdrop.
        setStyle(STYLE_NO_FRAME, R.style.TransparentFullscreenDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            // Returning true for the back key consumes it, so together with the two calls above
            // the dialog can't be dismissed without claiming; other keys still pass through.
            setOnKeyListener { _, keyCode, _ -> keyCode == android.view.KeyEvent.KEYCODE_BACK }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {

        binding = NewUserRewardDialogFragmentBinding.inflate(
            inflater, container, false
        ).apply {
            viewModel = this@NewUserRewardDialogFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }

        // claim() does nothing while claimFlag is true, so a view model without a flag yet starts
        // out able to claim.
        if (viewModel.claimFlag.value == null) viewModel.claimFlag.value = false

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so coming back to the dialog reports another show.
        AnalyticsReporter.logEvent(
            bundleOf("source" to source),
            "new_reward_dialog",
            "show"
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.let { StatusBarHeights.setStatusBarColor(it, 0) }
        // Keep the coin entry below the status bar.
        (binding.fakeCoinsEntryLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = StatusBarHeights.getStatusBarHeight()
            binding.fakeCoinsEntryLayout.layoutParams = this
        }

        // Read once when the view is created, before any claim; a null balance shows 0.
        binding.titleView.text = (viewModel.balance.value ?: 0).toString()
        // Missing arguments give a reward of 0 and an empty source.
        rewardCount = arguments?.getInt("int_data", 0) ?: 0
        source = arguments?.getString("source", "") ?: ""

        binding.contentView.text = getString(R.string.special_reward_count, rewardCount)
        viewModel.rewardCount.value = rewardCount
        viewModel.source = source
        // claimState only gets a value in claim, so this block runs after the user claims, not
        // when the dialog opens.
        viewModel.claimState.observe(
            viewLifecycleOwner,
            OneTimeObserver {
                binding.fakeCoinsEntryLayout.visibility = View.VISIBLE
                // The balance already contains the reward, so count up from the balance before it.
                val endValue = viewModel.balance.value ?: 0
                // Example: a balance of 150 after claiming 50 animates from 100 to 150.
                val startValue = endValue - rewardCount
                ValueAnimator.ofInt(startValue, endValue).apply {
                    addUpdateListener(CoinsAnimatorUpdateListener(this@NewUserRewardDialogFragment, 3))
                    addListener(CoinsAnimatorListener(this@NewUserRewardDialogFragment, 1))
                    start()
                }
                // The result carries the claimed count under value_claimed, for a listener
                // registered on new_user_reward_claimed.
                setFragmentResult(RESULT_REQUEST_KEY, bundleOf(REWARD_COUNT_KEY to rewardCount))
            }
        )
    }
}
