/*
 * Holds an optional error code and message, flags two specific codes, and parcels both strings in
 * a fixed order.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable

data class ExceptionConfig(
    var code:String?=null,
    var message:String?=null
):Parcelable {

    /**
     * Compares against one fixed code, so a null code yields false.
     */
    val isRangeOut get() = code == "MS302099"
    fun isAllInvalidation() = code == "MS102099"

    class Creator: Parcelable.Creator<ExceptionConfig> {
        /**
         * Reads code and then message to match writeToParcel; a null that was written comes back
         * as null.
         */
        override fun createFromParcel(parcel: Parcel) = ExceptionConfig(
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int)= arrayOfNulls<ExceptionConfig>(size)

    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
       parcel.writeString(code)
       parcel.writeString(message)
    }

    companion object{
        @JvmField val CREATOR=Creator()
    }
}
