/*
 * Carries a store self-pickup setup for settlement and moves it through a Parcel: ids, lat and lng
 * as strings, contact details, purchase thresholds, the station count, name and address, fee
 * settings, and the satisfied flag. writeToParcel and the CREATOR must walk the seventeen fields
 * in the same order, using matching int or string calls, because a Parcel stores values by
 * position and not by name. Adding, removing or reordering a field means changing both sides
 * together, or every later value is read into the wrong field.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable

/**
 * description: 门店自提
 */
data class SelfPickConfig(
    val channelId: Int = 0,
    val configId: Int = 0,
    val lat: String = "",
    val lng: String = "",
    val contactName: String? = null,
    val contactTel: String? = null,
    var contactPhone: String? = null,
    val initPurchaseAmount: String? = null,
    val initPurchaseAmountVip: String? = null,
    var selfPickStationCount: Int = 0,
    var name: String? = null,
    var address: String? = null,

    val storeId: Int = 0,
    val feeType: Int = 0,
    val satisfied: Boolean = false,
    val freeAmountLimit: String? = null,
    val startSendAmount: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Nullable strings are written as they stand and come back through readString into the
     * nullable fields. lat and lng are non-null, so the reader's non-null assertion on them holds
     * for any data this method wrote.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(channelId)
        dest.writeInt(configId)
        dest.writeString(lat)
        dest.writeString(lng)
        dest.writeString(contactName)
        dest.writeString(contactTel)
        dest.writeString(contactPhone)
        dest.writeString(initPurchaseAmount)
        dest.writeString(initPurchaseAmountVip)
        dest.writeInt(selfPickStationCount)
        dest.writeString(name)
        dest.writeString(address)
        dest.writeInt(storeId)
        dest.writeInt(feeType)
        // Stored as 1 or 0; the reader maps any nonzero int back to true.
        dest.writeInt(if (satisfied) 1 else 0)
        dest.writeString(freeAmountLimit)
        dest.writeString(startSendAmount)
    }

    companion object CREATOR : Parcelable.Creator<SelfPickConfig> {
        override fun createFromParcel(parcel: Parcel): SelfPickConfig {
            return SelfPickConfig(
                channelId = parcel.readInt(),
                configId = parcel.readInt(),
                lat = parcel.readString()!!,
                lng = parcel.readString()!!,
                contactName = parcel.readString(),
                contactTel = parcel.readString(),
                contactPhone = parcel.readString(),
                initPurchaseAmount = parcel.readString(),
                initPurchaseAmountVip = parcel.readString(),
                selfPickStationCount = parcel.readInt(),
                name = parcel.readString(),
                address = parcel.readString(),
                storeId = parcel.readInt(),
                feeType = parcel.readInt(),
                satisfied = parcel.readInt() != 0,
                freeAmountLimit = parcel.readString(),
                startSendAmount = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<SelfPickConfig?> {
            return arrayOfNulls(size)
        }
    }


}
