/*
 * Binds the instructions dialog's title, content and two button text views to typed fields, next
 * to its LinearLayout root. inflate creates the dialog_instructions layout and delegates to bind.
 * bind searches for contentTV, negativeBtn, positiveBtn and titleTV in that order, so the first
 * absent id in that sequence is the one the exception names.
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
 * Views of the instructions dialog: title, content and two buttons.
 */
public final class DialogInstructionsBinding implements BindingRoot {
    public final LinearLayout root;
    public final TextView contentTV;
    public final TextView negativeBtn;
    public final TextView positiveBtn;
    public final TextView titleTV;

    /**
     * The constructor does not check its arguments. Non-null fields are guaranteed only when bind
     * built the instance.
     */
    public DialogInstructionsBinding(LinearLayout root, TextView contentTV, TextView negativeBtn, TextView positiveBtn, TextView titleTV) {
        this.root = root;
        this.contentTV = contentTV;
        this.negativeBtn = negativeBtn;
        this.positiveBtn = positiveBtn;
        this.titleTV = titleTV;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The root is inflated with attachToParent false, and then parent.addView runs only when the
     * caller asks for it. If bind throws afterwards, the root stays attached.
     */
    public static DialogInstructionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_instructions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id; the first one missing is named in the exception.
     */
    public static DialogInstructionsBinding bind(View rootView) {
        // Each search stores its id here first, so a break leaves id pointing at the lookup that
        // returned null.
        int id;
        missingId: {
            id = R.id.contentTV;
            TextView contentTV = ViewBindings.findChildViewById(rootView, id);
            if (contentTV == null) {
                break missingId;
            }
            id = R.id.negativeBtn;
            TextView negativeBtn = ViewBindings.findChildViewById(rootView, id);
            if (negativeBtn == null) {
                break missingId;
            }
            id = R.id.positiveBtn;
            TextView positiveBtn = ViewBindings.findChildViewById(rootView, id);
            if (positiveBtn == null) {
                break missingId;
            }
            id = R.id.titleTV;
            TextView titleTV = ViewBindings.findChildViewById(rootView, id);
            if (titleTV == null) {
                break missingId;
            }
            // Returned only when all four text views are found. The root must be a LinearLayout,
            // or this cast throws ClassCastException.
            return new DialogInstructionsBinding((LinearLayout) rootView, contentTV, negativeBtn, positiveBtn, titleTV);
        }
        // The name has the package:type/entry form, so a layout missing titleTV, the last lookup,
        // produces a message ending in id/titleTV.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
