/*
 * Holds the DIY photo screen's views, found by id in the activity_diy_photo layout. inflate builds
 * the layout, adds it to a parent if asked, then hands the root to bind. bind looks up the five
 * children in a fixed order and fails fast, naming the resource of the first one it cannot find.
 * The fields are final and set once in the constructor, so a binding reflects only the view tree
 * it was bound to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import binding.BindingRoot;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.view.RatioImageView;
import com.valvobex.wallpaper.ui.diy.views.DiyToolBarView;

/**
 * Views of the DIY photo screen: toolbar, photo, the basics list in the bottom sheet and the ad
 * area.
 */
public final class ActivityDiyPhotoBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final FrameLayout adLayout;
    public final RatioImageView ivPhoto;
    public final LinearLayout llSheetGroup;
    public final RecyclerView recyclerBasics;
    public final DiyToolBarView toolbar;

    public ActivityDiyPhotoBinding(ConstraintLayout root, FrameLayout adLayout, RatioImageView ivPhoto, LinearLayout llSheetGroup, RecyclerView recyclerBasics, DiyToolBarView toolbar) {
        this.root = root;
        this.adLayout = adLayout;
        this.ivPhoto = ivPhoto;
        this.llSheetGroup = llSheetGroup;
        this.recyclerBasics = recyclerBasics;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ActivityDiyPhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDiyPhotoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToParent false and added by hand, so bind gets
        // the layout's own root rather than parent. Passing attachToParent true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.activity_diy_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id; the first one missing is named in the exception.
     */
    public static ActivityDiyPhotoBinding bind(View rootView) {
        // id is updated before each lookup, so after a break out of the labelled block it still
        // holds the id that was not found. For example, if iv_photo is missing, the block never
        // reaches ll_sheet_group and the message names iv_photo.
        int id;
        missingId: {
            id = R.id.ad_layout;
            FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
            if (adLayout == null) {
                break missingId;
            }
            id = R.id.iv_photo;
            RatioImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }
            id = R.id.ll_sheet_group;
            LinearLayout llSheetGroup = ViewBindings.findChildViewById(rootView, id);
            if (llSheetGroup == null) {
                break missingId;
            }
            id = R.id.recycler_basics;
            RecyclerView recyclerBasics = ViewBindings.findChildViewById(rootView, id);
            if (recyclerBasics == null) {
                break missingId;
            }
            id = R.id.toolbar;
            DiyToolBarView toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new ActivityDiyPhotoBinding((ConstraintLayout) rootView, adLayout, ivPhoto, llSheetGroup, recyclerBasics, toolbar);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
