/*
 * Holds one LiveData through which dismiss requests reach observers, each wrapped in a
 * OneShotEvent.
 */
package com.valvobex.wallpaper.ui.dialog;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.activity.OneShotEvent;

public final class DialogViewModel extends ViewModel {
    public final MutableLiveData<OneShotEvent<Boolean>> dismissEvent;
    public final MutableLiveData<OneShotEvent<Boolean>> mutableDismissEvent = new MutableLiveData<>();

    public DialogViewModel() {
        // Both fields name the same object, so a value set through emitDismiss appears on
        // dismissEvent.
        this.dismissEvent = mutableDismissEvent;
    }

    public final void emitDismiss(boolean dismiss) {
        mutableDismissEvent.setValue(new OneShotEvent<>(dismiss));
    }
}
