/*
 * Groups an optional address, an optional list of identity records, the pickup contact's name and
 * phone, and an agreement flag, and writes them to a Parcel. Each nullable part comes after an int
 * marker, 1 for present and 0 for null, and the list also after its size. createFromParcel must
 * read the markers, the size and the fields in exactly the order writeToParcel writes them.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable

data class CustomerInfo(
    val address: Address? = null,
    var customerIdentities: List<CustomerIdentities>? = null,
    var pickPeopleName: String = "",
    var pickPeoplePhone: String = "",
    var isCheckSeaMailAgreement: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Inside apply, this is the address. The marker is always written, and the address's own
        // parcel data follows only when the address is present.
        address.apply {
            writeInt(if (this != null) {
                1
            } else {
                0
            })
            if (address != null) {
                address.writeToParcel(dest, 0)
            }
        }
        // A list of two identities is written as 1, then 2, then each identity's five strings. A
        // null list writes only 0.
        customerIdentities.apply {
            writeInt(if (this != null) {
                1
            } else {
                0
            })
            if (this != null) {
                writeInt(this.size)
                repeat(size){
                    this[it].writeToParcel(dest, 0)
                }
            }
        }
        writeString(pickPeopleName)
        writeString(pickPeoplePhone)
        // The flag is stored as an int, 1 for true and 0 for false.
        writeInt((if (isCheckSeaMailAgreement) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerInfo> = object : Parcelable.Creator<CustomerInfo> {
            // Address's CREATOR is looked up by reflection on its public static field. Any nonzero
            // marker counts as present.
            override fun createFromParcel(source: Parcel): CustomerInfo = CustomerInfo(
                if (source.readInt() != 0) (Address::class.java.getField("CREATOR").get(null) as Parcelable.Creator<Address>).createFromParcel(source) else null,
                if (source.readInt() != 0)
                    (ArrayList<CustomerIdentities>().apply {
                        // Reads the stored count, then that many identities, each of which
                        // consumes its own five strings.
                        repeat(source.readInt()){
                            this.add(CustomerIdentities.CREATOR.createFromParcel(source))
                        }
                    }) else null,
                source.readString() ?: "",
                source.readString() ?: "",
                source.readInt() != 0
            )
            override fun newArray(size: Int): Array<CustomerInfo?> = arrayOfNulls(size)
        }
    }
}
