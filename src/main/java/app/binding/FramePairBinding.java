package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import binding.BindingRoot;

/**
 * Wraps two FrameLayouts; getRoot never returns firstFrame.
 */
public final class FramePairBinding implements BindingRoot {
    public final FrameLayout rootView;
    public final FrameLayout firstFrame;
    /** The ad holders' name for the frame the ad is rendered into: the root frame. */
    public final FrameLayout secondFrame;

    public final int rootIndex;

    public FramePairBinding(FrameLayout rootView, FrameLayout firstFrame, int rootIndex) {
        this.rootIndex = rootIndex;
        this.rootView = rootView;
        this.firstFrame = firstFrame;
        this.secondFrame = rootView;
    }

    @Override
    public final View getRoot() {
        return switch (rootIndex) {
            default -> this.rootView;
        };
    }
}
