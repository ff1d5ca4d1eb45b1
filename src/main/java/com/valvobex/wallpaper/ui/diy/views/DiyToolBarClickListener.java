/*
 * One click listener class serves four toolbar buttons. The type given at construction picks which
 * DiyToolBarListener method a click is forwarded to: 0 back, 1 move up, 2 move down, anything else
 * control.
 */
package com.valvobex.wallpaper.ui.diy.views;

import android.view.View;

public final class DiyToolBarClickListener implements View.OnClickListener {
    public final int type;
    public final DiyToolBarView toolBar;

    public DiyToolBarClickListener(DiyToolBarView diyToolBarView, int type) {
        this.type = type;
        this.toolBar = diyToolBarView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                int defaultValue = DiyToolBarView.DEFAULT_VALUE;
                // The listener is read at click time, not at construction, so a later
                // setToolBarListener still takes effect. With no listener set, the click does
                // nothing.
                DiyToolBarListener diyToolBarListener = this.toolBar.toolBarListener;
                if (diyToolBarListener != null) {
                    diyToolBarListener.onBackClick();
                }
                return;
            }
            case 1: {
                int defaultValue = DiyToolBarView.DEFAULT_VALUE;
                DiyToolBarListener diyToolBarListener = this.toolBar.toolBarListener;
                if (diyToolBarListener != null) {
                    diyToolBarListener.onMoveUp();
                }
                return;
            }
            case 2: {
                int defaultValue = DiyToolBarView.DEFAULT_VALUE;
                DiyToolBarListener diyToolBarListener = this.toolBar.toolBarListener;
                if (diyToolBarListener != null) {
                    diyToolBarListener.onMoveDown();
                }
                return;
            }
            // Any type other than 0, 1 or 2 ends up here; DiyToolBarView passes 3 for its control
            // text view.
            default: {
                int defaultValue = DiyToolBarView.DEFAULT_VALUE;
                DiyToolBarListener diyToolBarListener = this.toolBar.toolBarListener;
                if (diyToolBarListener != null) {
                    diyToolBarListener.onControlClick();
                }
                return;
            }
        }
    }
}
