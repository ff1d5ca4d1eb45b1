/*
 * Counts down a spin wait one tick per second and, while the layout is not paused, writes the
 * remaining time into its tvSpinTime text. On finish it sets resumePending. If the layout is not
 * paused, it clears that flag again at once, switches the layout to spin state 12 and calls the
 * countdown-finished callback. When the layout is paused, resumePending stays set. One
 * StringBuilder is reused across ticks.
 */
package com.valvobex.wallpaper.ui.coins.lucky;

import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;


public final class LuckySpinCountdownTimer extends CountDownTimer {
    public final LuckySpinLayout layout;
    public final StringBuilder timeBuilder = new StringBuilder();

    public LuckySpinCountdownTimer(LuckySpinLayout luckySpinLayout, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.layout = luckySpinLayout;
    }

    @Override
    public final void onFinish() {
        LuckySpinLayout layout = this.layout;
        layout.resumePending = true;
        if (!layout.paused) {
            layout.resumePending = false;
            layout.applySpinState(12);
            kotlin.jvm.functions.Function0<kotlin.Unit> onCountDownFinished = layout.getOnCountDownFinish();
            if (onCountDownFinished != null) {
                onCountDownFinished.invoke();
            }
        }
    }

    /** Shows the remaining time as HH:MM:SS. */
    @Override
    public final void onTick(long millisUntilFinished) {
        LuckySpinLayout layout = this.layout;
        if (!layout.paused) {
            TextView timeText = (AppCompatTextView) layout.binding.tvSpinTime;
            StringBuilder timeBuilder = this.timeBuilder;
            timeBuilder.setLength(0);
            // Example: 3,725,400 ms gives 3725 s, which is 5 s and 62 min, so 2 min and 1 h, shown
            // as 01:02:05. Integer division drops the partial second.
            long totalSeconds = millisUntilFinished / 1000;
            long sixty = 60;
            long seconds = totalSeconds % sixty;
            long totalMinutes = totalSeconds / sixty;
            long minutes = totalMinutes % sixty;
            // Hours wrap at 24, so 25 hours left shows as 01 in the hours field.
            long hours = totalMinutes / sixty % 24;
            String minutePart = "00:";
            StringBuilder builder = timeBuilder.append(hours > 0L
                    ? ""
                    + (hours > 9L ? hours + ":" : hours > 0L ? "0" + hours + ":" : "00:") : "00:");
            if (minutes > 9L) {
                minutePart = minutes + ":";
            } else if (minutes > 0L) {
                minutePart = "0" + minutes + ":";
            }
            String text = builder.append(minutePart)
                    .append(seconds > 9L ? String.valueOf(seconds) : seconds > 0L ? "0" + seconds : "00")
                    .toString();
            timeText.setText(text);
        }
    }
}
