// Obfuscated name for Glide's DrawableTransitionOptions factories: c() = withCrossFade(), d() = no transition.
package com.bumptech.glide;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public final class a {
    private a() {
    }

    public static DrawableTransitionOptions c() {
        return DrawableTransitionOptions.withCrossFade();
    }

    public static DrawableTransitionOptions d() {
        return new DrawableTransitionOptions().dontTransition();
    }
}
