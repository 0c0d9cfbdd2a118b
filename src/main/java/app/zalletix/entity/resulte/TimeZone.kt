/*
 * Holds one selectable key and value pair and copies it to and from an Android Parcel. Gson fills
 * value from the JSON field "val". The write and read methods must keep the same field order.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * @function:可选时间区间
 */
data class TimeZone(
        val key: String="", // 08:00-10:00
        @SerializedName("val")
        val value: String="" // 8点到10点
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimeZone> {
        /**
         * Reads key and then value, matching writeToParcel. The !! throws if the parcel holds a
         * null string where a field is expected.
         */
        override fun createFromParcel(parcel: Parcel): TimeZone {
            return TimeZone(
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TimeZone?> {
            return arrayOfNulls(size)
        }
    }
}
