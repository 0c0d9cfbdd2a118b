/*
 * Holds one customer identity record of five strings and turns it into an Android Parcel and back
 * again. writeToParcel and CREATOR must handle the fields in the same order.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable

data class CustomerIdentities(
    val id: String = "",
    val name: String = "",
    val idCard: String = "",
    val idCardFrontUrl : String = "",
    val idCardBackUrl: String = "") : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(name)
        writeString(idCard)
        writeString(idCardFrontUrl)
        writeString(idCardBackUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerIdentities> =
            object : Parcelable.Creator<CustomerIdentities> {
                // Reads the five strings back in the order writeToParcel wrote them. A null read
                // becomes an empty string, so no field of the result is ever null.
                override fun createFromParcel(source: Parcel): CustomerIdentities = CustomerIdentities(
                    source.readString() ?: "",
                    source.readString() ?: "",
                    source.readString() ?: "",
                    source.readString() ?: "",
                    source.readString() ?: ""
                )
                override fun newArray(size: Int): Array<CustomerIdentities?> = arrayOfNulls(size)
            }
    }
}
