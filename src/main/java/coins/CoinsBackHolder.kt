package coins

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import event.Event

/**
 * Holds the view model behind a coins page's back button (click type 6 of the shared listener):
 * a back click posts [BackViewModel.backEvent] and reports the page source and the coin count.
 */
class CoinsBackHolder(@JvmField var viewModel: BackViewModel? = null) {

    class BackViewModel : ViewModel() {
        val backEvent = MutableLiveData<Event<Unit>>()
        var pageSource: String = ""
        val coinCount = MutableLiveData<Int>()
    }
}
