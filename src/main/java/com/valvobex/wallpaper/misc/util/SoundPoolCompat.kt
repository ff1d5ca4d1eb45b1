/*
 * Plays raw sound resources through a single-stream SoundPool. play loads a sample on the IO
 * dispatcher, and load completion goes to SoundLoadListener. Only the newest sample stays loaded,
 * and the pool is released on ON_DESTROY when this object observes a lifecycle.
 */
package com.valvobex.wallpaper.misc.util

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.valvobex.wallpaper.misc.report.recordException2
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class SoundPoolCompat(
    private val context: Context,
    private val scope: LifecycleCoroutineScope,
) : LifecycleEventObserver {
    /**
     * Although lazy, the pool is created during construction because init uses it at once.
     */
    val soundPool by lazy {
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_GAME)
            .setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build()
        // With one stream, a newly started sound takes the place of one that is still playing.
        SoundPool.Builder()
            .setMaxStreams(1)
            .setAudioAttributes(audioAttributes)
            .build()
    }

    @Suppress("unused")
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    /**
     * Zero marks that no earlier sample exists, so the first play unloads nothing.
     */
    private var lastSampleId = 0

    init {
        soundPool.setOnLoadCompleteListener(SoundLoadListener(this))
    }

    fun play(rawId: Int) {
        scope.launch(Dispatchers.IO + ExceptionReportingHandler.INSTANCE) {
            try {
                val sampleId = soundPool.load(context, rawId, 1)
                // The swap happens under the lock, so each concurrent play unloads a different
                // earlier sample. For ids 3 then 4, the second call gets 3 back and unloads it.
                val previous = synchronized(this@SoundPoolCompat) {
                    lastSampleId.also { lastSampleId = sampleId }
                }
                if (previous != 0) soundPool.unload(previous)
            } catch (t: Throwable) {
                recordException2(t)
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // An error during release is reported and not rethrown.
            Lifecycle.Event.ON_DESTROY -> try {
                soundPool.release()
            } catch (t: Throwable) {
                recordException2(t)
            }
            else -> {}
        }
    }
}
