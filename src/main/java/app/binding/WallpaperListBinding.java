/*
 * Inflates the wallpaper list layout and wraps its FrameLayout root together with the empty-page
 * view, the loading bar and the RecyclerView. inflate checks that all three children are present
 * before building the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.ui.views.EmptyPageLayout;

import binding.BindingRoot;

public final class WallpaperListBinding implements BindingRoot {

  public final FrameLayout rootLayout;

  public final EmptyPageLayout emptyLayout;

  public final ProgressBar loadingBar;

  public final RecyclerView recyclerList;

  public WallpaperListBinding(FrameLayout rootLayout, EmptyPageLayout emptyLayout,ProgressBar loadingBar,RecyclerView recyclerList) {
    this.rootLayout = rootLayout;
    this.emptyLayout = emptyLayout;
    this.loadingBar=loadingBar;
    this.recyclerList = recyclerList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static WallpaperListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {

       // parent only supplies layout params here; the root is not attached, so the caller must add
       // it.
       View root = inflater.inflate(R.layout.layout_wallpaper_list, parent, false);

        int id = R.id.empty_layout;

        // id always holds the view being looked up, so the first null result names that id. For
        // example, if empty_layout is found but loadingBar is null, the exception reports
        // loadingBar's resource name.
        EmptyPageLayout emptyLayout = (EmptyPageLayout)com.bumptech.glide.g_2.q(R.id.empty_layout, root);
        if (emptyLayout != null) {
          id = R.id.loadingBar;
          ProgressBar loadingBar= (ProgressBar)com.bumptech.glide.g_2.q(R.id.loadingBar, root);
          if (loadingBar != null) {
            id = R.id.recycler_list;
            RecyclerView recyclerList = (RecyclerView)com.bumptech.glide.g_2.q(R.id.recycler_list, root);
            if (recyclerList != null) {
              // Casting the root throws ClassCastException if the layout's top view is not a
              // FrameLayout.
              return new WallpaperListBinding((FrameLayout)root, emptyLayout, loadingBar,recyclerList);
            }
          }
        }
        String missingId =root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

  }

}
