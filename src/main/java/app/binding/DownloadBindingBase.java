/*
 * Abstract base for the download screen binding: it keeps final references to the ad cards and
 * frames, progress bar, touch and spacer views and text views, plus three plain fields, isLoading,
 * title and progress, that DownloadBinding.b reads when it updates the views. Subclasses supply
 * setTitle and setLoading, which in DownloadBinding store the value and mark it for the next pass.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.t_2;

public abstract class DownloadBindingBase extends t_2 {
   public static final int DEFAULT_ID;
   public boolean isLoading;
   public String title;
   /**
    * DownloadBinding applies this to the progress bar only when bit 0x2 or 0x8 is pending.
    */
   public int progress;
   public final CardView adCard;
   public final FrameLayout adLayout;
   public final CardView adNewCard;
   public final FrameLayout adNewLayout;
   public final ProgressBar progressBar;
   public final View topSpace;
   public final View touchView;
   public final TextView adLoadingText;
   public final TextView adNewLoadingText;
   public final TextView downloadText;
   public final TextView titleText;

   static {
      DEFAULT_ID = 0;
   }

   public DownloadBindingBase(View root, CardView adCard, FrameLayout adLayout, CardView adNewCard, FrameLayout adNewLayout, ProgressBar progressBar, View topSpace, View touchView, TextView adLoadingText, TextView adNewLoadingText, TextView downloadText, TextView titleText) {
      super(root, 0, null);
      this.adCard = adCard;
      this.adLayout = adLayout;
      this.adNewCard = adNewCard;
      this.adNewLayout = adNewLayout;
      this.progressBar = progressBar;
      this.topSpace = topSpace;
      this.touchView = touchView;
      this.adLoadingText = adLoadingText;
      this.adNewLoadingText = adNewLoadingText;
      this.downloadText = downloadText;
      this.titleText = titleText;
   }

   public abstract void setTitle(String title);

   public abstract void setLoading(boolean isLoading);
}
