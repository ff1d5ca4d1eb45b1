/*
 * Holds a FrameLayout root with an image view and a text view, plus a kind number from the caller.
 * getRoot's switch has only a default branch, so every kind returns the same frame layout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import binding.BindingRoot;

public final class FrameTextBinding implements BindingRoot {
    /**
     * Stored but does not change what getRoot returns.
     */
    public final int kind;
    public final FrameLayout rootLayout;
    public final AppCompatImageView imageView;
    public final AppCompatTextView titleView;

    public FrameTextBinding(FrameLayout rootLayout, AppCompatImageView imageView, AppCompatTextView titleView, int kind) {
        this.kind = kind;
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.titleView = titleView;
    }

    @Override
    public final View getRoot() {
        int i = kind;
        FrameLayout frameLayout = rootLayout;
        switch (i) {
            default:
                return frameLayout;
        }
    }
}
