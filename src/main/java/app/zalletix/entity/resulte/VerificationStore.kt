/*
 * Describes one store: its id, name, number, address, distance and coordinates, plus an integer
 * count. All eight fields are copied to and from an Android Parcel. Coordinates are kept as
 * strings that default to "0.0", so no numeric conversion happens here.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable

/**
 * @function 线下核销门店
 */
data class VerificationStore(
        var storeId: String = "", //核销门店ID
        var storeName: String = "", //核销门店
        var storeNo: String = "", //核销门店No
        var storeAddress: String = "", //面交门店地址
        var distance: String = "", //距离
        var lng: String = "0.0", //(double)
        var lat: String = "0.0",//(double)
        val verificationStoreSize: Int = 0
) : Parcelable {

    /**
     * Writes seven strings and then one int. createFromParcel reads them back by position, so any
     * added or reordered field must change in both methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(storeId)
        parcel.writeString(storeName)
        parcel.writeString(storeNo)
        parcel.writeString(storeAddress)
        parcel.writeString(distance)
        parcel.writeString(lng)
        parcel.writeString(lat)
        parcel.writeInt(verificationStoreSize)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VerificationStore> {
        /**
         * Arguments follow the constructor order from storeId to lat, then verificationStoreSize.
         * A null string read here throws at the !!.
         */
        override fun createFromParcel(parcel: Parcel): VerificationStore {
            return VerificationStore(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<VerificationStore?> {
            return arrayOfNulls(size)
        }
    }

}
