/*
 * Parses six bundled SVG crop shapes into android Path objects off the main thread and publishes
 * them once as LiveData. The init block launches a coroutine, runs the parsing on Dispatchers.IO
 * and then assigns the result, so observers see either every shape or an empty list.
 */
package com.valvobex.wallpaper.ui.diy.crop

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.g_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.WallpaperApplication
import javax.xml.parsers.SAXParserFactory
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.xml.sax.InputSource
import svg.SvgPathHandler

class CropViewModel(application: android.app.Application) : AndroidViewModel(application) {

    /**
     * The list order fixes each Path's index in the published list: circle at 0, water at 5.
     */
    private val shapeResIds = listOf(
        R.raw.ic_crop_shape_circle,
        R.raw.ic_crop_shape_star,
        R.raw.ic_crop_shape_heart,
        R.raw.ic_crop_shape_pentagon,
        R.raw.ic_crop_shape_flower,
        R.raw.ic_crop_shape_water
    )

    private val _shapePaths = MutableLiveData<List<android.graphics.Path>>()
    val shapePaths = _shapePaths

    init {
        g_2.C(this).launch {
            val res = getApplication<WallpaperApplication>().resources
            val paths = withContext(Dispatchers.IO) {
                try {
                    shapeResIds.map { resId ->
                        val inputStream = res.openRawResource(resId)
                        // A parse error becomes null here, and the finally block closes the stream
                        // on both success and failure.
                        val parsed = try {
                            val parser = SAXParserFactory.newInstance().newSAXParser()
                            val reader = parser.xmlReader
                            val path = android.graphics.Path()
                            val handler = SvgPathHandler(path)
                            reader.contentHandler = handler
                            reader.parse(InputSource(inputStream))
                            path
                        } catch (e: Exception) {
                            null
                        } finally {
                            inputStream.close()
                        }
                        // A shape that fails to parse makes the whole list empty
                        parsed!!
                    }
                } catch (e: Exception) {
                    // Also catches a raw resource that cannot be opened, since openRawResource
                    // sits inside this try.
                    e.printStackTrace()
                    emptyList<android.graphics.Path>()
                }
            }
            // setValue is used rather than postValue, so this relies on the launching scope
            // resuming on the main thread.
            _shapePaths.value = paths
        }
    }
}
