/*
 * Holds the five child views of dialog_wallpaper_download and its ConstraintLayout root. inflate
 * creates the tree unattached, adds it to the parent only on request, and passes it to bind. bind
 * resolves each child by id, in field order, and either constructs the holder or throws
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import binding.BindingRoot;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;

/**
 * Views of the wallpaper download dialog: title, progress bar, close action and the ad area.
 */
public final class DialogWallpaperDownloadBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final FrameLayout adLayout;
    public final ProgressBar pbWallpaperDownload;
    public final TextView tvAdLoading;
    public final TextView tvWallpaperDownloadAction;
    public final TextView tvWallpaperDownloadTitle;

    /**
     * Stores the references without checking them.
     */
    public DialogWallpaperDownloadBinding(ConstraintLayout root, FrameLayout adLayout, ProgressBar pbWallpaperDownload, TextView tvAdLoading, TextView tvWallpaperDownloadAction, TextView tvWallpaperDownloadTitle) {
        this.root = root;
        this.adLayout = adLayout;
        this.pbWallpaperDownload = pbWallpaperDownload;
        this.tvAdLoading = tvAdLoading;
        this.tvWallpaperDownloadAction = tvWallpaperDownloadAction;
        this.tvWallpaperDownloadTitle = tvWallpaperDownloadTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DialogWallpaperDownloadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attach set to false, inflate returns the layout root itself, which bind then casts
        // to ConstraintLayout.
        View root = inflater.inflate(R.layout.dialog_wallpaper_download, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id; the first one missing is named in the exception.
     */
    public static DialogWallpaperDownloadBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still set. Example: if tv_ad_loading is
        // missing, the first two lookups succeed and the exception names R.id.tv_ad_loading.
        missingId: {
            id = R.id.ad_layout;
            FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
            if (adLayout == null) {
                break missingId;
            }
            id = R.id.pb_wallpaper_download;
            ProgressBar pbWallpaperDownload = ViewBindings.findChildViewById(rootView, id);
            if (pbWallpaperDownload == null) {
                break missingId;
            }
            id = R.id.tv_ad_loading;
            TextView tvAdLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvAdLoading == null) {
                break missingId;
            }
            id = R.id.tv_wallpaper_download_action;
            TextView tvWallpaperDownloadAction = ViewBindings.findChildViewById(rootView, id);
            if (tvWallpaperDownloadAction == null) {
                break missingId;
            }
            id = R.id.tv_wallpaper_download_title;
            TextView tvWallpaperDownloadTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvWallpaperDownloadTitle == null) {
                break missingId;
            }
            // A root that is not a ConstraintLayout throws ClassCastException here.
            return new DialogWallpaperDownloadBinding((ConstraintLayout) rootView, adLayout, pbWallpaperDownload, tvAdLoading, tvWallpaperDownloadAction, tvWallpaperDownloadTitle);
        }
        // The resource name is only used for the exception text.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
