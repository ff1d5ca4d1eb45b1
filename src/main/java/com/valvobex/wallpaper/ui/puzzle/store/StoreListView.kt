/*
 * A FrameLayout that hosts a vertical RecyclerView of store items backed by StoreAdapter. Row
 * clicks from the adapter are passed on to onItemClickListener, paired with this view's storeType.
 * setStoreList and setCurrentUserCoin push data into the adapter, and each of them rebinds every
 * row.
 */
package com.valvobex.wallpaper.ui.puzzle.store

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.view.EdgeItemDecoration
import com.valvobex.wallpaper.data.model.puzzle.StoreItem

class StoreListView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var storeType = 1
    val adapter : StoreAdapter = StoreAdapter()
    val items: MutableList<StoreItem> = ArrayList()

    var onItemClickListener: ((type: Int, position: Int) -> Unit)? = null

    init {
        // The RecyclerView is built with the same attrs as this view.
        val recyclerView = RecyclerView(context, attrs)
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        val spaceListTopBottom = resources.getDimensionPixelSize(R.dimen.puzzle_store_item_space_top_bottom)
        val spaceListStartEnd = resources.getDimensionPixelSize(R.dimen.puzzle_store_item_space_start_end)
        val spaceListNormal = resources.getDimensionPixelSize(R.dimen.puzzle_store_item_space_normal)
        // The first rect has the outer top-bottom space above and normal space below, and the last
        // has the reverse. The third has normal space on both sides, and all three use the
        // start-end space horizontally.
        val first = Rect(spaceListStartEnd, spaceListTopBottom, spaceListStartEnd, spaceListNormal)
        val last = Rect(spaceListStartEnd, spaceListNormal, spaceListStartEnd, spaceListTopBottom)
        recyclerView.addItemDecoration(EdgeItemDecoration(first, last, Rect(spaceListStartEnd, spaceListNormal, spaceListStartEnd, spaceListNormal)))
        addView(recyclerView)

        // storeType is read at click time, so changing it alone changes the reported type but not
        // the row titles.
        adapter.onItemClick = {
            onItemClickListener?.invoke(storeType, it)
        }

    }

    fun setCurrentUserCoin(coin: Int) {
        adapter.userCoin = coin
        adapter.notifyDataSetChanged()
    }

    fun setStoreList(storeList: List<StoreItem>) {
        items.clear()
        items.addAll(storeList)
        // This is the only place where storeType reaches the adapter, so titles follow a new type
        // only after the next setStoreList.
        adapter.storeType = storeType
        adapter.items.clear()
        // The adapter keeps its own copy, so later edits to items are not seen until setStoreList
        // runs again.
        adapter.items.addAll(items)
        adapter.notifyDataSetChanged()
    }
}
