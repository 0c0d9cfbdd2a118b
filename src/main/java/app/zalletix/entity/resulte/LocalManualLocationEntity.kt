/*
 * Holds a latitude and longitude with a city code and name, using fixed defaults when built
 * without arguments, and carries them through a Parcel. Values are written as two doubles then two
 * strings, and Creator reads them back in that same order.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable

data class LocalManualLocationEntity(val latitude: Double = 37.868918, val longitude: Double = 112.581038,
                                     val cityCode: String = "140100", val cityName: String = "太原市") : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeString(cityCode)
        dest.writeString(cityName)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LocalManualLocationEntity> {
        override fun createFromParcel(parcel: Parcel): LocalManualLocationEntity {
            return LocalManualLocationEntity(
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readString() ?: "",
                    parcel.readString() ?: "")
        }

        override fun newArray(size: Int): Array<LocalManualLocationEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalManualLocationEntity> = Creator()
    }
}
