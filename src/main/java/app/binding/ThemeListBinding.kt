/*
 * Shows a theme list from three LiveData values on a ThemesViewModel: an error flag, an
 * initial-loading flag and the feed items. Change callbacks reach h, which sets a bit in
 * dirtyFlags under the lock. b later takes all pending bits at once and updates only the views
 * whose bits were set. init sets dirtyFlags to 0x10 before calling j. retryListener, built around
 * this binding as its ClickHandler, goes on the title, and onClick clears the error flag and posts
 * a retry event.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.t_2
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import callback.ClickHandler
import callback.ClickListener
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.icon.adapter.ThemesAdapter
import com.valvobex.wallpaper.icon.viewmodel.ThemesViewModel
import app.activity.OneShotEvent

class ThemeListBinding private constructor(
  view: View, objs: Array<Any>
) : RecyclerListBaseBinding(
  view,
  objs[2] as TextView,
  objs[1] as RecyclerView
), ClickHandler {
  // Pending-change bits: 0x1 error state, 0x2 loading state, 0x4 items, 0x10 click listener.
  var dirtyFlags: Long = -1

  val errorGroup: Group

  val loadingProgress: ProgressBar

  val retryListener: ClickListener

  override fun b() {
    var dirtyFlags: Long
    // Copying and zeroing dirtyFlags in one locked step means a change reported while b runs sets
    // a fresh bit for the next pass instead of being wiped.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags
      this.dirtyFlags = 0
    }
    val model: ThemesViewModel? = viewModel
    var progressVisibility = 0
    var listVisibility = 0
    var errorVisibility = 0
    var items: List<*>? = null
    if ((dirtyFlags and 0x1F) != 0L) {
      // Each mask joins its own bit with 0x8 and 0x10: 0x19 for error, 0x1A for loading and 0x1C
      // for items. After init dirtyFlags is 0x10, so the first pass matches all three and
      // refreshes every view.
      val errorFlags = dirtyFlags and 0x19
      if (errorFlags != 0L) {
        val errorState = if (model != null) model.showError else null
        m(0, errorState)
        val showError = t_2.k(errorState?.value)
        if (errorFlags != 0L) {
          dirtyFlags = dirtyFlags or (if (showError) 0x100 else 0x80).toLong()
        }
        // 0 is View.VISIBLE and 8 is View.GONE, so a true flag shows the error group.
        errorVisibility = if (showError) 0 else 8
      }
      val loadingFlags = dirtyFlags and 0x1A
      if (loadingFlags != 0L) {
        val loadingState = if (model != null) model.initialLoading else null
        m(1, loadingState)
        val loading = t_2.k(loadingState?.value)
        if (loadingFlags != 0L) {
          dirtyFlags = (if (loading) dirtyFlags or 0x40 or 0x400 else dirtyFlags or 0x20 or 0x200)
        }
        // Spinner and list are opposites: while loading, the spinner shows and the list is gone,
        // otherwise the reverse.
        progressVisibility = if (loading) 0 else 8
        listVisibility = if (loading) 8 else 0
      }
      if ((dirtyFlags and 0x1C) != 0L) {
        val feedItems = if (model != null) model.feedItems else null
        m(2, feedItems)
        if (feedItems != null) {
          items = feedItems.value
        }
      }
    }

    if ((dirtyFlags and 0x19) != 0L) {
      errorGroup.visibility = errorVisibility
    }
    if ((dirtyFlags and 0x1A) != 0L) {
      loadingProgress.visibility = progressVisibility
      recyclerView.visibility = listVisibility
    }
    // Only bit 0x10 reattaches the listener. The change handlers here never set it, so data
    // updates skip this step.
    if ((dirtyFlags and 0x10) != 0L) {
      title.setOnClickListener(retryListener)
    }
    if ((dirtyFlags and 0x1C) != 0L) {
      // Null items, as with no model, leave the adapter's current list in place. Non-null items
      // need the adapter to already be a ThemesAdapter, or the cast throws.
      if (items != null) {
        (recyclerView.adapter as ThemesAdapter).submitList(items as List<com.valvobex.wallpaper.data.model.FeedItem>)
      }
    }
  }

  /**
   * Pending work exists while any bit is set. The read takes the same lock as the writers.
   */
  override fun d(): Boolean {
    synchronized(this) {
      return dirtyFlags != 0L
    }
  }

  /**
   * Nothing happens without a bound model. sourceId and view are not read, and each click posts a
   * new OneShotEvent.
   */
  override fun onClick(sourceId: Int, view: View) {
    val model = viewModel
    if (model != null) {
      model.showError.value = false
      model.retryEvent.value = OneShotEvent(Unit)
    }
  }

  /**
   * Handler for localFieldId 1. Only fieldId 0 sets bit 0x2 and returns true.
   */
  fun onInitialLoadingChanged(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x2
      }
      return true
    }
    return false
  }

  /**
   * Handler for localFieldId 2. Only fieldId 0 sets bit 0x4 and returns true.
   */
  fun onFeedItemsChanged(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x4
      }
      return true
    }
    return false
  }

  /**
   * init reads indices 0 through 6 from the array built with count 7. viewIndexMap supplies slots
   * 5 and 6.
   */
  constructor(view: View) : this(view, t_2.g(view, 7, viewIndexMap)) {
  }

  init {
    // errorImage and errorText are cast but not kept, so a wrong view type in slot 5 or 6 still
    // throws here.
    val errorImage = objs[5] as ImageView
    val errorText = objs[6] as TextView
    (objs[0] as ConstraintLayout).tag = null
    errorGroup = objs[3] as Group
    errorGroup.tag = null
    loadingProgress = objs[4] as ProgressBar
    loadingProgress.tag = null
    title.tag = null
    recyclerView.tag = null
    // After the tags are cleared, the root's R.id.dataBinding tag points back to this binding.
    view.setTag(
      R.id.dataBinding,
      this
    )
    retryListener = ClickListener(
      this,
      1
    )
    synchronized(this) {
      // dirtyFlags holds -1 until here, so every bit is set; it is narrowed to 0x10 before j runs.
      dirtyFlags = 0x10
    }
    j()
  }

  // Marks the dirty bit of the observed LiveData at localFieldId.
  override fun h(localFieldId: Int, fieldId: Int, obj: Any?): Boolean {
    // Ids line up with the indices given to m in b(): 0 showError, 1 initialLoading, 2
    // feedItems. A bit is set only for fieldId 0; any other id returns false.
    when (localFieldId) {
      0 -> {
        obj as androidx.lifecycle.LiveData<*>?
        var changed = false
        if (fieldId == 0) {
          synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1
            changed = true
          }
        }
        return changed
      }
      1 -> {
        obj as androidx.lifecycle.LiveData<*>?
        return onInitialLoadingChanged(fieldId)
      }
      2 -> {
        obj as androidx.lifecycle.LiveData<*>?
        return onFeedItemsChanged(fieldId)
      }
    }
    return false
  }

  companion object {
    /**
     * errorIV maps to slot 5 and errorTV to slot 6, the same indices cast to ImageView and
     * TextView in init.
     */
    val viewIndexMap: SparseIntArray

    init {
      viewIndexMap = SparseIntArray()
      viewIndexMap.put(
        R.id.errorIV,
        5
      )
      viewIndexMap.put(
        R.id.errorTV,
        6
      )
    }
  }
}
