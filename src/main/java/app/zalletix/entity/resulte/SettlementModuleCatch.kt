package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable
import app.zalletix.zpage.settlement.adapter.SettlementModelCatchEnum

/**
 * description: 缓存模块
 */
data class SettlementModuleCatch(
    var type: SettlementModelCatchEnum = SettlementModelCatchEnum.OverWeight,
    var difference: String = "", // 差额
    var requiredAmount: String = "", // 级别金额
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Holds one settlement module's kind as a SettlementModelCatchEnum, with its difference
        // and required amount kept as strings. It is parcelled as three strings in a fixed order:
        // type, difference, then requiredAmount. The enum goes out by name and comes back through
        // valueOf, so renaming a constant makes valueOf throw an IllegalArgumentException for
        // parcels written under the old name.
        dest.writeString(this.type.name)
        dest.writeString(this.difference)
        dest.writeString(this.requiredAmount)
    }

    companion object CREATOR : Parcelable.Creator<SettlementModuleCatch> {
        override fun createFromParcel(parcel: Parcel): SettlementModuleCatch {
            return SettlementModuleCatch(
                type = SettlementModelCatchEnum.valueOf(parcel.readString()!!),
                difference = parcel.readString()!!,
                requiredAmount = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<SettlementModuleCatch?> {
            return arrayOfNulls(size)
        }
    }


}
