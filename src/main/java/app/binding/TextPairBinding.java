/*
 * Wraps two AppCompatTextView references, of which the root text view is the one exposed as the
 * binding root.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import binding.BindingRoot;

public final class TextPairBinding implements BindingRoot {
    public final AppCompatTextView rootView;
    public final AppCompatTextView firstText;

    public final int rootIndex;

    public TextPairBinding(AppCompatTextView rootView, AppCompatTextView firstText, int rootIndex) {
        this.rootIndex = rootIndex;
        this.rootView = rootView;
        this.firstText = firstText;
    }

    @Override
    public final View getRoot() {
        // Only a default branch exists, so any rootIndex returns rootView and firstText is never
        // returned.
        return switch (rootIndex) {
            default -> this.rootView;
        };
    }
}
