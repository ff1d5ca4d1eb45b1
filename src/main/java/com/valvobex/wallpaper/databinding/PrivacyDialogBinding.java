package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.privacy.PrivacyViewModel;

/**
 * Views of the privacy consent sheet and its view model variable: the policy text and the accept
 * and decline buttons.
 */
public abstract class PrivacyDialogBinding extends ViewDataBinding {
    public final TextView titleView;
    public final TextView acceptView;
    public final TextView declineView;

    /** Read when a button is tapped; set right after inflating. */
    public PrivacyViewModel viewModel;

    protected PrivacyDialogBinding(View root, TextView titleView, TextView acceptView, TextView declineView) {
        super((Object) null, root, 0);
        this.titleView = titleView;
        this.acceptView = acceptView;
        this.declineView = declineView;
    }

    /**
     * Inflates privacy_dialog, unattached, through the data binding mapper.
     */
    public static PrivacyDialogBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.privacy_dialog, null, false, null);
    }
}
