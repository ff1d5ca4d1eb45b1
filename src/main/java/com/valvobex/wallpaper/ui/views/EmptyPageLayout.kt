/*
 * A placeholder view for empty results that binds a start button and an ad container from its
 * inflated layout. It forwards button taps to startClick and asks addNativeAdCallBack to fill the
 * container. loadAdIfNeeded runs on ON_RESUME, once a LifecycleOwner registers this view as an
 * observer, and on every setVisibility call. It fires only while the container is empty, so
 * repeated resumes do not stack ads. On ON_DESTROY the container is passed to n.i.
 */
package com.valvobex.wallpaper.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.binding.FrameContainerBinding
import com.bumptech.glide.g_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import app.internal.n

class EmptyPageLayout(mContext: Context, attrs: AttributeSet?) : FrameLayout(mContext, attrs, 0), LifecycleEventObserver {

    companion object {
        const val DEFAULT_STATE = 0
    }

    var addNativeAdCallBack: ((adLayout: FrameLayout) -> Unit)? = null
    val binding: FrameContainerBinding

    var startClick: (() -> Unit)? = null

    init {
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_result, this, false)
        addView(view)
        // Looks up the required child views, failing with the id of the first missing one
        binding = run {
            var missingId = R.id.adLayout
            val adLayout = g_2.q(R.id.adLayout, view) as FrameLayout?
            if (adLayout != null) {
                missingId = R.id.emptyIV
                // The image and text views are only checked for presence; the binding does not
                // keep them.
                if ((g_2.q(R.id.emptyIV, view) as ImageView?) != null) {
                    missingId = R.id.emptyTV
                    if ((g_2.q(R.id.emptyTV, view) as TextView?) != null) {
                        missingId = R.id.startBtn
                        val startBtn = g_2.q(R.id.startBtn, view) as TextView?
                        if (startBtn != null) {
                            return@run FrameContainerBinding(view as ConstraintLayout, adLayout, startBtn)
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        // startClick is read at tap time, so it can be assigned after construction.
        binding.startBtn.setOnClickListener {
            startClick?.invoke()
        }
    }

    /**
     * Returns early unless a callback is set, this view is VISIBLE, SubscriptionState.hasRemoveAds
     * is false and the container has no children. For example, setting GONE skips the load, and
     * showing the view again retries it.
     */
    fun loadAdIfNeeded() {
        if (addNativeAdCallBack == null) {
            return
        }
        if (visibility != VISIBLE) {
            return
        }
        if (SubscriptionState.hasRemoveAds()) {
            return
        }
        if (binding.container.childCount > 0) {
            return
        }
        addNativeAdCallBack?.invoke(binding.container)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            loadAdIfNeeded()
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            n.i(binding.container)
        }
    }

    /**
     * Each visibility change re-runs the ad check, so showing the view after a callback is set can
     * load the ad without waiting for a resume.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        loadAdIfNeeded()
    }
}
