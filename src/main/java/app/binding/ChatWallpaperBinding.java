/*
 * Holds the fourteen views of the fragment_chat_wallpaper layout so callers reach them through one
 * object. inflate builds the view tree unattached, adds it to the parent only when asked, then
 * hands it to bind. bind resolves each child by id in a fixed order and either builds the holder
 * or throws, naming the first id it could not find. The root itself is never searched for: bind
 * casts whatever it receives to ConstraintLayout, so a root of another type fails with
 * ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import binding.BindingRoot;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.view.RatioImageView;

/**
 * Views of the chat wallpaper page: preview, apply and unlock buttons with their progress views.
 */
public final class ChatWallpaperBinding implements BindingRoot {
    /**
     * The layout's top view; bind takes it from the caller instead of looking it up, and getRoot
     * returns it.
     */
    public final ConstraintLayout root;
    public final RatioImageView homescreenOn;
    public final AppCompatImageView ivApplyComplete;
    public final AppCompatImageView ivHelp;
    public final ImageView ivPreview;
    public final LinearLayout loadingLayout;
    public final RatioImageView previewIV;
    public final ProgressBar process;
    public final ProgressBar progressLoading;
    public final AppCompatTextView tvApply;
    public final AppCompatTextView tvUnlock;
    public final View viewApplyActionBg;
    public final View viewUnlockBg;
    public final ConstraintLayout vipLayout;

    /**
     * Only stores references and checks nothing, so a caller building the holder directly can pass
     * nulls that bind would have rejected.
     */
    public ChatWallpaperBinding(ConstraintLayout root, RatioImageView homescreenOn, AppCompatImageView ivApplyComplete, AppCompatImageView ivHelp, ImageView ivPreview, LinearLayout loadingLayout, RatioImageView previewIV, ProgressBar process, ProgressBar progressLoading, AppCompatTextView tvApply, AppCompatTextView tvUnlock, View viewApplyActionBg, View viewUnlockBg, ConstraintLayout vipLayout) {
        this.root = root;
        this.homescreenOn = homescreenOn;
        this.ivApplyComplete = ivApplyComplete;
        this.ivHelp = ivHelp;
        this.ivPreview = ivPreview;
        this.loadingLayout = loadingLayout;
        this.previewIV = previewIV;
        this.process = process;
        this.progressLoading = progressLoading;
        this.tvApply = tvApply;
        this.tvUnlock = tvUnlock;
        this.viewApplyActionBg = viewApplyActionBg;
        this.viewUnlockBg = viewUnlockBg;
        this.vipLayout = vipLayout;
    }

    @Override
    public View getRoot() {
        // Returns the same view that bind received as rootView.
        return root;
    }

    public static ChatWallpaperBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes inflate return the layout root rather than the
        // parent, which is what bind needs to cast; a non-null parent still supplies layout
        // params.
        View root = inflater.inflate(R.layout.fragment_chat_wallpaper, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must be non-null, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id; the first one missing is named in the exception.
     */
    public static ChatWallpaperBinding bind(View rootView) {
        // Keeps the id of the lookup being tried, so the code after the labelled block can report
        // which one failed.
        int id;
        // Each failed lookup breaks out of this block, and only the return inside it avoids the
        // throw below. Example: if tv_apply is absent, the eight lookups before it succeed, id is
        // left at R.id.tv_apply, and the exception names that resource.
        missingId: {
            id = R.id.homescreen_on;
            // findChildViewById searches the children of rootView, not rootView itself. The result
            // is cast to the declared type, so a view of another class under this id throws
            // ClassCastException here.
            RatioImageView homescreenOn = ViewBindings.findChildViewById(rootView, id);
            if (homescreenOn == null) {
                break missingId;
            }
            id = R.id.iv_apply_complete;
            AppCompatImageView ivApplyComplete = ViewBindings.findChildViewById(rootView, id);
            if (ivApplyComplete == null) {
                break missingId;
            }
            id = R.id.iv_help;
            AppCompatImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
            if (ivHelp == null) {
                break missingId;
            }
            id = R.id.iv_preview;
            ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }
            id = R.id.loading_layout;
            LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }
            id = R.id.previewIV;
            RatioImageView previewIV = ViewBindings.findChildViewById(rootView, id);
            if (previewIV == null) {
                break missingId;
            }
            id = R.id.process;
            ProgressBar process = ViewBindings.findChildViewById(rootView, id);
            if (process == null) {
                break missingId;
            }
            id = R.id.progressLoading;
            ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
            if (progressLoading == null) {
                break missingId;
            }
            id = R.id.tv_apply;
            AppCompatTextView tvApply = ViewBindings.findChildViewById(rootView, id);
            if (tvApply == null) {
                break missingId;
            }
            id = R.id.tv_unlock;
            AppCompatTextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
            if (tvUnlock == null) {
                break missingId;
            }
            id = R.id.view_apply_action_bg;
            View viewApplyActionBg = ViewBindings.findChildViewById(rootView, id);
            if (viewApplyActionBg == null) {
                break missingId;
            }
            id = R.id.view_unlock_bg;
            View viewUnlockBg = ViewBindings.findChildViewById(rootView, id);
            if (viewUnlockBg == null) {
                break missingId;
            }
            id = R.id.vip_layout;
            ConstraintLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
            if (vipLayout == null) {
                break missingId;
            }
            // Each lookup above has succeeded by this point.
            return new ChatWallpaperBinding((ConstraintLayout) rootView, homescreenOn, ivApplyComplete, ivHelp, ivPreview, loadingLayout, previewIV, process, progressLoading, tvApply, tvUnlock, viewApplyActionBg, viewUnlockBg, vipLayout);
        }
        // The resource name is used only to build the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
