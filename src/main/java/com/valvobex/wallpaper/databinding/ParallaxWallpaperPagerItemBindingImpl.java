/*
 * Binds a parallax wallpaper pager item to a WallpaperDetailViewModel: the whole card is
 * clickable, and a click calls onItemClick with the clicked view's Context. The constructor
 * gathers the item's views from the inflated layout, creates one click callback and calls
 * invalidateAll. The full-refresh bit set by invalidateAll makes executeBindings attach the
 * callback to the root CardView. Two variables can be set, the view model and a ParallaxWallpaper;
 * setting the view model marks a dirty bit and notifies, while the wallpaper is only stored.
 */
package com.valvobex.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvobex.wallpaper.R;

public class ParallaxWallpaperPagerItemBindingImpl extends ParallaxWallpaperPagerItemBinding implements com.valvobex.wallpaper.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 7 come from view IDs, and the constructor reads slot 0 as the root CardView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.glSurfaceView, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.loadingBar, 3);
        sViewsWithIds.put(R.id.authorTV, 4);
        sViewsWithIds.put(R.id.valueLayout, 5);
        sViewsWithIds.put(R.id.valueTV, 6);
        sViewsWithIds.put(R.id.mysteryView, 7);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback26;

    public ParallaxWallpaperPagerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 8 covers slots 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ParallaxWallpaperPagerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observed fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.valvobex.wallpaper.ui.detail.view.ParallaxPreviewSurfaceView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback26 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit and the only bit that executeBindings checks.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is the wallpaper and id 3 the view model; any other id returns false.
        if (5 == variableId) {
            setWallpaper((com.valvobex.wallpaper.data.model.ParallaxWallpaper) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.valvobex.wallpaper.ui.detail.WallpaperDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valvobex.wallpaper.ui.detail.WallpaperDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 changes nothing in executeBindings; the click handler reads mViewModel at
            // click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setWallpaper(@Nullable com.valvobex.wallpaper.data.model.ParallaxWallpaper Wallpaper) {
        // Unlike setViewModel, this sets no dirty bit, sends no property notice and requests no
        // rebind, so neither hasPendingBindings nor the views are affected.
        this.mWallpaper = Wallpaper;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so changes made during the pass are kept for
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attaching the callback to the root view makes the whole card the click target.
            this.mboundView0.setOnClickListener(mCallback26);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.valvobex.wallpaper.ui.detail.WallpaperDetailViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // view
        android.view.View view = null;
        // view != null
        boolean viewJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Both the view model and the clicked view must be non-null; otherwise the click is
        // ignored.
        if (viewModelJavaLangObjectNull) {



            view = callbackArg_0;

            viewJavaLangObjectNull = (view) != (null);
            if (viewJavaLangObjectNull) {




                // The Context comes from the clicked view at click time.
                viewModel.onItemClick(view.getContext());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
