/*
 * Holds a pair of X and Y float powers as a parcelable value. clone copies it and toPower converts
 * it to a parallax3d Power. ParallaxLayer nests one of these, clones it and parcels it inside
 * itself.
 */
package com.valvobex.wallpaper.data.model.diy

import android.os.Parcel
import android.os.Parcelable
import com.kk.parallax3d.model.Power

class ParallaxPower() : Parcelable {
    var powerX: Float = 0f
    var powerY: Float = 0f

    fun clone(): ParallaxPower {
        return ParallaxPower().also {
            it.powerX = powerX
            it.powerY = powerY
        }
    }

    /**
     * Passes powerX and then powerY to the Power constructor.
     */
    fun toPower(): Power {
        return Power(powerX, powerY)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParallaxPower) return false
        if (powerX != other.powerX) return false
        // Two instances with the same powerX and powerY are equal.
        return powerY == other.powerY
    }

    override fun hashCode(): Int {
        var result = powerX.hashCode()
        result = 31 * result + powerY.hashCode()
        return result
    }

    override fun toString(): String {
        return "ParallaxPower(powerX=$powerX, powerY=$powerY)"
    }

    /**
     * Reads powerX and then powerY, the order writeToParcel writes them. Swapping the order on
     * either side would swap the two axes after a round trip.
     */
    constructor(parcel: Parcel) : this() {
        powerX = parcel.readFloat()
        powerY = parcel.readFloat()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(powerX)
        parcel.writeFloat(powerY)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParallaxPower> {
        override fun createFromParcel(parcel: Parcel): ParallaxPower {
            return ParallaxPower(parcel)
        }

        override fun newArray(size: Int): Array<ParallaxPower?> {
            return arrayOfNulls(size)
        }
    }
}
