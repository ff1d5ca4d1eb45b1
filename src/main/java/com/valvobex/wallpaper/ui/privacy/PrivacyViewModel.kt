package com.valvobex.wallpaper.ui.privacy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.activity.OneShotEvent

/** The privacy sheet's choice: true when the user accepts the policy, false when they decline. */
class PrivacyViewModel : ViewModel() {
    private val _acceptEvent = MutableLiveData<OneShotEvent<Boolean>>()
    val acceptEvent: LiveData<OneShotEvent<Boolean>> = _acceptEvent

    fun accept(accepted: Boolean) {
        _acceptEvent.value = OneShotEvent(accepted)
    }
}
