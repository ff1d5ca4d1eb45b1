/*
 * Holds a settings row's ConstraintLayout root, icon, divider and label. getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingRoot;

public final class SettingsItemBinding implements BindingRoot {
    public final AppCompatImageView icon;
    public final View divider;
    public final ConstraintLayout root;
    public final TextView label;


    /**
     * Arguments run root, icon, divider, label, and each is stored unchanged.
     */
    public SettingsItemBinding(ConstraintLayout root, AppCompatImageView icon, View divider, TextView label) {
        this.icon = icon;
        this.divider = divider;
        this.root = root;
        this.label = label;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
