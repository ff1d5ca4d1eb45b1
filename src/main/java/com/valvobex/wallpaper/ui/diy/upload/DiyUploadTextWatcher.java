/*
 * Copies a form field's text into the upload view model after each edit and then refreshes the
 * upload button. Type 0 writes uploadTitle and any other type writes uploadDescription.
 */
package com.valvobex.wallpaper.ui.diy.upload;

import android.text.Editable;
import android.text.TextWatcher;

public final class DiyUploadTextWatcher implements TextWatcher {
    public final int type;
    public final DiyUploadActivity activity;

    public DiyUploadTextWatcher(DiyUploadActivity diyUploadActivity, int type) {
        this.type = type;
        this.activity = diyUploadActivity;
    }

    /**
     * Only afterTextChanged does any work; the other two callbacks are left empty.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.type) {
            case 0: {
                int defaultInt = DiyUploadActivity.DEFAULT_INT;
                DiyUploadViewModel viewModel = this.activity.getViewModel();
                // A null Editable is stored as an empty string, so this watcher never writes null
                // into the view model.
                String text = editable != null ? editable.toString() : null;
                if (text == null) {
                    text = "";
                }
                viewModel.uploadTitle = text;
                // The refresh runs after the field is written, so updateUploadButton sees the new
                // text.
                this.activity.updateUploadButton();
                return;
            }
            default: {
                int defaultInt = DiyUploadActivity.DEFAULT_INT;
                DiyUploadViewModel viewModel = this.activity.getViewModel();
                String text = editable != null ? editable.toString() : null;
                if (text == null) {
                    text = "";
                }
                viewModel.uploadDescription = text;
                this.activity.updateUploadButton();
                return;
            }
        }
    }
}
