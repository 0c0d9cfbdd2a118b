/*
 * Holds one page of RecommendEatEntity entries along with its paging numbers, and can be passed
 * through a Parcel. writeToParcel and CREATOR must read and write the same order. A presence flag
 * comes first, then the count and the elements if the list exists, then the four paging ints.
 */
package app.zalletix.entity

import android.os.Parcel
import android.os.Parcelable

data class CookBookListEntity(val list: List<RecommendEatEntity>? = null,
                    val pageIndex: Int,
                    val pageSize: Int,
                    val pages: Int,
                    val total: Int) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Writes flag 1, then the size, then each element, or flag 0 alone for a null list. An
        // empty list writes 1 then 0 and reads back as empty, not null.
        if (list != null) {
            dest.writeInt(1)
            dest.writeInt(list.size)
            list.forEach {
                it.writeToParcel(dest, 0);
            }
        } else {
            dest.writeInt(0);
        }
        // These four ints are read back in this order by createFromParcel, so reordering either
        // side mixes up the values.
        dest.writeInt(pageIndex)
        dest.writeInt(pageSize)
        dest.writeInt(pages)
        dest.writeInt(total)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CookBookListEntity> {
            override fun createFromParcel(source: Parcel): CookBookListEntity {
                var list: ArrayList<RecommendEatEntity>?
                if (source.readInt() != 0) {
                    val len = source.readInt();
                    list = ArrayList(len)
                    // Runs exactly len times, reading one entry per pass. The counter itself is
                    // not used.
                    for (i in len downTo 1) {
                        list.add(RecommendEatEntity.CREATOR.createFromParcel(source))
                    }
                } else {
                    list = null;
                }
                val pageIndex = source.readInt()
                val pageSize = source.readInt()
                val pages = source.readInt()
                val total = source.readInt()
                return CookBookListEntity(list, pageIndex, pageSize, pages, total)
            }

            override fun newArray(size: Int): Array<CookBookListEntity?> = arrayOfNulls(size)
        }
    }
}
