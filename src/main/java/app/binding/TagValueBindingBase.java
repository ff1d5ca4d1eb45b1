/*
 * Abstract binding base with final references to a ratio image, tag image, value frame and value
 * text, stored unchanged by the constructor while the root goes to t_2 with 0 and null. The
 * getters return the same objects, widening the ratio image to ImageView.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.t_2;

import com.valvobex.view.RatioImageView;

public abstract class TagValueBindingBase extends t_2 {
   public static final int DEFAULT_ID;
   public final RatioImageView ratioImageView;
   public final ImageView tagIV;
   public final FrameLayout valueLayout;
   public final TextView valueText;

   static {
      DEFAULT_ID = 0;
   }

   public TagValueBindingBase(View root, RatioImageView ratioImageView, ImageView tagIV, FrameLayout valueLayout, TextView valueText) {
      super(root, 0, null);
      this.ratioImageView = ratioImageView;
      this.tagIV = tagIV;
      this.valueLayout = valueLayout;
      this.valueText = valueText;
   }

   /** The list adapters' names for the preview image, type badge and value text. */
   public final ImageView getIvPreview() {
      return this.ratioImageView;
   }

   public final ImageView getIvType() {
      return this.tagIV;
   }

   public final TextView getTvValue() {
      return this.valueText;
   }
}
