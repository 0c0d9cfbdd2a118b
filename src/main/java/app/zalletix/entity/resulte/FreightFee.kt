/*
 * Holds freight amounts as strings plus an integer fee type, and makes them Parcelable by writing
 * the five fields in declaration order.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable

data class FreightFee(
    val freeAmountLimit:String="",
    val startSendAmount:String="",
    val feeType:Int=0,
    val postFee:String="",
    val extraFee:String=""
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(freeAmountLimit)
        parcel.writeString(startSendAmount)
        // feeType is the only Int field, so it uses writeInt, and the Creator must call readInt at
        // the same position.
        parcel.writeInt(feeType)
        parcel.writeString(postFee)
        parcel.writeString(extraFee)
    }
    class Creator : Parcelable.Creator<FreightFee>{
        /**
         * Reading out of order would shift every following field.
         */
        override fun createFromParcel(parcel: Parcel)= FreightFee(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int)= arrayOfNulls<FreightFee>(size)

    }
    companion object{
        @JvmField val CREATOR=Creator()
    }
}
