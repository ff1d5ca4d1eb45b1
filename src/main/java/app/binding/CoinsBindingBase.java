/*
 * Abstract binding base with a mutable CoinsCenterViewModel field; the root goes to the t_2
 * constructor with 0 and null.
 */
package app.binding;

import android.view.View;

import androidx.databinding.t_2;

import com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel;

public abstract class CoinsBindingBase extends t_2 {
   public static final int DEFAULT_ID;
   public CoinsCenterViewModel viewModel;

   static {
      DEFAULT_ID = 0;
   }

   public CoinsBindingBase(View root) {
      super(root, 0, null);
   }
}
