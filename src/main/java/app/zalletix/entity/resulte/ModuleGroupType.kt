/*
 * Carries a user's purchase permission flags and an operator type, and makes them Parcelable so
 * they can pass between Android components. writeToParcel stores each Boolean as an Int 1 or 0,
 * followed by opType; the Creator reads eight ints back in that same order, treating any nonzero
 * value as true. Changing the field order on one side without the other would silently assign
 * values to the wrong flags.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable

data class ModuleGroupType(
    val c2M: Boolean = false,//用户能否购买C2M
    val o2O: Boolean = false,//用户能否购买o2o
    val onlyExpress: Boolean = false,//用户只可以购买o2o的送货上门
    val onlyToStore: Boolean = false,//用户只可以购买o2o的到店自取
    val preSale: Boolean = false,//用户能否购买预售
    val sc2M: Boolean = false,//用户能否购买拼团
    val otherCompany: Boolean = false,//是否代发货
    val opType: Int = 1 // 1 商家 2 店铺  4 达人
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (c2M) 1 else 0)
        parcel.writeInt(if (o2O) 1 else 0)
        parcel.writeInt(if (onlyExpress) 1 else 0)
        parcel.writeInt(if (onlyToStore) 1 else 0)
        parcel.writeInt(if (preSale) 1 else 0)
        parcel.writeInt(if (sc2M) 1 else 0)
        parcel.writeInt(if (otherCompany) 1 else 0)
        parcel.writeInt(opType)
    }
    class Creator : Parcelable.Creator<ModuleGroupType> {
        override fun createFromParcel(parcel: Parcel): ModuleGroupType {
            return ModuleGroupType(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ModuleGroupType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModuleGroupType> = Creator()
    }
}
