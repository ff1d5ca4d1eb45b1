/*
 * Holds a loading overlay's FrameLayout root, progress bar and label. getRoot returns the
 * FrameLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import binding.BindingRoot;

public final class LoadingBinding implements BindingRoot {
    public final ProgressBar progress;
    public final FrameLayout root;
    public final TextView label;


    /**
     * Arguments run root, progress, label, and each is stored unchanged.
     */
    public LoadingBinding(FrameLayout root, ProgressBar progress, TextView label) {
        this.progress = progress;
        this.root = root;
        this.label = label;
    }


    @Override
    public View getRoot() {
        return root;
    }
}
