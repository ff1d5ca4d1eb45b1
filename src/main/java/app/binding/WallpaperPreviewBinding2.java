/*
 * Wraps the root of one of several wallpaper preview layouts, with a rootType code saying which
 * view class it is. getRoot uses the code to cast the root. The three factories each inflate a
 * layout, add it to the given container, and build a binding whose root and content are the same
 * view: type 5 for parallax, 6 for video and 4 for gravity.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.valvobex.jbox2d.BoxRendererView;
import com.valvobex.view.HorizontalRecyclerView;
import com.valvobex.wallpaper.ui.detail.view.ParallaxPreviewSurfaceView;
import com.valvobex.wallpaper.ui.puzzle.store.StoreListView;

import binding.BindingRoot;

public final class WallpaperPreviewBinding2 implements BindingRoot {

  public final View contentView;

  public final View rootView;
  public final int rootType;
  public WallpaperPreviewBinding2(View rootView, View contentView, int rootType) {
      this.rootType=rootType;
    this.rootView = rootView;

    this.contentView = contentView;
  }

  @Override
  @NonNull
  public View getRoot() {
      // Codes 0 to 6 select a class, and any other value, negative included, falls to TextView. A
      // root of a different class than its code throws ClassCastException, even though the result
      // is returned as View.
      int d=rootType;
      View v= rootView;
      switch (d){
          case 0:
              return (CardView) v;
          case 1:
              return (HorizontalRecyclerView) v;
          case 2:
              return (FrameLayout) v;
          case 3:
              return (StoreListView) v;
          case 4:
              return (BoxRendererView) v;
          case 5:
              return (ParallaxPreviewSurfaceView) v;
          case 6:
              return (PlayerView) v;
          default:
              return (TextView) v;

      }
  }

    @NonNull
    public static WallpaperPreviewBinding2 inflateParallax(@NonNull LayoutInflater inflader, @NonNull FrameLayout container) {
        // The view is inflated unattached with the container's layout params, then added
        // explicitly; the other two factories follow the same steps.
        View view = inflader.inflate(R.layout.layout_wallpaper_parallax, container, false);
        container.addView(view);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The cast happens after addView, so if the layout's root is not this class, the exception
        // leaves the inflated view inside container.
        ParallaxPreviewSurfaceView root = (ParallaxPreviewSurfaceView) view;

        WallpaperPreviewBinding2 binding2 = new WallpaperPreviewBinding2(root, root,5);
        return binding2;
    }

    @NonNull
    public static WallpaperPreviewBinding2 inflateVideo(@NonNull LayoutInflater inflader, @NonNull FrameLayout container) {
        View view = inflader.inflate(R.layout.layout_wallpaper_video, container, false);
        container.addView(view);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        PlayerView root = (PlayerView) view;

        WallpaperPreviewBinding2 binding2 = new WallpaperPreviewBinding2(root, root,6);
        return binding2;
    }

    @NonNull
    public static WallpaperPreviewBinding2 inflateGravity(@NonNull LayoutInflater inflader, @NonNull FrameLayout container) {
        View view = inflader.inflate(R.layout.layout_wallpaper_gravity, container, false);
        container.addView(view);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        BoxRendererView root = (BoxRendererView) view;

        WallpaperPreviewBinding2 binding2 = new WallpaperPreviewBinding2(root, root,4);
        return binding2;
    }
}
