package com.valvobex.wallpaper.ui.diy.crop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.valvobex.wallpaper.ui.diy.crop.AspectRatio;

/**
 * One choice in the crop screen's aspect ratio row: shows "X:Y", or the title for the 0:0 entries
 * (Origin, Free).
 */
public class AspectRatioView extends AppCompatTextView {
    private boolean origin;
    private float aspectRatio;

    public AspectRatioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public boolean isOrigin() {
        return origin;
    }

    public void setOrigin(boolean origin) {
        this.origin = origin;
    }

    /** Width over height; 0 for the entries without fixed sides. */
    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(AspectRatio ratio) {
        boolean fixed = ratio.aspectRatioX > 0 && ratio.aspectRatioY > 0;
        aspectRatio = fixed ? ratio.aspectRatioX / (float) ratio.aspectRatioY : 0f;
        setText(fixed ? ratio.aspectRatioX + ":" + ratio.aspectRatioY : ratio.aspectRatioTitle);
    }
}
