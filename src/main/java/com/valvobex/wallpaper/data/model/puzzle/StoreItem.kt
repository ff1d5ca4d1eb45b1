/*
 * Mutable store entry holding a type, amount, price and loading flag that can be passed through a
 * Parcel. The secondary constructor must read the four fields in the same order that writeToParcel
 * writes them.
 */
package com.valvobex.wallpaper.data.model.puzzle

import android.os.Parcel
import android.os.Parcelable

class StoreItem() : Parcelable {

    @StoreType
    var type: Int = 1
    var amount: Int = 0
    var price: Int = 0
    var loading: Boolean = false

    override fun toString(): String {
        return "StoreItem(type=$type, amount=$amount, price=$price, loading=$loading)"
    }

    /**
     * Reads the fields in the order writeToParcel writes them, so reordering either side shifts
     * every later value.
     */
    constructor(parcel: Parcel) : this() {
        type = parcel.readInt()
        amount = parcel.readInt()
        price = parcel.readInt()
        // Any nonzero byte reads as true, which matches the 1 or 0 written below.
        loading = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeInt(amount)
        parcel.writeInt(price)
        parcel.writeByte(if (loading) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoreItem> {
        override fun createFromParcel(parcel: Parcel): StoreItem {
            return StoreItem(parcel)
        }

        override fun newArray(size: Int): Array<StoreItem?> {
            return arrayOfNulls(size)
        }
    }
}
