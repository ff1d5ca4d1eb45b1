/*
 * Binds a card holding a ratio image, tag icon and value views, and on its first update pass sets
 * the image's ratio from DisplayUtils.getScreenAspectRatio. The constructor reads the views from
 * the bindings array by slot, clears the tags of the image and root card, marks bit 2 and calls j;
 * b takes and clears the bits under the object's lock and acts only if bit 2 was set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.t_2;

import com.android.billingclient.api.y_2;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.util.DisplayUtils;
import com.valvobex.view.RatioImageView;

public final class TagValueBinding extends TagValueBindingBase {
   /**
    * Ids for slots 2 to 4; slot 0 is the root card and slot 1 the ratio image.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long dirtyFlags;

   static {
      sViewsWithIds.put(R.id.tagIV, 2);
      sViewsWithIds.put(R.id.valueLayout, 3);
      sViewsWithIds.put(R.id.valueTV, 4);
   }

   public TagValueBinding(View root) {
      this(root, t_2.g(root, 5, sViewsWithIds));
   }

   private TagValueBinding(View root, Object[] bindings) {
      super(root, (RatioImageView)bindings[1], (ImageView)bindings[2], (FrameLayout)bindings[3], (TextView)bindings[4]);
      this.dirtyFlags = -1L;
      this.ratioImageView.setTag(null);
      ((CardView)bindings[0]).setTag(null);
      root.setTag(R.id.dataBinding, this);
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      j();
   }

   @Override
   public final void b() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      if ((dirtyFlags & 2L) != 0L) {
         RatioImageView ratioImageView = this.ratioImageView;
         float ratio = DisplayUtils.getScreenAspectRatio(this.d.getContext());
         y_2.r(ratioImageView, "ratioImageView");
         // A ratio of zero or below is ignored, leaving the view's existing ratio in place.
         if (ratio > 0.0F) {
            ratioImageView.setRatio(ratio);
         }
      }

   }

   @Override
   public final boolean d() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final boolean h(int localFieldId, int fieldId, Object object) {
      return false;
   }
}
