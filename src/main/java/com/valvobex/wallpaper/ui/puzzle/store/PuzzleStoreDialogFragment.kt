/*
 * Runs the puzzle store dialog, where the player gets hint and life items either through a reward
 * request or by spending coins. Arguments supply the store contents and the starting hint and life
 * counts, and a ViewPager2 with tabs pages between the store lists. Row clicks come back through
 * the adapter's onItemClick. A coin purchase checks the balance from the fragment-scoped
 * PuzzleStoreViewModel, animates the coin counter down, then animates the hint or life counter up
 * and publishes the item and the coin cost to the activity-scoped PuzzleViewModel. A reward item
 * marks its row loading and sends a result bundle; the outcome returns through rewardState, which
 * clears the loading rows and, on success, runs the same counter animation.
 */
package com.valvobex.wallpaper.ui.puzzle.store

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import databinding.DialogPuzzleStoreBinding
import com.android.billingclient.api.w_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.google.android.material.tabs.TabLayoutMediator
import com.valvobex.ad.loader.MultiActionListener
import com.valvobex.wallpaper.data.model.puzzle.PuzzleStore
import com.valvobex.wallpaper.data.model.puzzle.StoreItem
import com.valvobex.wallpaper.data.model.puzzle.emptyPuzzleStore
import com.valvobex.wallpaper.ui.base.BaseDialogFragment
import com.valvobex.wallpaper.ui.coins.CoinsViewLayout
import com.valvobex.wallpaper.ui.coins.lucky.LuckyDialogCancelListener
import com.valvobex.wallpaper.ui.dialog.DialogViewModel
import com.valvobex.wallpaper.ui.puzzle.PuzzleActivity
import com.valvobex.wallpaper.ui.puzzle.PuzzleViewModel
import com.valvobex.wallpaper.ui.views.ActionTextLayout
import androidx.core.content.ContextCompat
import app.activity.OneShotEvent
import app.activity.OneTimeObserver
import app.internal.n
import app.internal.o_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PuzzleStoreDialogFragment : BaseDialogFragment() {

    /**
     * Fragment-scoped, and its coinsBalance is used both for the coin display and for the
     * affordability check on purchases.
     */
    private val puzzleViewModel by viewModels<PuzzleStoreViewModel> { com.bumptech.glide.g_2.A(this) }
    private val dialogViewModel by activityViewModels<DialogViewModel>()
    /**
     * Activity-scoped, so the bought items, the coin cost and the reward results it carries are
     * shared with the hosting activity.
     */
    private val puzzleStoreViewModel by activityViewModels<PuzzleViewModel>()

    var binding: DialogPuzzleStoreBinding by w_2.j(this)

    private val pagerAdapter = PuzzleStorePagerAdapter()

    /**
     * Stays null without a "puzzle_store" argument; the pager then falls back to an empty store,
     * and every item click ends in the error hint.
     */
    private var puzzleStore: PuzzleStore? = null
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // The selected page's tab is highlighted and every other tab restored.
        override fun onPageSelected(position: Int) {
            for (i in 0 until binding.tabLayout.tabCount) {
                val tabView = binding.tabLayout.getTabAt(i)?.customView as? LinearLayout ?: continue
                val tabText = tabView.findViewById<AppCompatTextView>(R.id.tv_tab_text) ?: continue
                updateTabStyle(tabView, tabText, i == position)
            }
        }
    }
    /**
     * The hint and life totals shown on the action views start from the arguments and advance only
     * when a gain animation finishes, so the next purchase counts up from the new total.
     */
    private var hintCount = 0
    private var liveCount = 0
    var sourceName = ""

    companion object {
        private val emptyArgs = Bundle()

        var readyCallback: (() -> Unit)? = null
        var pendingCallback: ((Any?) -> Any?)? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // A window feature has to be requested before content is added, which is why this runs
        // here rather than after the view exists.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = DialogPuzzleStoreBinding.bind(inflater.inflate(R.layout.dialog_puzzle_store, container, false))
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // Neither back press nor an outside touch closes the dialog, so the close button
            // listener is the way out.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnCancelListener(LuckyDialogCancelListener(4))
            window?.attributes?.run {
                windowAnimations = R.style.BottomSlideAnimeStyle
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            sourceName = it.getString("source", "")
            puzzleStore = it.getParcelable("puzzle_store")
            hintCount = it.getInt("store_hint", 0)
            liveCount = it.getInt("store_live", 0)
        }
        val initStoreInfo = puzzleStore ?: emptyPuzzleStore()

        pagerAdapter.store = initStoreInfo
        binding.viewPager.adapter = pagerAdapter

        // The two true flags turn on automatic refresh and smooth scrolling, and the last argument
        // configures each tab.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, true, true, MultiActionListener(this, 8)).attach()

        // Tab highlighting happens only through this callback, which restyles the custom tab views
        // on each page change.
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)

        binding.actionHint.setText("x $hintCount")
        binding.actionLife.setText("x $liveCount")

        // A storeType of 2 selects the life list and any other value selects the hint list.
        // getOrNull means a missing list or an out-of-range index does nothing here and falls
        // through to the error hint.
        pagerAdapter.onItemClick = { storeType, index ->
            var handled = false
            puzzleStore?.let { storeInfo ->
                val itemInfo = if (storeType == 2) storeInfo.life else storeInfo.hint
                itemInfo?.getOrNull(index)?.let { item ->
                    if (item.type == 1) {
                        updateLoadingState(storeType, index)
                        o_2.v(Bundle().apply {
                            putString("result_store_code", "reward_item")
                            putInt("result_store_type", storeType)
                            putInt("store_item_position", index)
                            putInt("store_item_amount", item.amount)
                        }, "request_store_code", this)
                    } else {
                        lifecycleScope.launch {
                            val coinBalance = puzzleViewModel.coinsBalance.value
                            // A balance that has not arrived yet counts as 0, so any item with a
                            // positive price is refused.
                            val coinsValue = coinBalance ?: 0
                            // With 30 coins a 50-coin item only clears the loading rows and spends
                            // nothing; with 80 coins it goes on to a target of 30.
                            if (item.price > coinsValue) {
                                clearLoadingState(storeType)
                                return@launch
                            }
                            updateLoadingState(storeType, index)
                            // Keeps the row in its loading state for a second before the coin
                            // count starts to fall.
                            delay(1000L)
                            val targetValue = coinsValue - item.price
                            val amount = item.amount
                            CoinsViewLayout.startValueAnime(binding.coinLayout, lifecycleScope, coinsValue, targetValue) {
                                // The animation may finish after the fragment is detached, and the
                                // binding and view models must not be touched then.
                                if (!isAdded) return@startValueAnime
                                playActionLayoutAnimation(storeType, item.type, amount, item.price)
                                // Wrapped as a one-shot event so observers handle each cost only
                                // once.
                                puzzleStoreViewModel.coinCost.value = OneShotEvent(item.price)
                            }
                        }
                    }
                    // Set as soon as the item exists, so a purchase refused for lack of coins
                    // shows no error hint.
                    handled = true
                }
            }
            if(!handled) {
                w_2.p0(this, R.string.puzzle_live_ad_error_hint)
            }
        }

        // Set up close button click listener
        binding.ivClose.setOnClickListener(PuzzleStoreClickListener(this, 0))

        // Set up coin layout click listener
        binding.coinLayout.setOnClickListener(PuzzleStoreClickListener(this, 1))

        // Set up ad bottom view touch listener
        // Touches on the bottom area go on to the puzzle screen's native ad behind the dialog.
        binding.adBottomView.setOnTouchListener { _, event ->
            (activity as? PuzzleActivity)?.dialogBottomAdListener?.invoke(event)
            true
        }

        // Set up dismiss event observer
        dialogViewModel.dismissEvent.observe(viewLifecycleOwner, OneTimeObserver { dismiss ->
            if (dismiss) {
                n.H(binding.adBottomView)
            } else {
                n.r(binding.adBottomView)
            }
        })

        puzzleViewModel.coinsBalance.observe(viewLifecycleOwner) { coins ->
            binding.coinLayout.setBalanceNumber(coins)
            pagerAdapter.currentUserCoin = coins
            pagerAdapter.holders.forEach {
                // Every holder's contentView is assumed to be a StoreListView; any other view
                // makes this cast throw.
                val storeListView = it.binding.contentView as StoreListView
                storeListView.setCurrentUserCoin(pagerAdapter.currentUserCoin)
            }
        }
        // Loading is cleared whatever the outcome, and only a successful reward runs the gain
        // animation, as item type 1 with a price of 0.
        puzzleStoreViewModel.rewardState.observe(viewLifecycleOwner, OneTimeObserver {
            clearLoadingState(it.storeType)
            if (!it.reward) {
                return@OneTimeObserver
            }
            if (!isAdded) {
                return@OneTimeObserver
            }
            playActionLayoutAnimation(it.storeType, 1, it.amount)
        })
        // Runs last, after every listener and observer is in place.
        readyCallback?.invoke()
    }

    /**
     * Turns off the loading flag on every row of the life or hint list and redraws the whole list;
     * it does nothing when findStoreList returns null.
     */
    private fun clearLoadingState(storeType: Int) {
        pagerAdapter.findStoreList(storeType)?.apply {
            items.forEach {
                it.loading = false
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Counts the matching total up by amount and plays a wobble, then publishes the item and
     * stores the new total. For example, hintCount 3 and amount 5 animate from "x 3" to "x 8",
     * after which hintItem is set and hintCount becomes 8.
     */
    private fun playActionLayoutAnimation(storeType: Int, itemType: Int, amount: Int, price: Int = 0) {
        val actionLayout: ActionTextLayout
        val value: Int
        if (storeType == 2) {
            actionLayout = binding.actionLife
            value = liveCount
        } else {
            actionLayout = binding.actionHint
            value = hintCount
        }
        val end = value + amount
        ActionTextLayout.startValueAnime(lifecycleScope, value, end, {
            actionLayout.setText("x $it")
        }, {
            // The rotation swings through -15, 15, -5, 5 and 0 degrees over 300 ms, and
            // repeatCount 1 plays it twice.
            ObjectAnimator.ofFloat(actionLayout.getActionView(), "rotation", -15f, 15f, -5f, 5f, 0f).apply {
                duration = 300L
                repeatCount = 1
            }.start()
            clearLoadingState(storeType)

            if (storeType == 2) {
                puzzleStoreViewModel.lifeItem.setValue(StoreItem().apply {
                    type = itemType
                    this.amount = amount
                    this.price = price
                    loading = false
                })
                // The total is stored only in the end callback, so an animation still running
                // leaves the old value in place.
                liveCount = end
            } else {
                puzzleStoreViewModel.hintItem.setValue(StoreItem().apply {
                    type = itemType
                    this.amount = amount
                    this.price = price
                    loading = false
                })
                hintCount = end
            }
        })
    }

    // Highlights a tab when selected and restores the normal look otherwise
    fun updateTabStyle(layout: LinearLayout, textView: AppCompatTextView, selected: Boolean) {
        // requireContext means this may only run while the fragment is attached.
        if (selected) {
            layout.setBackgroundResource(R.drawable.bg_shape_corners_10_solid_d1beed)
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.puzzle_store_tab_text_select_color))
        } else {
            layout.background = null
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.puzzle_store_tab_text_normal_color))
        }
    }

    /**
     * Exactly the row at index is marked loading and every other row is cleared; null entries are
     * skipped by the safe call.
     */
    private fun updateLoadingState(storeType: Int, index: Int) {
        pagerAdapter.findStoreList(storeType)?.apply {
            for ((i, item) in items.withIndex()) {
                item?.loading = i == index
            }
            adapter.notifyDataSetChanged()
        }
    }

}
