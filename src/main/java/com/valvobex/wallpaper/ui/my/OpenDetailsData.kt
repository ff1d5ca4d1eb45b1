/*
 * Carries a use type, the current wallpaper and a wallpaper list through a Parcel, written and
 * read by hand in one fixed field order.
 */
package com.valvobex.wallpaper.ui.my

import android.os.Parcel
import android.os.Parcelable
import com.valvobex.wallpaper.data.model.Wallpaper

data class OpenDetailsData(
    val useType: Int, val currentWallpaper: Wallpaper, val wallpaperList: List<Wallpaper>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(useType)
        dest.writeParcelable(currentWallpaper, flags)
        // The list size is written first so the reader knows how many items follow; a list of
        // three writes 3, then three wallpapers.
        dest.writeInt(wallpaperList.size)
        for (wallpaper in wallpaperList) {
            dest.writeParcelable(wallpaper, flags)
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<OpenDetailsData> = object : Parcelable.Creator<OpenDetailsData> {
            // Reads in writeToParcel's order: useType, currentWallpaper, list size, items.
            override fun createFromParcel(parcel: Parcel): OpenDetailsData {
                // Wallpaper's class loader lets readParcelable find the Wallpaper class; the !!
                // calls throw if a null wallpaper is read.
                val loader = Wallpaper::class.java.classLoader
                val useType = parcel.readInt()
                val current = parcel.readParcelable<Wallpaper>(loader)!!
                val list = List(parcel.readInt()) { parcel.readParcelable<Wallpaper>(loader)!! }
                return OpenDetailsData(useType, current, list)
            }

            override fun newArray(size: Int): Array<OpenDetailsData?> = arrayOfNulls(size)
        }
    }
}
