/*
 * Counts down a theme icon event in one-second steps and keeps a shared CountdownManager up to
 * date. Each tick stores the time left and passes it to every listener, and the finish closes the
 * event for each listener. On finish, every listener is treated as a ThemeIconFragment, and
 * owner.listeners is read as an ArrayList.
 */
package com.valvobex.wallpaper.misc.util;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import app.binding.ShadowItemBinding;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.lihang.ShadowLayout;
import com.valvobex.util.PreferenceUtils;
import com.valvobex.wallpaper.icon.fragment.ThemeIconFragment;
import com.valvobex.wallpaper.misc.report.AnalyticsReporter;

import java.util.ArrayList;

public final class ThemeIconCountDownTimer extends CountDownTimer {
    public final CountdownManager owner;

    public ThemeIconCountDownTimer(long millisInFuture, CountdownManager owner) {
        super(millisInFuture, 1000L);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        CountdownManager owner = this.owner;
        // Stored before the listeners are notified, so they see the value the manager holds.
        owner.remainingMillis = millisUntilFinished;
        // Each listener is told the time left.
        for (CountdownListener listener : (ArrayList<CountdownListener>) owner.listeners) {
            listener.updateCountdownText(owner.remainingMillis);
        }
    }

    @Override
    public void onFinish() {
        CountdownManager owner = this.owner;
        owner.remainingMillis = 0L;
        for (CountdownListener listener : (ArrayList<CountdownListener>) owner.listeners) {
            // A listener that is not a ThemeIconFragment makes this cast throw ClassCastException.
            ThemeIconFragment fragment = (ThemeIconFragment) listener;
            Dialog dialog = fragment.limitDialog;
            // The countdown button is greyed out and disabled only while the dialog exists and the
            // target is unreached, for example 2 unlocks against a target of 3.
            if (dialog != null && fragment.unlockCount < fragment.unlockTarget) {
                View view = dialog.findViewById(R.id.count_layout);
                view.setBackgroundResource(R.drawable.bg_grey_button);
                view.setClickable(false);
                ((TextView) dialog.findViewById(R.id.tv_time)).setText("00:00:00");
            }
            fragment.setLastLimitedEventDeleteTime(true);
            ShadowItemBinding binding = fragment.limitEventBinding;
            View shadowView;
            if (binding != null) {
                shadowView = (ShadowLayout) binding.rootView;
            } else {
                shadowView = null;
            }
            if (shadowView != null) {
                shadowView.setVisibility(View.GONE);
            }
            // These steps run once per listener, so two registered fragments log the event twice.
            PreferenceUtils.INSTANCE.putBoolean("pref_theme_icon_finish", true);
            Bundle bundle = new Bundle();
            // With unlockCount 3, this logs the event w_theme_icon_activity_get with type "3".
            bundle.putString("type", String.valueOf(fragment.unlockCount));
            AnalyticsReporter.logEvent(bundle, "w_theme_icon_activity", "get");
        }
    }
}
