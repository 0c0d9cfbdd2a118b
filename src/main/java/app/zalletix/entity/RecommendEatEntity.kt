/*
 * Carries one recommended entry (image, headings, page id, an optional commodity list and group
 * prices) between Android components as a Parcel. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in exactly the same order, because a Parcel holds no field names. The
 * commodity list is framed by a presence flag and a count, while each list item and the price map
 * are stored as Serializable objects.
 */
package app.zalletix.entity

import android.os.Parcel
import android.os.Parcelable

import app.zalletix.entity.resulte.CategoryCommoditiesResult

data class RecommendEatEntity (val imgUrl:String?, val imgUrlType:Int,val mainHead:String?,val pageId:Int,
                          var shortHead:String?,val storeCommoditys:List<CategoryCommoditiesResult.ListBean>?=null,
                          val subHead:String?, val groupSourcePrice:String?="0.00", val groupFinalPrice:String? = "0.00",
                          val groupPriceMap:CategoryCommoditiesResult.ListBean.PriceMapBean? = CategoryCommoditiesResult.ListBean.PriceMapBean()): Parcelable{

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imgUrl)
        dest.writeInt(imgUrlType)
        dest.writeString(mainHead)
        dest.writeInt(pageId)
        dest.writeString(shortHead)
        // A null list is written as a single 0, while a list is written as 1, then its size, then
        // its items, so an empty list (1, 0) comes back as an empty list, not as null.
        if (storeCommoditys!=null){
            dest.writeInt(1)
            dest.writeInt(storeCommoditys.size)
            storeCommoditys.forEach {
                dest.writeSerializable(it)
            }
        }else{
            dest.writeInt(0)
        }
        dest.writeString(subHead)
        dest.writeString(groupSourcePrice)
        dest.writeString(groupFinalPrice)
        dest.writeSerializable(groupPriceMap)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecommendEatEntity> {
        override fun createFromParcel(source: Parcel): RecommendEatEntity {
            return RecommendEatEntity(
                    source.readString() ,
                    source.readInt(),
                    source.readString() ,
                    source.readInt(),
                    source.readString(),
                    if(source.readInt()==0) null else source.run{
                        // This reads the count written right after the presence flag.
                        val size = readInt()
                        ArrayList<CategoryCommoditiesResult.ListBean>(size).apply{
                            var i=size
                            // The loop counts down from size, so a count of 3 reads three items
                            // and a count of 0 adds none.
                            while (i!=0){
                                // Each item must have been written as a ListBean, or this cast
                                // throws.
                                add(readSerializable() as CategoryCommoditiesResult.ListBean)
                                i--
                            }
                        }

                    },
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readSerializable() as CategoryCommoditiesResult.ListBean.PriceMapBean?
            )
        }

        override fun newArray(size: Int): Array<RecommendEatEntity?> {
            return arrayOfNulls(size)
        }
    }

}
