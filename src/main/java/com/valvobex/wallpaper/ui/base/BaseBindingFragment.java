/*
 * Base fragment whose view comes from a binding built by the subclass: onCreateView stores the
 * binding and returns its root, and onDestroyView clears it, so binding is non-null only between
 * those two calls.
 */
package com.valvobex.wallpaper.ui.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import binding.BindingRoot;

import com.android.billingclient.api.y_2;

public abstract class BaseBindingFragment<Bind extends BindingRoot> extends BaseFragment {
    public Bind binding;

    public abstract Bind createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup);

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        y_2.r(layoutInflater, "inflater");
        Bind createdBinding = createBinding(layoutInflater, viewGroup);
        this.binding = createdBinding;
        y_2.p(createdBinding);
        View root = createdBinding.getRoot();
        y_2.q(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onDestroyView() {
        // Dropped when the view goes, so the fragment no longer holds the old view tree while it
        // lives on.
        this.binding = null;
        super.onDestroyView();
    }
}
