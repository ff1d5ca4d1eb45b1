/*
 * Builds the list of DIY entries for the action screen once per ViewModel and publishes it through
 * diyList. The init block launches in viewModelScope, assembles the list on Dispatchers.Default,
 * then assigns it back on the main dispatcher, so observers see null until that finishes. The list
 * has a title row, then the photo and video items, then the parallax and gravity items only when
 * w_2.O returns true for their keys. The items are numbered 1 to 4, and each carries a label and
 * two drawables.
 */
package com.valvobex.wallpaper.ui.diy.action

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.w_2
import com.android.billingclient.api.y_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.Multiple
import com.valvobex.wallpaper.data.model.diy.DiyActionItem
import com.valvobex.wallpaper.data.model.diy.DiyActionTitle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DiyActionViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Only this ViewModel writes the list, and outside code reads it through the read-only
     * diyList.
     */
    private val mutableDiyList = MutableLiveData<List<Multiple>>()
    val diyList: LiveData<List<Multiple>> = mutableDiyList

    init {
        viewModelScope.launch {
            // LiveData.value may only be set on the main thread, which is why the assignment
            // happens after withContext returns rather than inside it.
            mutableDiyList.value = withContext(Dispatchers.Default) {
                mutableListOf<Multiple>().also {
                    // The title row goes in first, so the action items start at index 1.
                    it.add(DiyActionTitle())
                    it.add(
                        DiyActionItem(
                            1,
                            y_2.F(this@DiyActionViewModel, R.string.diy_action_item_photo),
                            y_2.B(this@DiyActionViewModel, R.drawable.ic_diy_action_photo),
                            y_2.B(this@DiyActionViewModel, 2131231403)
                        )
                    )
                    it.add(
                        DiyActionItem(
                            2,
                            y_2.F(this@DiyActionViewModel, R.string.diy_action_item_video),
                            y_2.B(this@DiyActionViewModel, R.drawable.ic_diy_action_video),
                            y_2.B(this@DiyActionViewModel, 2131231404)
                        )
                    )
                    // Optional actions are switched on by remote flags
                    if (w_2.O("diy_parallax_action")) {
                        it.add(
                            DiyActionItem(
                                3,
                                y_2.F(this@DiyActionViewModel, R.string.diy_action_item_parallax),
                                y_2.B(this@DiyActionViewModel, R.drawable.ic_diy_action_parallax),
                                y_2.B(this@DiyActionViewModel, 2131231401)
                            )
                        )
                    }
                    // The two flags are checked independently, so gravity can appear without
                    // parallax, and the list holds 3 entries with neither flag and 5 with both.
                    if (w_2.O("diy_gravity_action")) {
                        it.add(
                            DiyActionItem(
                                4,
                                y_2.F(this@DiyActionViewModel, R.string.diy_action_item_gravity),
                                y_2.B(this@DiyActionViewModel, R.drawable.ic_diy_action_gravity),
                                y_2.B(this@DiyActionViewModel, 2131231402)
                            )
                        )
                    }
                }
            }
        }
    }
}
