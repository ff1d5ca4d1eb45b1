/*
 * A FrameLayout that keeps a width-to-height ratio. When exactly one dimension is fixed by the
 * parent, onMeasure derives the other from it and passes both on as exact sizes. A ratio of 0
 * turns this off.
 */
package com.valvobex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.android.billingclient.api.y_2;

public final class RatioFrameLayout extends FrameLayout {
    public float ratio;

    /**
     * The ratio is read from index 0 of frameRatioAttrs. An absent attribute gives 0, which leaves
     * measuring unchanged.
     */
    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        y_2.r(context, "context");
        TypedArray a = context.obtainStyledAttributes(attrs, R$styleable.frameRatioAttrs);
        y_2.q(a, "obtainStyledAttributes(...)");
        this.setRatio(a.getFloat(0, 0.0F));
        a.recycle();
    }

    public float getRatio() {
        return this.ratio;
    }

    /**
     * Layout is requested only when the value actually changes.
     */
    public void setRatio(float value) {
        if (this.ratio != value) {
            this.ratio = value;
            this.requestLayout();
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = android.view.View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = android.view.View.MeasureSpec.getMode(heightMeasureSpec);
        // Padding is subtracted so that the ratio applies to the content area; each branch adds it
        // back before building the exact spec.
        int widthSize = android.view.View.MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingLeft() - this.getPaddingRight();
        int heightSize
                = android.view.View.MeasureSpec.getSize(heightMeasureSpec) - this.getPaddingTop() - this.getPaddingBottom();
        // 1073741824 is MeasureSpec.EXACTLY. When both or neither dimension is exact, the specs
        // reach the superclass unchanged.
        if (widthMode == 1073741824 && heightMode != 1073741824 && this.ratio != 0.0F) {
            heightSize = (int) ((float) widthSize / this.ratio + 0.5F);
            int heightSizeWithPadding = heightSize + this.getPaddingTop() + this.getPaddingBottom();
            int heightMeasureSpecNew
                    = android.view.View.MeasureSpec.makeMeasureSpec(heightSizeWithPadding, 1073741824);
            super.onMeasure(widthMeasureSpec, heightMeasureSpecNew);
        } else {
            if (widthMode != 1073741824 && heightMode == 1073741824 && this.ratio != 0.0F) {
                // Height 200 with no padding and ratio 1.5 gives 300 + 0.5, which truncates to a
                // width of 300.
                widthSize = (int) ((float) heightSize * this.ratio + 0.5F);
                widthMeasureSpec = android.view.View.MeasureSpec.makeMeasureSpec(widthSize + this.getPaddingLeft() + this.getPaddingRight(),
                        1073741824);
            }

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }
}
