package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.valvobex.wallpaper.R;

/**
 * Views of the wallpaper download sheet and its three variables: the title text, the download
 * progress (0 to 100) and whether the download is still running. Setting a variable schedules a
 * binding pass that shows it.
 */
public abstract class WallpaperDownloadFragmentBinding extends ViewDataBinding {
    public final CardView adCard;
    public final FrameLayout adLayout;
    public final TextView adLoadingText;
    public final CardView adNewCard;
    public final FrameLayout adNewLayout;
    public final TextView adNewLoadingText;
    public final TextView downloadText;
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final Group loadingGroup;
    /** The card of the classic ad layout (adCard). */
    public final CardView adFrame;
    /** The card of the native ad layout (adNewCard). */
    public final CardView nativeAdFrame;

    protected String mTitle;
    protected int mProgress;
    protected boolean mLoading;

    protected WallpaperDownloadFragmentBinding(View root, CardView adCard, FrameLayout adLayout, TextView adLoadingText,
                                               CardView adNewCard, FrameLayout adNewLayout, TextView adNewLoadingText,
                                               TextView downloadText, ProgressBar progressBar, TextView titleText,
                                               Group loadingGroup) {
        super((Object) null, root, 0);
        this.adCard = adCard;
        this.adLayout = adLayout;
        this.adLoadingText = adLoadingText;
        this.adNewCard = adNewCard;
        this.adNewLayout = adNewLayout;
        this.adNewLoadingText = adNewLoadingText;
        this.downloadText = downloadText;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.loadingGroup = loadingGroup;
        this.adFrame = adCard;
        this.nativeAdFrame = adNewCard;
    }

    /**
     * Inflates wallpaper_download_fragment through the data binding mapper.
     */
    public static WallpaperDownloadFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.wallpaper_download_fragment, parent, attachToParent, null);
    }

    public String getTitle() {
        return mTitle;
    }

    public int getProgress() {
        return mProgress;
    }

    public boolean getLoading() {
        return mLoading;
    }

    public abstract void setTitle(String title);

    public abstract void setProgress(int progress);

    public abstract void setLoading(boolean loading);
}
