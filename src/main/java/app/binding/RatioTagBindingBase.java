/*
 * Abstract binding base that keeps final references to a RatioImageView, a tag icon, a value frame
 * and a value text; the root goes to the t_2 constructor with 0 and null.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.t_2;

import com.valvobex.view.RatioImageView;

public abstract class RatioTagBindingBase extends t_2 {
   public static final int DEFAULT_ID;
   public final RatioImageView ratioImageView;
   public final ImageView tagIcon;
   public final FrameLayout valueLayout;
   public final TextView valueText;

   static {
      DEFAULT_ID = 0;
   }

   public RatioTagBindingBase(View root, RatioImageView ratioImageView, ImageView tagIcon, FrameLayout valueLayout, TextView valueText) {
      super(root, 0, null);
      this.ratioImageView = ratioImageView;
      this.tagIcon = tagIcon;
      this.valueLayout = valueLayout;
      this.valueText = valueText;
   }
}
