/*
 * Shows a continuous check-in dialog with a task grid, the coin balance and a spinning background,
 * driven by CoinsViewModel. Each resume refreshes the view model, requests a reward dialog when
 * the last check-in was not today, restarts the rotation and logs a show event. Pause cancels the
 * rotation. View model events show ads, pop the back stack, or, when coins are awarded for a task
 * position, fly five coin images from that task's icon to the balance icon. Once the last coin
 * lands, the balance counts up from its value before the reward.
 */
package com.valvobex.wallpaper.ui.coins

import app.coins.BaseTaskViewHolder
import app.coins.TaskAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.android.billingclient.api.w_2
import com.bumptech.glide.e_2
import com.bumptech.glide.g_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.view.move
import com.valvobex.wallpaper.misc.ad.ContinuousCoinsRewardAd
import com.valvobex.wallpaper.misc.ad.SubscriptionAwareAd
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import app.binding.ContinuousCheckInFragmentBinding
import app.activity.OneShotEvent
import app.activity.OneTimeObserver
import app.internal.n
import statusbar.StatusBarHeights

class ContinuousCheckInDialogFragment : DialogFragment() {

    private val viewModel: CoinsViewModel by viewModels { g_2.A(this) }
    private var viewBinding: ContinuousCheckInFragmentBinding by w_2.j(this)
    val binding get() = viewBinding

    /**
     * Holds the running background rotation so onPause can cancel it. It is null between pause and
     * the next resume, which keeps at most one rotation alive.
     */
    private var animator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.ContinuousCheckInDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Giving the binding the view model and viewLifecycleOwner lets layout expressions observe
        // LiveData only while the view exists.
        viewBinding = ContinuousCheckInFragmentBinding.inflate(
            inflater, container, false
        ).apply {
            viewModel = this@ContinuousCheckInDialogFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onPause() {
        animator?.cancel()
        animator = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshContinuousCheckInStatus()
        // A null time becomes 0L, the epoch, which is never today, so the reward request is raised
        // in that case too.
        if (!DateUtils.isToday(viewModel.lastCheckInTime.value ?: 0L)) {
            viewModel.rewardDialogRequest.value = OneShotEvent(Unit)
        }
        viewModel.refreshRewardEnabled()
        refreshBgAnimator()
        // A null balance is logged as 0.
        AnalyticsReporter.logEvent(
            w_2.s(viewModel.coinsBalance.value ?: 0),
            "continuous_dialog",
            "show"
        )
    }

    private fun refreshBgAnimator() {
        // Rotates from 0 to 360 degrees over 10000 ms, linearly and forever, which is 36 degrees
        // per second.
        ObjectAnimator.ofFloat(binding.bg, "rotation", 0f, 360f).run {
            animator = this
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            duration = 10000L
            start()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.run {
            // Colour 0 is fully transparent in Android ARGB ints.
            StatusBarHeights.setStatusBarColor(this, 0)
        }
        binding.run {
            // The top margin equals the status bar height, so content sits below the status bar
            // the frameless dialog draws under.
            val params = topMargin.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = StatusBarHeights.getStatusBarHeight()
            topMargin.layoutParams = params
            // Set once from the current balance, or 0 when null. Later the count-up animation
            // overwrites it.
            totalCoins.text =
                (this@ContinuousCheckInDialogFragment.viewModel.coinsBalance.value ?: 0).toString()

            continuousCheckTasksRV.run {
                adapter = TaskAdapter(0)
                val gridLayoutManager = layoutManager
                // The spans are only customised when the layout manager is a GridLayoutManager;
                // any other manager keeps its default sizing.
                if (gridLayoutManager is GridLayoutManager) {
                    // The seventh day (position 6, the large row) takes the whole width.
                    gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int) = if (position == 6) gridLayoutManager.spanCount else 1
                    }
                }
            }
        }

        // Loads the rewarded ad the claim shows (a placement's show() loads it).
        viewModel.rewardDialog.observe(viewLifecycleOwner, OneTimeObserver {
            ContinuousCoinsRewardAd.INSTANCE.show(requireActivity())
        })
        viewModel.checkInMessage.observe(viewLifecycleOwner, OneTimeObserver {
            e_2.g(this).popBackStack()
        })
        viewModel.needAdEvent.observe(viewLifecycleOwner, OneTimeObserver {
            SubscriptionAwareAd.showInterstitial(ContinuousCoinsRewardAd.INSTANCE, requireActivity())
        })
        // If the holder at that position is not bound, for example because it has scrolled off, or
        // is not a BaseTaskViewHolder, neither the flight nor the count-up runs.
        viewModel.coinsAwarded.observe(viewLifecycleOwner, OneTimeObserver { position: Int ->
            val checkInBtn =
                (binding.continuousCheckTasksRV.findViewHolderForAdapterPosition(position) as? BaseTaskViewHolder)?.statusIcon
                    ?: return@OneTimeObserver
            // Screen centre of the icon: a 60x60 icon at (100, 400) gives (130, 430).
            val start = IntArray(2).apply {
                checkInBtn.getLocationOnScreen(this)
                this[0] += checkInBtn.width / 2
                this[1] += checkInBtn.height / 2
            }
            val end = IntArray(2).apply {
                binding.coinIV.getLocationOnScreen(this)
                this[0] += binding.coinIV.width / 2
                this[1] += binding.coinIV.height / 2
            }
            // Fly the coin images from the task's icon to the balance icon
            val big = (-checkInBtn.width)
            // With an icon width of 60, the five images get offsets -60, -30, none, 30 and 60.
            // Only the fifth's completion callback starts the count-up.
            move(binding.animIV, start, end, big, big)
            val small = big / 2
            move(binding.anim2IV, start, end, small, small)
            move(binding.anim3IV, start, end)
            move(binding.anim4IV, start, end, -small, -small)
            move(binding.anim5IV, start, end, checkInBtn.width, checkInBtn.width) {
                startCheckedInAnimator()
            }
        })
    }

    private fun startCheckedInAnimator() {
        // The flight can end after the fragment is detached, so the count-up is skipped then.
        if (!isAdded) {
            return
        }
        n.s(binding.anim5IV)
        val totalCoins = viewModel.coinsBalance.value ?: 0
        val reward = viewModel.rewardedIntegral.value ?: 0
        // Count the balance up from its value before the reward
        val animator = ValueAnimator.ofInt(totalCoins - reward, totalCoins)
        animator.addUpdateListener {
            // Updates can keep arriving after detachment, so they stop touching the binding then.
            if (!isAdded) {
                return@addUpdateListener
            }
            binding.totalCoins.text = it.animatedValue.toString()
        }
        animator.addListener(CoinsAnimatorListener(this, 0))
        animator.start()
    }
}
