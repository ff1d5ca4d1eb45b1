/*
 * Holds the message_fragment layout's LinearLayout root with its message text and OK button.
 * inflate inflates unattached and attaches to the parent only when asked. bind then finds
 * messageTV before okTV. A binding exists only when both are present, so callers can use both
 * fields without null checks.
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
 * Views of the message dialog: a message and an OK button.
 */
public final class MessageFragmentBinding implements BindingRoot {
    public final LinearLayout root;
    public final TextView messageTV;
    public final TextView okTV;

    public MessageFragmentBinding(LinearLayout root, TextView messageTV, TextView okTV) {
        this.root = root;
        this.messageTV = messageTV;
        this.okTV = okTV;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static MessageFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.message_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id; the first one missing is named in the exception.
     */
    public static MessageFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            // Checked first, so when both views are missing the exception names messageTV.
            id = R.id.messageTV;
            TextView messageTV = ViewBindings.findChildViewById(rootView, id);
            if (messageTV == null) {
                break missingId;
            }
            id = R.id.okTV;
            TextView okTV = ViewBindings.findChildViewById(rootView, id);
            if (okTV == null) {
                break missingId;
            }
            // A root that is not a LinearLayout makes this cast throw ClassCastException.
            return new MessageFragmentBinding((LinearLayout) rootView, messageTV, okTV);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
