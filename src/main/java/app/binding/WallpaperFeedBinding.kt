/*
 * Tracks pending view updates in dirtyFlags. h and the two change handlers set a bit under the
 * lock when a WallpapersViewModel LiveData reports fieldId 0. b then clears all bits in one step
 * and refreshes only the error group, spinner, list, adapter or title listener whose mask matches.
 * init builds retryListener and sets dirtyFlags to 0x10 before j, so the first pass covers every
 * view. onClick resets showErrorLiveData and posts a OneShotEvent on retryEventLiveData.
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
import com.valvobex.wallpaper.ui.feed.WallpapersViewModel
import com.valvobex.wallpaper.ui.feed.WallpapersAdapter
import app.activity.OneShotEvent

/**
 * Binds the feed layout: error group, loading spinner and list each follow their own LiveData on
 * the bound WallpapersViewModel.
 */
class WallpaperFeedBinding private constructor(
    view: View, objs: Array<Any>
) : FeedFragmentBinding(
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
    // Taking and clearing the bits under one lock keeps changes reported mid-pass for the next b
    // call.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags
      this.dirtyFlags = 0
    }
    val model: WallpapersViewModel? = viewModel
    var progressVisibility = 0
    var listVisibility = 0
    var errorVisibility = 0
    var items: List<*>? = null
    if ((dirtyFlags and 0x1F) != 0L) {
      // If only onLoadingChanged fired, dirtyFlags is 0x2: 0x2 and 0x19 is 0 and 0x2 and 0x1C is
      // 0, so only the 0x1A section runs. That updates spinner and feedList visibility and leaves
      // errorGroup and the adapter untouched.
      val errorFlags = dirtyFlags and 0x19
      if (errorFlags != 0L) {
        // The error group's visibility follows sectionStateLiveData, registered at index 0. 0
        // means VISIBLE and 8 means GONE.
        val sectionState = if (model != null) model.sectionStateLiveData else null
        m(0, sectionState)
        val showError = t_2.k(sectionState?.value)
        if (errorFlags != 0L) {
          dirtyFlags = dirtyFlags or (if (showError) 0x100 else 0x80).toLong()
        }
        errorVisibility = if (showError) 0 else 8
      }
      val loadingFlags = dirtyFlags and 0x1A
      if (loadingFlags != 0L) {
        val loadingState = if (model != null) model.loadingStateLiveData else null
        m(1, loadingState)
        val loading = t_2.k(loadingState?.value)
        if (loadingFlags != 0L) {
          dirtyFlags = (if (loading) dirtyFlags or 0x40 or 0x400 else dirtyFlags or 0x20 or 0x200)
        }
        // The spinner shows only while loading, and feedList is GONE for that time.
        progressVisibility = if (loading) 0 else 8
        listVisibility = if (loading) 8 else 0
      }
      if ((dirtyFlags and 0x1C) != 0L) {
        val feedItems = if (model != null) model.feedItemsLiveData else null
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
      feedList.visibility = listVisibility
    }
    // Bit 0x10 comes only from init, so the retry listener is attached once, on the first pass.
    if ((dirtyFlags and 0x10) != 0L) {
      titleView.setOnClickListener(retryListener)
    }
    if ((dirtyFlags and 0x1C) != 0L) {
      // A null items value keeps the adapter's list. Otherwise feedList's adapter must be a
      // WallpapersAdapter or the cast throws.
      if (items != null) {
        ((feedList.adapter) as WallpapersAdapter).submitList(items)
      }
    }
  }

  /**
   * True while any change bit waits for the next b.
   */
  override fun d(): Boolean {
    synchronized(this) {
      return dirtyFlags != 0L
    }
  }

  /**
   * No bound model means no effect. The error flag is cleared before each click posts a new
   * OneShotEvent.
   */
  override fun onClick(sourceId: Int, view: View) {
    val model = viewModel
    if (model != null) {
      model.showErrorLiveData.value = false
      model.retryEventLiveData.value = OneShotEvent(Unit)
    }
  }

  /**
   * Called for localFieldId 1. fieldId 0 marks 0x2 and returns true, and any other id returns
   * false.
   */
  fun onLoadingChanged(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x2
      }
      return true
    }
    return false
  }

  /**
   * Called for localFieldId 2. fieldId 0 marks 0x4 and returns true.
   */
  fun onItemsChanged(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags = dirtyFlags or 0x4
      }
      return true
    }
    return false
  }

  /**
   * The array of seven views feeds both the superclass casts (slots 1 and 2) and init (slots 0 and
   * 3 to 6).
   */
  constructor(view: View) : this(view, t_2.g(view, 7, viewIndexMap)) {
  }

  init {
    val errorImage = objs[5] as ImageView
    val errorText = objs[6] as TextView
    (objs[0] as ConstraintLayout).tag = null
    errorGroup = objs[3] as Group
    errorGroup.tag = null
    loadingProgress = objs[4] as ProgressBar
    loadingProgress.tag = null
    titleView.tag = null
    feedList.tag = null
    // Tags on the bound views are cleared, and the root keeps this binding under R.id.dataBinding.
    view.setTag(
      R.id.dataBinding,
      this
    )
    retryListener = ClickListener(
      this,
      1
    )
    synchronized(this) {
      // Overwrites the initial -1 so only the listener bit is pending before j.
      dirtyFlags = 0x10
    }
    j()
  }

  // Marks the dirty bit of the observed LiveData at localFieldId.
  override fun h(localFieldId: Int, fieldId: Int, obj: Any?): Boolean {
    // localFieldId matches the index passed to m in b: 0 section state, 1 loading, 2 items.
    // Unknown ids fall through to false, and only fieldId 0 marks a bit.
    when (localFieldId) {
      0 -> {
        obj as LiveData<*>?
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
        obj as LiveData<*>?
        return onLoadingChanged(fieldId)
      }
      2 -> {
        obj as LiveData<*>?
        return onItemsChanged(fieldId)
      }
    }
    return false
  }

  companion object {
    /**
     * Holds slots 5 for errorIV and 6 for errorTV, matching the casts in init.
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
