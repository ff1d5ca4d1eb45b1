/*
 * Runs an ExoPlayer for a video preview and follows a LifecycleOwner's events once it is
 * registered as that owner's observer. bindViews hands the video output to a new PlayerView and
 * stores each view through weak references. loadVideo sets and prepares a media item on the shared
 * player. onStateChanged adds a listener built from this controller on create, attaches and
 * detaches the PlayerView on start and stop, toggles playback on resume and pause, and releases
 * the player on destroy.
 */
package com.valvobex.wallpaper.ui.video

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import java.lang.ref.WeakReference
import app.internal.n
import playback.LiveWpPlayerListener

class LiveWpControllerImpl(
    player: SimpleExoPlayer
) : LifecycleEventObserver {

    val player: ExoPlayer = player

    /**
     * Weak references leave the views collectable; every read goes through get() with a null
     * check, so a collected view is skipped.
     */
    private var playerView: WeakReference<PlayerView>? = null
    internal var actionView: WeakReference<ImageView>? = null
    internal var loadingBar: WeakReference<View>? = null

    fun loadVideo(uri: String) {
        actionView?.get()?.let { n.H(it) }
        player.setMediaItem(MediaItem.fromUri(Uri.parse(uri)))
        player.prepare()
    }

    fun bindViews(loadingView: PlayerView, actionView: ImageView, loadingBar: ProgressBar) {
        // Moves the player's output from the previously bound view, which is null on the first
        // bind, to the new one.
        PlayerView.switchTargetView(player, this.playerView?.get(), loadingView)

        // Only an old view that differs from the new one is passed to n.H; rebinding the same view
        // leaves it alone.
        if (this.actionView?.get() != actionView) {
            this.actionView?.get()?.let { n.H(it) }
        }
        if (this.loadingBar?.get() != loadingBar) {
            this.loadingBar?.get()?.let { n.H(it) }
        }
        this.loadingBar = WeakReference(loadingBar)
        this.actionView = WeakReference(actionView)
        this.playerView = WeakReference(loadingView)

    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event) {
            Lifecycle.Event.ON_CREATE -> player.addListener(LiveWpPlayerListener(this))
            Lifecycle.Event.ON_START -> playerView?.get()?.also {
                it.player = player
            }
            Lifecycle.Event.ON_RESUME -> player.playWhenReady = true
            Lifecycle.Event.ON_PAUSE -> player.playWhenReady = false
            Lifecycle.Event.ON_STOP -> playerView?.get()?.also {
                it.player = null
            }
            Lifecycle.Event.ON_DESTROY -> player.release()
            else -> Unit
        }
    }

}
