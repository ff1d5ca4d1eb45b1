package playback

import com.google.android.exoplayer2.Player
import com.valvobex.wallpaper.ui.video.LiveWpControllerImpl
import app.internal.n

/**
 * The video player's listener for [LiveWpControllerImpl]: the loading bar shows while the video
 * buffers, and the preview image and loading bar go once the first frame is drawn.
 */
class LiveWpPlayerListener(private val controller: LiveWpControllerImpl) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        val bar = controller.loadingBar?.get() ?: return
        when (playbackState) {
            Player.STATE_BUFFERING -> n.H(bar)
            Player.STATE_READY, Player.STATE_ENDED -> n.r(bar)
        }
    }

    override fun onRenderedFirstFrame() {
        controller.actionView?.get()?.let { n.r(it) }
        controller.loadingBar?.get()?.let { n.r(it) }
    }
}
