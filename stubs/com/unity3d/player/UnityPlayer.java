// Stand-in for the Unity player (not served): holds an empty view and draws nothing; scene messages are only logged.
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;

public class UnityPlayer {
    private final FrameLayout view;

    public UnityPlayer(Context context) {
        this.view = new FrameLayout(context);
    }

    /**
     * Only logs the call, while Unity's player delivers the message to that GameObject's method.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.d("UnityPlayer", "UnitySendMessage " + gameObject + "." + method + "(" + message + ")");
    }

    public View getView() {
        return view;
    }

    public boolean displayChanged(int display, Surface surface) {
        return true;
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }

    public boolean injectEvent(MotionEvent event) {
        return false;
    }

    public void configurationChanged(Configuration newConfig) {
    }

    public void lowMemory() {
    }
}
