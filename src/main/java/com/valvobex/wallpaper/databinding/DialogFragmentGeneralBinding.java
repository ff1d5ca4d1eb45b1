/*
 * Binds the general dialog's three text views and its LinearLayout root to final fields. inflate
 * creates the dialog_fragment_general layout and passes its root to bind. bind looks up the
 * negative, positive and message views in that order and throws at the first one absent.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import binding.BindingRoot;
import com.valvobex.wallpaper.R;

/**
 * Views of the general dialog: a message with negative and positive buttons.
 */
public final class DialogFragmentGeneralBinding implements BindingRoot {
    public final LinearLayout root;
    public final TextView tvGeneralNegative;
    public final TextView tvGeneralPositive;
    public final TextView tvGeneralText;

    /**
     * References are stored as passed, so only a holder built by bind is guaranteed to have all
     * three non-null.
     */
    public DialogFragmentGeneralBinding(LinearLayout root, TextView tvGeneralNegative, TextView tvGeneralPositive, TextView tvGeneralText) {
        this.root = root;
        this.tvGeneralNegative = tvGeneralNegative;
        this.tvGeneralPositive = tvGeneralPositive;
        this.tvGeneralText = tvGeneralText;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The parent is used for layout params during inflation, and the root is added manually when
     * attachToParent is true. With a null parent, attachToParent must be false, or addView throws.
     */
    public static DialogFragmentGeneralBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_general, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id; the first one missing is named in the exception.
     */
    public static DialogFragmentGeneralBinding bind(View rootView) {
        // Set before each lookup and read after a break, so id always reports the first view that
        // could not be found.
        int id;
        missingId: {
            id = R.id.tvGeneralNegative;
            TextView tvGeneralNegative = ViewBindings.findChildViewById(rootView, id);
            if (tvGeneralNegative == null) {
                break missingId;
            }
            id = R.id.tvGeneralPositive;
            TextView tvGeneralPositive = ViewBindings.findChildViewById(rootView, id);
            if (tvGeneralPositive == null) {
                break missingId;
            }
            id = R.id.tvGeneralText;
            TextView tvGeneralText = ViewBindings.findChildViewById(rootView, id);
            if (tvGeneralText == null) {
                break missingId;
            }
            // Reached only after all three lookups succeed. A root that is not a LinearLayout
            // throws ClassCastException at this cast.
            return new DialogFragmentGeneralBinding((LinearLayout) rootView, tvGeneralNegative, tvGeneralPositive, tvGeneralText);
        }
        // For example, a layout without tvGeneralText breaks on the third lookup and yields a
        // message ending in id/tvGeneralText.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
