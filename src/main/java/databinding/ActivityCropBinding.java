/*
 * Keeps direct references to the crop screen's views so callers skip repeated lookups. inflate
 * builds activity_crop and hands it to bind, which resolves each required child by id in a fixed
 * order and only then calls the constructor. The root must be a ConstraintLayout because bind
 * casts it. The rotation angle text is the one view found separately, in the constructor, and bind
 * does not check it. getRoot returns the top view for setContentView or a parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import binding.BindingRoot;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.ui.diy.crop.widget.HorizontalProgressWheelView;
import com.valvobex.wallpaper.ui.diy.views.DiyToolBarView;
import com.yalantis.ucrop.view.UCropView;

/**
 * Views of the crop screen: the crop view, the DIY title bar, the four menu buttons and the
 * aspect, path, rotation and shape panels they switch between.
 */
public final class ActivityCropBinding implements BindingRoot {
    /**
     * The inflated top view. bind casts it to ConstraintLayout, so any other root type fails
     * there.
     */
    public final ConstraintLayout root;
    public final FrameLayout adLayout;
    public final LinearLayout aspectRatioLayout;
    public final UCropView cropView;
    public final DiyToolBarView diyTitleBar;
    public final AppCompatImageView ivMenuAspect;
    public final AppCompatImageView ivMenuPath;
    public final AppCompatImageView ivMenuRotation;
    public final AppCompatImageView ivMenuShape;
    public final LinearLayout pathGroup;
    public final AppCompatTextView pathModeTV;
    public final AppCompatTextView pathResetTV;
    public final AppCompatImageView rotation90IV;
    public final LinearLayout rotationLayout;
    public final AppCompatImageView rotationResetIV;
    public final HorizontalProgressWheelView rotationWheelView;
    public final RecyclerView shapeRecyclerView;
    /** The rotation angle text next to the wheel. */
    public final AppCompatTextView rotationTV;

    /**
     * Stores the views exactly as given and checks none of them. Going through bind guarantees
     * that the 16 child views are non-null.
     */
    public ActivityCropBinding(ConstraintLayout root, FrameLayout adLayout, LinearLayout aspectRatioLayout, UCropView cropView, DiyToolBarView diyTitleBar, AppCompatImageView ivMenuAspect, AppCompatImageView ivMenuPath, AppCompatImageView ivMenuRotation, AppCompatImageView ivMenuShape, LinearLayout pathGroup, AppCompatTextView pathModeTV, AppCompatTextView pathResetTV, AppCompatImageView rotation90IV, LinearLayout rotationLayout, AppCompatImageView rotationResetIV, HorizontalProgressWheelView rotationWheelView, RecyclerView shapeRecyclerView) {
        this.root = root;
        this.adLayout = adLayout;
        this.aspectRatioLayout = aspectRatioLayout;
        this.cropView = cropView;
        this.diyTitleBar = diyTitleBar;
        this.ivMenuAspect = ivMenuAspect;
        this.ivMenuPath = ivMenuPath;
        this.ivMenuRotation = ivMenuRotation;
        this.ivMenuShape = ivMenuShape;
        this.pathGroup = pathGroup;
        this.pathModeTV = pathModeTV;
        this.pathResetTV = pathResetTV;
        this.rotation90IV = rotation90IV;
        this.rotationLayout = rotationLayout;
        this.rotationResetIV = rotationResetIV;
        this.rotationWheelView = rotationWheelView;
        this.shapeRecyclerView = shapeRecyclerView;
        // findViewById searches the whole tree under root and returns null when the id is absent,
        // so rotationTV can be null, unlike the checked fields.
        this.rotationTV = root.findViewById(R.id.rotation_tv);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Has no parent, so the layout is never attached. This is the form used for an activity's
     * content view.
     */
    public static ActivityCropBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCropBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the parent only supplies layout params. Attaching
        // is done by the addView below, and only on request, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_crop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id; the first one missing is named in the exception.
     */
    public static ActivityCropBinding bind(View rootView) {
        // Holds the id being tested. After a break it still names the view that was not found.
        int id;
        // Any null lookup breaks out of this block, skipping the return and falling through to the
        // exception below.
        missingId: {
            id = R.id.ad_layout;
            FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
            if (adLayout == null) {
                break missingId;
            }
            id = R.id.aspect_ratio_layout;
            LinearLayout aspectRatioLayout = ViewBindings.findChildViewById(rootView, id);
            if (aspectRatioLayout == null) {
                break missingId;
            }
            id = R.id.crop_view;
            UCropView cropView = ViewBindings.findChildViewById(rootView, id);
            if (cropView == null) {
                break missingId;
            }
            id = R.id.diy_title_bar;
            DiyToolBarView diyTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (diyTitleBar == null) {
                break missingId;
            }
            id = R.id.iv_menu_aspect;
            AppCompatImageView ivMenuAspect = ViewBindings.findChildViewById(rootView, id);
            if (ivMenuAspect == null) {
                break missingId;
            }
            id = R.id.iv_menu_path;
            AppCompatImageView ivMenuPath = ViewBindings.findChildViewById(rootView, id);
            if (ivMenuPath == null) {
                break missingId;
            }
            id = R.id.iv_menu_rotation;
            AppCompatImageView ivMenuRotation = ViewBindings.findChildViewById(rootView, id);
            if (ivMenuRotation == null) {
                break missingId;
            }
            id = R.id.iv_menu_shape;
            AppCompatImageView ivMenuShape = ViewBindings.findChildViewById(rootView, id);
            if (ivMenuShape == null) {
                break missingId;
            }
            id = R.id.path_group;
            LinearLayout pathGroup = ViewBindings.findChildViewById(rootView, id);
            if (pathGroup == null) {
                break missingId;
            }
            id = R.id.path_mode_tv;
            AppCompatTextView pathModeTV = ViewBindings.findChildViewById(rootView, id);
            if (pathModeTV == null) {
                break missingId;
            }
            id = R.id.path_reset_tv;
            AppCompatTextView pathResetTV = ViewBindings.findChildViewById(rootView, id);
            if (pathResetTV == null) {
                break missingId;
            }
            id = R.id.rotation_90_iv;
            AppCompatImageView rotation90IV = ViewBindings.findChildViewById(rootView, id);
            if (rotation90IV == null) {
                break missingId;
            }
            id = R.id.rotation_layout;
            LinearLayout rotationLayout = ViewBindings.findChildViewById(rootView, id);
            if (rotationLayout == null) {
                break missingId;
            }
            id = R.id.rotation_reset_iv;
            AppCompatImageView rotationResetIV = ViewBindings.findChildViewById(rootView, id);
            if (rotationResetIV == null) {
                break missingId;
            }
            id = R.id.rotation_wheel_view;
            HorizontalProgressWheelView rotationWheelView = ViewBindings.findChildViewById(rootView, id);
            if (rotationWheelView == null) {
                break missingId;
            }
            id = R.id.shape_recycler_view;
            RecyclerView shapeRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (shapeRecyclerView == null) {
                break missingId;
            }
            // Every lookup succeeded. The root cast throws ClassCastException if the layout's top
            // view is not a ConstraintLayout.
            return new ActivityCropBinding((ConstraintLayout) rootView, adLayout, aspectRatioLayout, cropView, diyTitleBar, ivMenuAspect, ivMenuPath, ivMenuRotation, ivMenuShape, pathGroup, pathModeTV, pathResetTV, rotation90IV, rotationLayout, rotationResetIV, rotationWheelView, shapeRecyclerView);
        }
        // getResourceName gives the package:type/entry form, for example ending in id/crop_view,
        // which makes the failing view plain in the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
