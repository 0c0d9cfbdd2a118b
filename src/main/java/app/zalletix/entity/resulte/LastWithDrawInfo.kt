/*
 * Holds bank card and account details for a withdrawal and lets Android pass them between
 * components as a Parcelable. writeToParcel writes the seven strings in constructor order, and the
 * nested Creator reads them back positionally, so both must keep the same order.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable

data class LastWithDrawInfo(val bankCardNo: String? = "", val bankBranch: String? = "", //开户行
                            val bankCardName: String? = "", val bankName: String? = "", //银行卡名称
                            val bankNo: String? = "", val account: String? = "", val accountName: String? = "") : Parcelable {
    /**
     * Changing this order without changing createFromParcel would silently swap values between
     * fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bankCardNo)
        dest.writeString(bankBranch)
        dest.writeString(bankCardName)
        dest.writeString(bankName)
        dest.writeString(bankNo)
        dest.writeString(account)
        dest.writeString(accountName)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LastWithDrawInfo> {
        override fun createFromParcel(parcel: Parcel): LastWithDrawInfo {
            // A null read stays null here, since every field is nullable.
            return LastWithDrawInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<LastWithDrawInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LastWithDrawInfo> = Creator()
    }

}
