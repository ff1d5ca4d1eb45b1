package com.valvobex.wallpaper.icon.viewmodel;

import android.view.View;

import com.android.billingclient.api.y_2;
import com.valvobex.wallpaper.ui.views.ExpandedBottomSheetDialog;

/**
 * Closes the owning AppListViewModel's appListDialog when its view is clicked, whichever kind the
 * listener was built with.
 */
public final class DismissDialogClickListener implements View.OnClickListener {

        /**
         * The value is read only as a switch selector, and every value leads to the same
         * dismissal.
         */
        public final int kind;
        public final AppListViewModel owner;

        public DismissDialogClickListener(AppListViewModel owner, int kind) {
            this.kind = kind;
            this.owner = owner;
        }

        @Override
        public final void onClick(View view) {
            int currentKind = kind;
            AppListViewModel appListViewModel = owner;
            // Both branches dismiss appListDialog, and a null dialog makes a click do nothing.
            switch (currentKind) {
                case 0:
                    y_2.r(appListViewModel, "this$0");
                    ExpandedBottomSheetDialog expandedBottomSheetDialog = appListViewModel.appListDialog;
                    if (expandedBottomSheetDialog != null) expandedBottomSheetDialog.dismiss();
                    break;
                default:
                    y_2.r(appListViewModel, "this$0");
                    ExpandedBottomSheetDialog expandedBottomSheetDialog2 = appListViewModel.appListDialog;
                    if (expandedBottomSheetDialog2 != null) expandedBottomSheetDialog2.dismiss();
                    break;
            }
        }

}
