/*
 * Holds a name and a price string and makes them Parcelable, writing both fields in order so the
 * Creator can read them back in that same order.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable

data class DiscountMap(
    val name:String="",
    val price:String="0"
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(price)
    }
    class Creator : Parcelable.Creator<DiscountMap>{
        /**
         * The read order must match writeToParcel, with name first and then price.
         */
        override fun createFromParcel(parcel:Parcel)= DiscountMap(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int)= arrayOfNulls<DiscountMap>(size)

    }
    companion object{
        @JvmField val CREATOR=Creator()
    }
}
