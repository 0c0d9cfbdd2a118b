/*
 * Groups a date, its weekday label and the TimeZone entries offered for that day, and makes the
 * whole group Parcelable. writeToParcel stores the list as its count followed by each entry,
 * written through TimeZone.writeToParcel. createFromParcel reads the count back and calls
 * TimeZone.createFromParcel that many times.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable

/**
 * @function:可选时间区间
 */
data class ToStoreSelectableTimeZone(
        val date: String = "", //2019-11-15
        val dateOfWeek: String = "", // 星期五
        val timeZoneList: List<TimeZone> = listOf()
):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(dateOfWeek)
        // list is written as its size followed by each element
        parcel.writeInt(timeZoneList.size)
        for (timeZone in timeZoneList) {
            timeZone.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ToStoreSelectableTimeZone> {
        override fun createFromParcel(parcel: Parcel): ToStoreSelectableTimeZone {
            val date = parcel.readString()!!
            val dateOfWeek = parcel.readString()!!
            var size = parcel.readInt()
            val timeZoneList = ArrayList<TimeZone>(size)
            // Counts down from the stored size, so a list of 3 reads exactly 3 entries. An empty
            // list stores 0, which skips the loop and returns an empty ArrayList.
            while (size != 0) {
                timeZoneList.add(TimeZone.createFromParcel(parcel))
                size--
            }
            return ToStoreSelectableTimeZone(date, dateOfWeek, timeZoneList)
        }

        override fun newArray(size: Int): Array<ToStoreSelectableTimeZone?> {
            return arrayOfNulls(size)
        }
    }

}
