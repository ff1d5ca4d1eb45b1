package com.unity3d.player;

import android.content.Context;

/**
 * The Unity player the wallpaper service creates once and shares between its engines.
 */
public class Player extends UnityPlayer {

    public Player(Context context) {
        super(context);
    }
}
