/*
 * Binds StoreItem rows for the puzzle store list. Each row shows a title and icon chosen by
 * storeType, and the item's price on a coin button styled by whether userCoin covers it. The row
 * also shows the coin button, a reward icon or a loading bar depending on the item's state.
 * StoreListView fills items, storeType and userCoin and then calls notifyDataSetChanged. Taps on
 * the two buttons go through PuzzleStoreItemClickListener with the row position and 0 or 1.
 */
package com.valvobex.wallpaper.ui.puzzle.store

import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.DiyVideoBinding
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.puzzle.StoreItem
import app.internal.n

class StoreAdapter : RecyclerView.Adapter<PuzzleStoreFooterViewHolder>() {

    /**
     * StoreListView sets this and adds its storeType before passing clicks on.
     */
    var onItemClick: ((position: Int) -> Unit)? = null

    var userCoin = 0
    val items: MutableList<StoreItem> = ArrayList()
    var storeType = 1

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: PuzzleStoreFooterViewHolder, position: Int) {
        val item = items[position]
        val type = storeType
        val coin = userCoin
        val binding = holder.binding
        val context = (binding.root as ConstraintLayout).context
        val title: String
        val icon: Int
        // storeType 1 uses the hint string and any other value uses the life string; item.amount
        // fills the format argument in both.
        if (type == 1) {
            title = context.getString(R.string.puzzle_store_hint_text, item.amount)
            icon = 2131231485
        } else {
            title = context.getString(R.string.puzzle_store_life_text, item.amount)
            icon = 2131231487
        }
        (binding.tvStoreTitle as AppCompatTextView).text = title
        (binding.ivStoreAction as AppCompatImageView).setImageResource(icon)
        val tvCoinAction = binding.tvCoinAction as AppCompatTextView
        tvCoinAction.text = item.price.toString()
        // The price button looks enabled only when the user has enough coins
        if (item.price <= coin) {
            // The comparison includes equality, so a price of 50 with exactly 50 coins takes this
            // branch.
            tvCoinAction.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 2131231242, 0)
            tvCoinAction.setBackgroundResource(R.drawable.bg_layer_shape_70e7c3_0cda92)
        } else {
            tvCoinAction.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 2131231245, 0)
            tvCoinAction.setBackgroundResource(R.drawable.bg_layer_shape_c5c5c5_a5a5a5)
        }
        val ivRewardAction = binding.ivRewardAction as AppCompatImageView
        val loadingBar = binding.loadingBar as ProgressBar
        // item.loading takes precedence over item.type. When not loading, item.type 1 gives n.H to
        // the reward icon, and any other value gives it to the coin button.
        if (item.loading) {
            n.r(tvCoinAction)
            n.r(ivRewardAction)
            n.H(loadingBar)
            loadingBar.isIndeterminate = true
        } else {
            if (item.type == 1) {
                n.r(tvCoinAction)
                n.H(ivRewardAction)
            } else {
                n.r(ivRewardAction)
                n.H(tvCoinAction)
            }
            n.r(loadingBar)
        }
        // Listeners are rebuilt on each bind with the position captured now; 0 marks the coin
        // button and 1 the reward icon.
        tvCoinAction.setOnClickListener(PuzzleStoreItemClickListener(this@StoreAdapter, position, 0))
        ivRewardAction.setOnClickListener(PuzzleStoreItemClickListener(this@StoreAdapter, position, 1))
    }


    /**
     * Every viewType gets the same item_puzzle_store layout, wrapped with its five child views in
     * a DiyVideoBinding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PuzzleStoreFooterViewHolder {
        val view = com.google.android.exoplayer2.a.f(parent, R.layout.item_puzzle_store, parent, false)
        // Looks up each child view by id; the last id tried is reported if one is missing
        var missingId = R.id.iv_reward_action
        val ivRewardAction = com.bumptech.glide.g_2.q(R.id.iv_reward_action, view) as AppCompatImageView?
        if (ivRewardAction != null) {
            missingId = R.id.iv_store_action
            val ivStoreAction = com.bumptech.glide.g_2.q(R.id.iv_store_action, view) as AppCompatImageView?
            if (ivStoreAction != null) {
                missingId = R.id.loading_bar
                val loadingBar = com.bumptech.glide.g_2.q(R.id.loading_bar, view) as ProgressBar?
                if (loadingBar != null) {
                    missingId = R.id.tv_coin_action
                    val tvCoinAction = com.bumptech.glide.g_2.q(R.id.tv_coin_action, view) as AppCompatTextView?
                    if (tvCoinAction != null) {
                        missingId = R.id.tv_store_title
                        val tvStoreTitle = com.bumptech.glide.g_2.q(R.id.tv_store_title, view) as AppCompatTextView?
                        if (tvStoreTitle != null) {
                            val root = view as ConstraintLayout
                            val binding = DiyVideoBinding(root, ivRewardAction, ivStoreAction, loadingBar, tvCoinAction, tvStoreTitle)
                            return PuzzleStoreFooterViewHolder(binding)
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId then holds that view's id; for
        // example, it is R.id.loading_bar when the loading bar lookup failed.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
