/*
 * Holds the views of an ad card layout: a ConstraintLayout root with a card, an icon and a title
 * text view. getRoot returns the root as a View; all four references are final and set once by the
 * constructor.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import binding.BindingRoot;

public final class AdCardBinding implements BindingRoot {
   public final ConstraintLayout root;

   public final CardView cardView;

   public final AppCompatImageView icon;

   public final AppCompatTextView title;

   public AdCardBinding(ConstraintLayout root, CardView cardView, AppCompatImageView icon, AppCompatTextView title) {
      this.root = root;
      this.cardView = cardView;
      this.icon = icon;
      this.title = title;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
