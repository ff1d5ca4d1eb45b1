/*
 * Holds the rating sheet's state: a star count, a rated flag derived from it, and four one-shot
 * event streams. The mutable sources are public @JvmField fields for writers. RateUsDialogFragment
 * observes only the read-only views.
 */
package com.valvobex.wallpaper.ui.rateus

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.activity.OneShotEvent

class RateUsViewModel() : ViewModel() {

    @JvmField val ratingCountSource = MutableLiveData(0)
    @JvmField val ratingCount: LiveData<Int> = ratingCountSource

    /**
     * Becomes true once the count is above 0 and follows every later change to ratingCount.
     */
    @JvmField val rated: LiveData<Boolean> = ratingCount.map { it > 0 }

    @JvmField val dismissAnimationSource = MutableLiveData<OneShotEvent<Unit>>()
    val dismissAnimation: LiveData<OneShotEvent<Unit>> = dismissAnimationSource

    @JvmField val closeSource = MutableLiveData<OneShotEvent<Unit>>()
    val closeDialog: LiveData<OneShotEvent<Unit>> = closeSource

    @JvmField val openStoreSource = MutableLiveData<OneShotEvent<Unit>>()
    val openStore: LiveData<OneShotEvent<Unit>> = openStoreSource

    @JvmField val feedbackSource = MutableLiveData<OneShotEvent<Unit>>()
    val sendFeedback: LiveData<OneShotEvent<Unit>> = feedbackSource

    /**
     * The fragment overwrites this with the argument source or an empty string; "navi" remains
     * only if reading the arguments throws first.
     */
    @JvmField var source = "navi"
}
