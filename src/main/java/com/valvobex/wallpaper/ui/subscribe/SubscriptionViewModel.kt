/*
 * Holds the subscription screen's state. On creation it loads the subscription options from the
 * wallpapers repository and follows the billing repository's purchase-process flow for as long as
 * the view model lives. Each state in that flow either posts a one-time failure message or
 * recomputes whether the result page shows.
 */
package com.valvobex.wallpaper.ui.subscribe

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.xm.play.billing.BillingRepository
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SubscriptionViewModel(
    private val wallpapersRepository: WallpapersRepository,
    val billingRepository: BillingRepository
) : ViewModel() {

    private val _subs = MutableLiveData<List<Subs>>()
    val subs: LiveData<List<Subs>> = _subs

    private val _resultVisible = MutableLiveData<Boolean>()
    val resultVisible: LiveData<Boolean> = _resultVisible

    // String resource of a purchase message, shown once.
    @JvmField val _purchaseStatus = MutableLiveData<event.Event<Int>>()
    val purchaseStatus: LiveData<event.Event<Int>> = _purchaseStatus

    /**
     * Starts with type app_full, and the activity adds the launch source to it.
     */
    val params = bundleOf("type" to "app_full")

    var skuSource = ""

    init {
        // Both jobs run in viewModelScope, so they are cancelled when the view model is cleared.
        viewModelScope.launch {
            loadSubsConfig()
        }
        billingRepository.dataSource.subscriptionStateFlow
            .onEach { observeSkuBuyProcessState(it) }
            .launchIn(viewModelScope)
    }

    // Subscription options of the subs config; none when it cannot be loaded.
    private suspend fun loadSubsConfig() {
        // A null config or a null list both yield an empty list, which still replaces any earlier
        // value.
        _subs.value = wallpapersRepository.getSubsConfig()?.subs ?: emptyList()
    }

    // A failed purchase shows the failure message; otherwise the result page shows once the
    // remove-ads subscription is active.
    private fun observeSkuBuyProcessState(state: com.xm.play.billing.SkuBuyProcess) {
        if (state == com.xm.play.billing.SkuBuyProcess.SKU_BUY_FAIL) {
            _purchaseStatus.value = event.Event(com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R.string.subscribe_purchase_failed)
        } else {
            // Every state other than failure recomputes the flag from SubscriptionState rather
            // than from the state itself, so the same value may be posted repeatedly.
            _resultVisible.value = SubscriptionState.hasRemoveAds()
        }
    }

    override fun onCleared() {
        skuSource = ""
    }
}
