/*
 * Builds the fixed list of DIY photo entries and publishes it through the read-only basics
 * LiveData as soon as the view model is created. The list holds one PhotoItem with id 1, whose
 * text and drawable come from y_2 calls on the photo string and the ic_diy_item_photo drawable
 * resource.
 */
package com.valvobex.wallpaper.ui.diy.photo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.y_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.diy.PhotoItem
import com.valvobex.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class DiyPhotoViewModel(
    application: Application,
    private val wallpapersRepository: WallpapersRepository
) :
    AndroidViewModel(application) {

    private val mutableBasics = MutableLiveData<List<PhotoItem>>()

    val basics: LiveData<List<PhotoItem>> = mutableBasics
    
    /**
     * Setting value directly, not postValue, works because viewModelScope runs on the main
     * dispatcher, so observers get the one-item list on the main thread after await returns.
     */
    init {
        viewModelScope.launch {
            val listTask = async {
                arrayListOf(
                    PhotoItem(
                        1,
                        y_2.F(this@DiyPhotoViewModel,R.string.photo),
                        y_2.B(this@DiyPhotoViewModel,R.drawable.ic_diy_item_photo)
                    )
                )

            }

            mutableBasics.value = listTask.await()

        }
    }

}
