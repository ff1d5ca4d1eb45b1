/*
 * Shows the reward dialog after a puzzle is completed, filling the image, grade, reward and coin
 * balance from PuzzleCompleteArgs passed in the fragment arguments. The timer and reward LiveData
 * come from the activity-scoped PuzzleViewModel and drive the action button and the balance
 * animation. The action button works in two steps, chosen by whether tvContinue is showing: the
 * first click animates the reward into the balance and then reveals continue, and later clicks
 * post a fragment result. Analytics events are logged when the dialog is shown and on each click.
 */
package com.valvobex.wallpaper.ui.puzzle.complete

import analytics.FirebaseLogHelper
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.util.DisplayUtils
import com.valvobex.util.LifecycleAnimator
import com.valvobex.wallpaper.data.model.args.PuzzleCompleteArgs
import com.valvobex.wallpaper.databinding.DialogPuzzleCompleteBinding
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.misc.util.FragmentAutoClearedValue
import com.valvobex.wallpaper.ui.base.BaseDialogFragment
import com.valvobex.wallpaper.ui.coins.CoinsViewLayout
import com.valvobex.wallpaper.ui.coins.lucky.LuckyDialogCancelListener
import com.valvobex.wallpaper.ui.puzzle.PuzzleViewModel

class PuzzleCompleteDialogFragment: BaseDialogFragment() {
    /**
     * Set in onViewCreated and read again by the click handler; when null, the handler animates
     * with 0 coins and logs no event.
     */
    var puzzleArgs: PuzzleCompleteArgs? = null
    private val viewModel by activityViewModels<PuzzleViewModel>()
    private var binding: DialogPuzzleCompleteBinding by com.android.billingclient.api.w_2.j(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogPuzzleCompleteBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With cancelling turned off, the tvContinue click, which calls dismiss(), is how this
        // code closes the dialog.
        dialog?.let {
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
            it.setOnCancelListener(LuckyDialogCancelListener(3))
        }

        // If no args are stored under this key, the views below stay unfilled and no pulse
        // animation is set up.
        val args = arguments?.getParcelable<PuzzleCompleteArgs>("arguments_args")
        puzzleArgs = args
        if (args != null) {
            binding.coinLayout.setBalanceText(args.totalCoin.toString())

            binding.cardUnlock.ratio =
                DisplayUtils.getScreenAspectRatio(requireContext())

            // skipMemoryCache(true) keeps Glide from storing this decoded image in its memory
            // cache.
            Glide.with(requireActivity()).load(puzzleArgs?.imgUri).skipMemoryCache(true)
                .into(binding.ivUnlockImage)

            binding.tvGrade.text = args.grade.toString()
            binding.tvCoin.text = getString(R.string.value, args.rewardCoin)

            // Endless pulse on the action button, tied to the lifecycle
            val animatorSet = AnimatorSet()
            val ad = binding.actionAdView
            // Each axis scales 1 to 0.9 and back to 1 over 1300 ms, and a repeatCount of -1
            // repeats it without end.
            val animator1 = ObjectAnimator.ofFloat(ad, "scaleX", 1f, 0.9f, 1f)
            val animator2 = ObjectAnimator.ofFloat(ad, "scaleY", 1f, 0.9f, 1f)
            animator1.repeatCount = -1
            animator2.repeatCount = -1
            animatorSet.playTogether(animator1, animator2)
            animatorSet.duration = 1300
            animatorSet.interpolator = LinearInterpolator()
            lifecycle.addObserver(LifecycleAnimator(animatorSet))
        }

        // Each timer emission resets the button to the get-more text and state 0, then animates
        // coinLayout with the pair's two values.
        viewModel.timer.observe(this) { pair ->
            binding.actionAdView.buttonText = getString(R.string.puzzle_complete_get_more)
            binding.actionAdView.updateState(0)
            CoinsViewLayout.startAnimeBalance(
                binding.coinLayout,
                lifecycleScope,
                pair.first,
                pair.second
            )
        }

        // The emitted reward value is passed unchanged to updateState.
        viewModel.reward.observe(this) {
            binding.actionAdView.updateState(it)
        }

        binding.coinLayout.coinLayoutClick = {}
        binding.tvContinue.setOnClickListener { dismiss() }
        binding.actionAdView.onButtonClickListener = {
            val event: String
            if (binding.tvContinue.isShown) {
                binding.actionAdView.updateState(2)
                val result = Bundle()
                result.putString("puzzle_result_code", "get_rewards")
                // Fragment-result listeners registered for "puzzle_request_code" receive
                // "get_rewards" under "puzzle_result_code".
                setFragmentResult("puzzle_request_code", result)
                event = "get_more_click"
            } else {
                val total = puzzleArgs?.totalCoin ?: 0
                val reward = puzzleArgs?.rewardCoin ?: 0
                // For example, with totalCoin 120 and rewardCoin 30, launchAnime receives 120, 30
                // and 200L, and the block below runs when the animation finishes.
                binding.coinLayout.launchAnime(
                    lifecycleScope,
                    total,
                    reward,
                    200L) {
                    // Once the reward is collected, offer "continue" and switch to "get more"
                    binding.tvContinue.visibility = View.VISIBLE
                    binding.actionAdView.buttonText = getString(R.string.puzzle_complete_get_more)
                    binding.actionAdView.updateState(0)
                    binding.actionAdView.clearAnimation()
                }
                event = "get_rewards_click"
            }
            puzzleArgs?.let { AnalyticsReporter.logEvent(it.bundle, "puzzle_reward", event) }
        }
        // The show event is sent to both AnalyticsReporter and FirebaseLogHelper each time the
        // view is created.
        puzzleArgs?.let {
            AnalyticsReporter.logEvent(it.bundle, "puzzle_reward", "show")
            FirebaseLogHelper.log_puzzle_reward(it.bundle, "puzzle_reward", "show")
        }
    }
}
