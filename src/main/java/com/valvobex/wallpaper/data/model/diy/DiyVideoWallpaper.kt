package com.valvobex.wallpaper.data.model.diy

import android.os.Parcel
import android.os.Parcelable

/** DIY video wallpaper: the chosen video and, in imgUrl, its cover. */
class DiyVideoWallpaper(type: Int = 1) : DiyWallpaper(type) {
    var videoUrl: String? = null
    /** The uri the video was picked from; videoUrl is its file path as a file uri. */
    var contentUri: String? = null

    override fun clone(): DiyVideoWallpaper {
        return DiyVideoWallpaper(type).also {
            it.imgUrl = imgUrl
            it.diyTime = diyTime
            it.folderPath = folderPath
            it.videoUrl = videoUrl
            it.contentUri = contentUri
        }
    }

    /** Empty without its video: the cover (imgUrl) is only made when the video is saved. */
    override fun isEmpty(): Boolean = videoUrl.isNullOrEmpty()

    override fun clear() {
        super.clear()
        videoUrl = null
    }

    override fun equals(other: Any?): Boolean =
        other is DiyVideoWallpaper && super.equals(other) && videoUrl == other.videoUrl

    override fun hashCode(): Int = 31 * super.hashCode() + (videoUrl?.hashCode() ?: 0)

    override fun toString(): String = "DiyVideoWallpaper(videoUrl=$videoUrl) ${super.toString()}"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(videoUrl)
        parcel.writeString(contentUri)
    }

    companion object CREATOR : Parcelable.Creator<DiyVideoWallpaper> {
        override fun createFromParcel(parcel: Parcel): DiyVideoWallpaper {
            return DiyVideoWallpaper(parcel.readInt()).also {
                it.diyTime = parcel.readLong()
                it.imgUrl = parcel.readString()
                it.folderPath = parcel.readString()
                it.videoUrl = parcel.readString()
                it.contentUri = parcel.readString()
            }
        }

        override fun newArray(size: Int): Array<DiyVideoWallpaper?> = arrayOfNulls(size)
    }
}
