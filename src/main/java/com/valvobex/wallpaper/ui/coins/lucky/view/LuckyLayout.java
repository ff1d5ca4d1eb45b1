/*
 * Wraps one full-size LuckyView and passes the screen's calls on to it: bindLuckyList puts the
 * prizes in the shared LuckyStore, spinTo starts the wheel's animation, setLuckySpinWorking turns
 * touch off and on, and highlightWonLucky marks the winning sector. When a spin ends, the view
 * reads luckyStateListener from this layout, so the screen sets it before spinning to get the
 * result.
 */
package com.valvobex.wallpaper.ui.coins.lucky.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.valvobex.wallpaper.data.model.coin.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the prize wheel. timeHandler message 11 blinks the rim lights every 500 ms once the
 * screen posts it; while a spin is working the wheel ignores touches.
 */
public final class LuckyLayout extends FrameLayout {
    private static final int MSG_BLINK = 11;

    public LuckyStateListener luckyStateListener;
    public final LuckyView luckyView;
    public final Handler timeHandler;

    public LuckyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        luckyView = new LuckyView(context, this);
        addView(luckyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Built on the main looper, so each blink changes the view on the UI thread, whichever
        // thread posted the message.
        timeHandler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what != MSG_BLINK) {
                return false;
            }
            luckyView.lightsOn = !luckyView.lightsOn;
            luckyView.invalidate();
            // The message posts itself again, so the blinking goes on until message 11 is removed
            // from timeHandler.
            msg.getTarget().sendEmptyMessageDelayed(MSG_BLINK, 500L);
            return true;
        });
    }

    public void bindLuckyList(List<Task> list) {
        // A copy, so later changes to the caller's list do not change the wheel.
        LuckyStore.luckList = new ArrayList<>(list);
        // A new prize list drops the old winner mark; -1 means no sector is white.
        luckyView.highlightIndex = -1;
        luckyView.invalidate();
    }

    public void spinTo(int index) {
        luckyView.spinTo(index);
    }

    public void setLuckySpinWorking(boolean working) {
        luckyView.touchEnabled = !working;
    }

    public void highlightWonLucky(int index) {
        luckyView.highlightIndex = index;
        luckyView.invalidate();
    }
}
