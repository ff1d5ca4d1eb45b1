/*
 * Plays each sound as soon as the SoundPool reports it loaded, at a volume scaled to the current
 * music stream level. The SoundPool and the AudioManager both come from SoundPoolCompat.
 */
package com.valvobex.wallpaper.misc.util;

import android.media.AudioManager;
import android.media.SoundPool;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.misc.report.CrashReporter;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final SoundPoolCompat compat;

    public SoundLoadListener(SoundPoolCompat soundPoolCompat) {
        this.compat = soundPoolCompat;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int soundId, int status) {
        SoundPoolCompat soundPoolCompat = this.compat;
        y_2.r(soundPoolCompat, "this$0");
        try {
            AudioManager audioManager = soundPoolCompat.getAudioManager();
            // For example, a STREAM_MUSIC volume of 5 out of a maximum of 15 plays at
            // about 0.33. Without an AudioManager, the volume is 0.04.
            float streamMaxVolume = audioManager == null ? 0.04f : (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Uses the same volume on both channels, priority 0, no loop and a normal playback
            // rate.
            soundPoolCompat.getSoundPool().play(soundId, streamMaxVolume, streamMaxVolume, 0, 0, 1.0f);
        } catch (Throwable th) {
            // Any failure while reading the volume or playing is recorded and swallowed, so it
            // never leaves the load callback.
            CrashReporter.recordException(th);
        }
    }
}
