/*
 * A blank view sized to the status bar: onMeasure keeps the width that the parent's spec offers,
 * but it ignores the height spec and uses StatusBarHeights.getStatusBarHeight() for the height.
 */
package com.valvobex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.android.billingclient.api.y_2;

import statusbar.StatusBarHeights;

public final class FakeStatusBarView extends View {

    public FakeStatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        y_2.r(context, "context");
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = android.view.View.MeasureSpec.getSize(widthMeasureSpec);
        int height = StatusBarHeights.getStatusBarHeight();
        this.setMeasuredDimension(width, height);
    }
}
