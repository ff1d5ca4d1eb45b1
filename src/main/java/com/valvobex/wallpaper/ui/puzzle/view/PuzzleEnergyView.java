/*
 * Draws an icon stretched across the middle of the view with a number text over it. The
 * constructor reads the icon, text colour, text size and stroke width from the PuzzleEnergyView
 * styleable attributes, using resource defaults where they are absent, and turns the icon into a
 * bitmap once at its intrinsic size. setNumberText stores the text and invalidates the view so
 * onDraw repaints it; while the text is empty, only the icon is drawn.
 */
package com.valvobex.wallpaper.ui.puzzle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.app.i_2;

import com.android.billingclient.api.y_2;
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.util.DisplayUtils;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableKt;

public final class PuzzleEnergyView extends View {
   public final Paint fillPaint;
   public final TextPaint textPaint;
   public final Bitmap icon;
   public String numberText;

   public PuzzleEnergyView(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the icon's scaled edges and the text.
      this.fillPaint = new Paint(1);
      this.textPaint = new TextPaint(1);
      this.numberText = "";
      y_2.r(context, "context");
      // Indexes 0 to 3 below follow the attribute order of the PuzzleEnergyView styleable.
      TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.PuzzleEnergyView);
      y_2.q(attributes, "obtainStyledAttributes(...)");
      Object compat = i_2.a_4;
      Drawable iconDrawable = attributes.getDrawable(0);
      int textColor = attributes.getColor(1, ContextCompat.getColor(context, R.color.puzzle_energy_number_text_color));
      int textSize = attributes.getDimensionPixelSize(2, this.getResources().getDimensionPixelSize(R.dimen.puzzle_energy_number_text_size));
      // Defaults to 1dp converted to pixels when the attribute is absent.
      int strokeWidth = attributes.getDimensionPixelSize(3, (int)DisplayUtils.dpToPx(1));
      // Called only after all four values are read, because the TypedArray cannot be used after
      // recycling.
      attributes.recycle();
      this.fillPaint.setStyle(Paint.Style.FILL);
      this.textPaint.setTextSize((float)textSize);
      this.textPaint.setColor(textColor);
      this.textPaint.setStrokeWidth((float)strokeWidth);
      this.textPaint.setTypeface(Typeface.DEFAULT_BOLD);
      this.textPaint.setFakeBoldText(true);
      Bitmap iconBitmap;

      // Without an icon attribute the field stays null and onDraw skips the bitmap.
      iconBitmap = iconDrawable != null ? DrawableKt.toBitmap(iconDrawable, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight(), null) : null;

       this.icon = iconBitmap;
   }

   public final String getNumberText() {
      return this.numberText;
   }

   @Override
   public final void onDraw(Canvas canvas) {
      y_2.r(canvas, "canvas");
      super.onDraw(canvas);
      if (this.icon != null) {
         int iconWidth = this.icon.getWidth();
          // The destination spans one seventh to six sevenths of the width using integer division.
          // For example, width 100 gives 14 to 84, while top is 0 and bottom is the view height.
          canvas.drawBitmap(this.icon, new Rect(0, 0, iconWidth, this.icon.getHeight())
                  , new Rect(this.getWidth() / 7, 0, this.getWidth() / 7 * 6, this.getHeight())
                  , this.fillPaint);
      }

      int emptyFlag;
      // emptyFlag is 1 for an empty string, and then no text is drawn.
      if (this.numberText.length() != 0) {
         emptyFlag = 0;
      } else {
          emptyFlag = 1;
      }

      if (emptyFlag == 0) {
         // drawText treats x and y as the baseline start under the paint's alignment, which this
         // class leaves at its default, so the text starts at the midpoint instead of being
         // centred on it.
         float centerX = (float)this.getWidth() / 2.0F;
         float centerY = (float)this.getHeight() / 2.0F;
          canvas.drawText(this.numberText, centerX, centerY, this.textPaint);
      }

   }

   public final void setNumberText(String value) {
      y_2.r(value, "value");
      this.numberText = value;
      // Requests a redraw so the new text appears on the next onDraw.
      this.invalidate();
   }
}
