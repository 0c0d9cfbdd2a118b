/*
 * Parcelable record of an invalid type and reason; writeToParcel writes the int then the string,
 * and Creator reads them back in that order, so both must change together.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class InvalidDetail(val invalidType: Int=0, val invalidReason: String="") : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(invalidType)
        parcel.writeString(invalidReason)
    }

    class Creator : Parcelable.Creator<InvalidDetail> {
        override fun createFromParcel(parcel: Parcel) = InvalidDetail(parcel.readInt(), parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<InvalidDetail>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvalidDetail> = Creator()
    }
}
