package com.valvobex.wallpaper.ui.rateus

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

class RateUsViewModel() : ViewModel() {

    /**
     * Starts at 0, so no star is selected until a rating is set.
     */
    private val ratingCountSource = MutableLiveData(0)
    val ratingCount: LiveData<Int> = ratingCountSource

    /**
     * True once any star is chosen, for example a rating of 1 or more.
     */
    val rated: LiveData<Boolean> = ratingCount.map { it > 0 }

    private val dismissAnimationSource = MutableLiveData<Unit>()
    val dismissAnimation: LiveData<Unit> = dismissAnimationSource

    private val closeSource = MutableLiveData<Unit>()
    val closeDialog: LiveData<Unit> = closeSource

    private val openStoreSource = MutableLiveData<Unit>()
    val openStore: LiveData<Unit> = openStoreSource

    private val feedbackSource = MutableLiveData<Unit>()
    val sendFeedback: LiveData<Unit> = feedbackSource

    /**
     * Overwritten by the fragment with the args source, or with "" when there are no args.
     */
    var source = "navi"
}
