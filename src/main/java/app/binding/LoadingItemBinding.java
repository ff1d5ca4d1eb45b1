/*
 * Holds a loading item's views: a content frame, an image and a progress bar inside a
 * ConstraintLayout. It also keeps a rootType code passed in by the caller.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingRoot;

public final class LoadingItemBinding implements BindingRoot {
  public final int rootType;
    public final FrameLayout containerLayout;

  public final ImageView imageView;

  public final ProgressBar progressBar;

  public final ConstraintLayout rootLayout;

  public LoadingItemBinding(ConstraintLayout rootLayout, FrameLayout containerLayout,ImageView imageView,ProgressBar progressBar, int rootType) {
        this.rootType = rootType;
    this.rootLayout = rootLayout;
    this.containerLayout = containerLayout;
    this.imageView=imageView;
    this.progressBar=progressBar;
  }



  @Override
  @NonNull
  public View getRoot() {
      // The switch has only a default branch, so rootLayout is returned whatever rootType holds.
      int d=rootType;
      ConstraintLayout v= rootLayout;
      switch (d){
          default:
              return v;
      }
  }


  /** The preview layouts' names for the content frame and the progress bar. */
  public FrameLayout getFlContent() {
    return containerLayout;
  }

  public ProgressBar getLoadingBar() {
    return progressBar;
  }
}
