/*
 * Holds one page of gift cards with its paging counts, and moves it across an Android Parcel.
 * writeToParcel and CREATOR must use the same order: four paging ints, then the list size, then
 * each card written by the card's own writeToParcel.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable

data class MyGiftCardListBean(
    val pageIndex: Int,
    val pageSize: Int,
    val pages: Int,
    val total: Int,
    val list: MutableList<MyGiftCardBean>) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MyGiftCardListBean> {
            override fun createFromParcel(parcel: Parcel): MyGiftCardListBean {
                // The list size is read before the cards, so MutableList knows how many to
                // rebuild. For example, a stored 3 makes three createFromParcel calls in turn,
                // using the card class's CREATOR found through reflection.
                return MyGiftCardListBean(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    MutableList(parcel.readInt()) { (MyGiftCardBean::class.java.getField("CREATOR").get(null) as Parcelable.Creator<MyGiftCardBean>).createFromParcel(parcel) })
            }

            override fun newArray(size: Int): Array<MyGiftCardListBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pageIndex)
        parcel.writeInt(pageSize)
        parcel.writeInt(pages)
        parcel.writeInt(total)
        parcel.writeInt(list.size)
        list.forEach { it.writeToParcel(parcel, 0) }
    }

    override fun describeContents(): Int {
        return 0
    }
}
