/*
 * Gives the general ad dialog's code typed access to six child views and the ConstraintLayout
 * root: a background image, a state icon, content text, OK and again actions, and the bottom ad
 * frame. Callers either inflate dialog_fragment_general_ad through inflate or wrap an existing
 * root through bind. Both paths run the same ordered id lookups and fail the same way.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import binding.BindingRoot;
import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.views.ActionTextStateView;

/**
 * Views of the general ad dialog: the full-screen root and the bottom ad area.
 */
public final class DialogFragmentGeneralAdBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final FrameLayout adBottomView;
    public final ImageView ivBgGeneral;
    public final ImageView ivGeneralState;
    public final TextView tvContent;
    public final TextView tvOk;
    /**
     * This field uses the app's own ActionTextStateView type, so the view inflated under tvAgain
     * must be that class or a subclass of it.
     */
    public final ActionTextStateView tvAgain;

    /**
     * The constructor stores each reference without checks. Its argument order is the order bind
     * looks the views up.
     */
    public DialogFragmentGeneralAdBinding(ConstraintLayout root, FrameLayout adBottomView, ImageView ivBgGeneral,
            ImageView ivGeneralState, TextView tvContent, TextView tvOk, ActionTextStateView tvAgain) {
        this.root = root;
        this.adBottomView = adBottomView;
        this.ivBgGeneral = ivBgGeneral;
        this.ivGeneralState = ivGeneralState;
        this.tvContent = tvContent;
        this.tvOk = tvOk;
        this.tvAgain = tvAgain;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The root is inflated detached and then added only when attachToParent is true. A null parent
     * works only with attachToParent set to false.
     */
    public static DialogFragmentGeneralAdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_general_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id; the first one missing is named in the exception.
     */
    public static DialogFragmentGeneralAdBinding bind(View rootView) {
        // id always holds the id most recently searched for, so after a break the exception can
        // name the view that was absent.
        int id;
        missingId: {
            id = R.id.adBottomView;
            FrameLayout adBottomView = ViewBindings.findChildViewById(rootView, id);
            if (adBottomView == null) {
                break missingId;
            }
            id = R.id.ivBgGeneral;
            ImageView ivBgGeneral = ViewBindings.findChildViewById(rootView, id);
            if (ivBgGeneral == null) {
                break missingId;
            }
            id = R.id.ivGeneralState;
            ImageView ivGeneralState = ViewBindings.findChildViewById(rootView, id);
            if (ivGeneralState == null) {
                break missingId;
            }
            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.tvOk;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }
            // The result is cast to ActionTextStateView, so if the view found under this id has
            // another type, ClassCastException is thrown here rather than the missing-view
            // exception.
            id = R.id.tvAgain;
            ActionTextStateView tvAgain = ViewBindings.findChildViewById(rootView, id);
            if (tvAgain == null) {
                break missingId;
            }
            // Reached only when all six views exist. The root cast throws if the root passed in is
            // not a ConstraintLayout.
            return new DialogFragmentGeneralAdBinding((ConstraintLayout) rootView, adBottomView, ivBgGeneral,
                    ivGeneralState, tvContent, tvOk, tvAgain);
        }
        // The message uses the package:type/entry name; for example, an absent tvOk gives text
        // ending in id/tvOk.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
