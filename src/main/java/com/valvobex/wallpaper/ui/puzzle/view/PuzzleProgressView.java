/*
 * Compound view that inflates layout_puzzle_progress, adds it as a child and binds its progress
 * bar and value label. The bar's maximum is 100, so setProgress takes a percentage: 45 shows "45%"
 * and fills 45 of 100. If either required child is missing, the constructor throws a
 * NullPointerException that names the missing view's resource.
 */
package com.valvobex.wallpaper.ui.puzzle.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.i_2;

import app.binding.RatioItemBinding;

import com.android.billingclient.api.y_2;
import com.bumptech.glide.g_2;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;

import androidx.core.content.ContextCompat;

public final class PuzzleProgressView extends FrameLayout {
   public final RatioItemBinding binding;
   public static final int initialProgress;

   static {
      initialProgress = 0;
   }

   public PuzzleProgressView(Context context, AttributeSet attrs) {
      super(context, attrs);

       View rootView;

      y_2.r(context, "context");
      LayoutInflater inflater = LayoutInflater.from(context);

       // Inflated with attachToRoot false and added explicitly on the next line, so rootView is
       // the inflated layout root and not this view.
       rootView = inflater.inflate(R.layout.layout_puzzle_progress, this, false);
      this.addView(rootView);
      // Id reported when a required child view is missing
      int missingId = R.id.progress;
      ProgressBar progressBar = (ProgressBar) g_2.q(R.id.progress, rootView);
      if (progressBar != null) {
         // Updated before the second lookup, so the error message names tv_value when that view is
         // the one missing.
         missingId = R.id.tv_value;
          AppCompatTextView valueView = (AppCompatTextView) g_2.q(R.id.tv_value, rootView);
         if (valueView != null) {
            // The layout root must be a LinearLayout for this cast to succeed.
            this.binding = new RatioItemBinding((LinearLayout)rootView, progressBar, valueView, 4);
            progressBar.setMax(100);
            // The bar takes taps itself, so they do not reach the board behind it.
            progressBar.setOnClickListener(v -> { });
             Object compat = i_2.a_4;
             progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.bg_progress_puzzle));
            return;
         }
      }

      // Reached only when a lookup returned null; missingId then holds the id of the view that was
      // not found.
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @SuppressLint("SetTextI18n")
   public final void setProgress(int progress) {
       // In this binding, imageView holds the value label and tagView holds the bar, as set in the
       // constructor.
       AppCompatTextView valueView = (AppCompatTextView)this.binding.imageView;
      valueView.setText(progress + "%");
       ProgressBar progressBar = (ProgressBar) this.binding.tagView;
      progressBar.setProgress(progress);
   }
}
