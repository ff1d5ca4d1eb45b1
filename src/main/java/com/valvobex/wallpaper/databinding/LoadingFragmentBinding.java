/*
 * Holds the loading_fragment layout's LinearLayout root and its one message TextView. inflate
 * inflates unattached and adds the root to the parent only on request, then bind finds the message
 * view by id. If that view is absent, bind throws instead of returning a binding.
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
 * Views of the loading dialog: its message text.
 */
public final class LoadingFragmentBinding implements BindingRoot {
    public final LinearLayout root;
    public final TextView messageTV;

    public LoadingFragmentBinding(LinearLayout root, TextView messageTV) {
        this.root = root;
        this.messageTV = messageTV;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LoadingFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the LinearLayout itself, which bind then
        // casts.
        View root = inflater.inflate(R.layout.loading_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id; the first one missing is named in the exception.
     */
    public static LoadingFragmentBinding bind(View rootView) {
        int id;
        missingId: {
            // The only lookup, so a failure message can only name messageTV.
            id = R.id.messageTV;
            TextView messageTV = ViewBindings.findChildViewById(rootView, id);
            if (messageTV == null) {
                break missingId;
            }
            return new LoadingFragmentBinding((LinearLayout) rootView, messageTV);
        }
        // Runs only after the break, so id is messageTV's id here.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
