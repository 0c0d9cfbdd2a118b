/*
 * Describes one gift card tab: a status code, its label and a count. The tab is moved through a
 * Parcel in int, string, int order, and the companion builds a default tab set.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable

/**
 * 礼品卡
 */
data class MyGiftCardTabBean(val cardStatus:Int,val cardDesc:String,val cardCount:Int):Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MyGiftCardTabBean> {
            override fun createFromParcel(parcel: Parcel): MyGiftCardTabBean {
                return MyGiftCardTabBean(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<MyGiftCardTabBean?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Builds five tabs from the label-to-status map, each with a count of 0, and statuses 2
         * and 5 get no tab. mapOf keeps insertion order, so the tabs come out as statuses 0, 1, 3,
         * 4, 6.
         */
        fun forgeryList() = mapOf("未使用" to 0,"已赠送" to 1,"已充值" to 3,"已失效" to 4,"已退卡" to 6).map {
            MyGiftCardTabBean(it.value,it.key,0)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cardStatus)
        parcel.writeString(cardDesc)
        parcel.writeInt(cardCount)
    }

    override fun describeContents(): Int {
        return 0
    }


}
