/*
 * Shows a subscription offer screen. Its views are bound by hand in inflateBinding. The options
 * list, result-page visibility and purchase messages come from SubscriptionViewModel through
 * LiveData observers, and two click listeners serve the close and continue buttons. onCreate
 * stores the launch source in the view model's params and reports a show event, and onDestroy
 * reports close. The subs observer fills the adapter that initViews creates, so that adapter has
 * to exist before the first list arrives.
 */
package com.valvobex.wallpaper.ui.subscribe

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.g_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.util.LifecycleAnimator
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.ui.base.BaseActivity
import com.valvobex.wallpaper.ui.puzzle.store.FunctionObserver
import app.binding.SubscribeActivityBinding
import event.EventObserver
import app.internal.n
import statusbar.StatusBarHeights

class SubscribeActivity : BaseActivity<SubscribeActivityBinding>() {
    /**
     * Created lazily on first access through the factory given to viewModels, so the same instance
     * survives configuration changes.
     */
    val viewModel: SubscriptionViewModel by viewModels { g_2.B(this) }
    /**
     * Set in onCreate and read by the result observer and by both analytics reports, so it must be
     * assigned before any of them runs.
     */
    lateinit var source: String
    lateinit var adapter: SubscribeAdapter
    /**
     * Limits the automatic scroll in onWindowFocusChanged to the first focus gain, so later focus
     * changes keep the user's own scroll position.
     */
    private var hasScrolled = false

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun initData() {
        viewModel.subs.observe(this, FunctionObserver(5) {
            // Replaces the whole list rather than merging it, and the full notifyDataSetChanged
            // redraw matches that because no per-item changes are tracked.
            adapter.subscriptions.clear()
            @Suppress("UNCHECKED_CAST")
            adapter.subscriptions.addAll(it as List<Subs>)
            adapter.notifyDataSetChanged()
        })
        viewModel.resultVisible.observe(this, FunctionObserver(5) {
            it as Boolean
            // The result group and the list-plus-call-to-action flip together: true shows only the
            // result, and false shows only the list and buttons.
            binding.resultGroup.visibility = if (it) View.VISIBLE else View.GONE
            binding.subsRV.visibility = if (it) View.GONE else View.VISIBLE
            binding.ctaGroup.visibility = if (it) View.GONE else View.VISIBLE
            if (it) {
                // When opened from the theme flow, the screen reports RESULT_OK to its caller and
                // closes instead of staying on the result page. Every other source keeps the
                // result visible.
                if (source == "theme") {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        })
        viewModel.purchaseStatus.observe(this, EventObserver {
            // The value is the string resource ID that the view model posts for a purchase
            // message.
            n.I(this, it)
        })
        // One listener class serves both buttons, and the integer passed with the activity tells
        // them apart.
        binding.closeIV.setOnClickListener(SubscribeClickListener(this, 0))
        binding.continueLayout.setOnClickListener(SubscribeClickListener(this, 1))
        // Registers the view model's billing repository as an observer of this activity's
        // lifecycle, so it receives this screen's lifecycle events.
        lifecycle.addObserver(viewModel.billingRepository)
        run {
            // Pulses the continue button. scaleX and scaleY each run 1 to 0.9 to 1 over 1300 ms at
            // a constant rate, and the set's duration overrides each child's.
            val animatorSet = AnimatorSet()
            val continueLayoutAnimator =
                ObjectAnimator.ofFloat(binding.continueLayout, "scaleX", 1f, 0.9f, 1f)
            val continueLayoutAnimator2 =
                ObjectAnimator.ofFloat(binding.continueLayout, "scaleY", 1f, 0.9f, 1f).apply {
                    repeatCount = ObjectAnimator.INFINITE
                }
            // Repeating has to be set on each child, because an AnimatorSet has no repeat count of
            // its own.
            continueLayoutAnimator.repeatCount = ObjectAnimator.INFINITE
            animatorSet.playTogether(continueLayoutAnimator, continueLayoutAnimator2)
            animatorSet.duration = 1300
            animatorSet.interpolator = LinearInterpolator()
            // The set is never started here directly; it is handed to a LifecycleAnimator that
            // observes this lifecycle.
            lifecycle.addObserver(LifecycleAnimator(animatorSet))
        }
    }

    override fun initViews() {
        adapter = SubscribeAdapter(viewModel)
        binding.subsRV.adapter = adapter
        // Without an item animator, the full-list refreshes from the subs observer redraw without
        // change animations.
        binding.subsRV.itemAnimator = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHeights.setup(this, 0)
        // A missing intent or extra becomes "unknown", so the comparisons and reports always have
        // a value.
        source = intent?.getStringExtra("source") ?: "unknown"
        // Adds the source to the view model's params bundle, which already holds type app_full.
        viewModel.params.putString("source", source)
        AnalyticsReporter.report(bundleOf("source" to source), "subs_page", "show")
    }

    override fun onDestroy() {
        super.onDestroy()
        AnalyticsReporter.report(bundleOf("source" to source), "subs_page", "close")
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && !hasScrolled) {
            hasScrolled = true
            // Sizes are only known after layout, so this waits for focus instead of running in
            // onCreate.
            val scrollHeight = binding.scrollView.height
            val recyclerViewHeight = binding.subsRV.top
            val totalHeight = recyclerViewHeight + binding.subsRV.bottom
            // Brings the list's vertical midpoint to the bottom edge of the viewport. For example,
            // top 600 and bottom 1400 give a midpoint of 1000, and with a viewport of 800 the
            // scroll is 200.
            val y = totalHeight / 2 - scrollHeight
            // A zero or negative result means the midpoint is already within the visible height,
            // so no scroll happens.
            if (y > 0) {
                binding.scrollView.scrollTo(0, y)
            }
        }
    }

    // Binds the layout's views, failing with the ID of the first one that is missing.
    override fun inflateBinding(): SubscribeActivityBinding {
        val rootView = layoutInflater.inflate(R.layout.subscribe_activity, null, false)
        // Each step records its ID before the lookup. When a lookup yields null and return@run
        // leaves the block, id therefore names exactly that view.
        var id = R.id.closeIV
        run {
            val closeIV = g_2.q(R.id.closeIV, rootView) as ImageView? ?: return@run
            id = R.id.continueLayout
            val continueLayout = g_2.q(R.id.continueLayout, rootView) as FrameLayout? ?: return@run
            id = R.id.ctaGroup
            val ctaGroup = g_2.q(R.id.ctaGroup, rootView) as Group? ?: return@run
            id = R.id.ctaLayout
            val ctaLayout = g_2.q<View>(R.id.ctaLayout, rootView) ?: return@run
            id = R.id.ctaSpace
            // Views whose result is not kept are still required to exist, even though the binding
            // does not hold them.
            g_2.q(R.id.ctaSpace, rootView) as Space? ?: return@run
            id = R.id.descTV
            g_2.q(R.id.descTV, rootView) as TextView? ?: return@run
            id = R.id.hint1TV
            g_2.q(R.id.hint1TV, rootView) as TextView? ?: return@run
            id = R.id.hint2TV
            g_2.q(R.id.hint2TV, rootView) as TextView? ?: return@run
            id = R.id.logoIV
            g_2.q(R.id.logoIV, rootView) as ImageView? ?: return@run
            id = R.id.resultBodyTV
            g_2.q(R.id.resultBodyTV, rootView) as TextView? ?: return@run
            id = R.id.resultGroup
            val resultGroup = g_2.q(R.id.resultGroup, rootView) as Group? ?: return@run
            id = R.id.resultTitleTV
            g_2.q(R.id.resultTitleTV, rootView) as TextView? ?: return@run
            id = R.id.rightsIV1
            g_2.q(R.id.rightsIV1, rootView) as ImageView? ?: return@run
            id = R.id.rightsIV2
            g_2.q(R.id.rightsIV2, rootView) as ImageView? ?: return@run
            id = R.id.rightsIV3
            g_2.q(R.id.rightsIV3, rootView) as ImageView? ?: return@run
            id = R.id.rightsIV4
            g_2.q(R.id.rightsIV4, rootView) as ImageView? ?: return@run
            id = R.id.rightsIV5
            g_2.q(R.id.rightsIV5, rootView) as ImageView? ?: return@run
            id = R.id.rightsIV6
            g_2.q(R.id.rightsIV6, rootView) as ImageView? ?: return@run
            id = R.id.rightsIV7
            g_2.q(R.id.rightsIV7, rootView) as ImageView? ?: return@run
            id = R.id.scrollView
            val scrollView = g_2.q(R.id.scrollView, rootView) as NestedScrollView? ?: return@run
            id = R.id.shadowView
            val shadowView = g_2.q<View>(R.id.shadowView, rootView) ?: return@run
            id = R.id.subsRV
            val subsRV = g_2.q(R.id.subsRV, rootView) as RecyclerView? ?: return@run
            // Reached only when every lookup succeeded, and it assumes the root view is a
            // ConstraintLayout.
            return SubscribeActivityBinding(
                rootView as ConstraintLayout, closeIV, continueLayout, ctaGroup, ctaLayout,
                resultGroup, scrollView, shadowView, subsRV
            )
        }
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
