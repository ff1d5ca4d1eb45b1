/*
 * Holds a ConstraintLayout root with an icon and an overlay view, all set once; getRoot returns
 * the root as a View.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import binding.BindingRoot;

public final class ImageOverlayBinding implements BindingRoot {
   public final ConstraintLayout root;

   public final AppCompatImageView icon;

   public final View overlay;

   public ImageOverlayBinding(ConstraintLayout root, AppCompatImageView icon, View overlay) {
      this.root = root;
      this.icon = icon;
      this.overlay = overlay;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
