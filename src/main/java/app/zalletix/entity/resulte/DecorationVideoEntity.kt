/*
 * Describes a video item with a title, a description, a video URL, a numeric type, an image URL
 * and an optional related entity, and writes it to a Parcel. The five fixed fields go in
 * declaration order, followed by a 1 or 0 presence marker. When the marker is 1, the related
 * entity's own parcel data comes next, and createFromParcel reads in that same order.
 */
package app.zalletix.entity.resulte

import android.os.Parcel
import android.os.Parcelable

data class DecorationVideoEntity(
    val title:String,
    val des:String,
    val videoUrl: String,
    val videoType: Int,
    val imgUrl: String,
    var relationEntity: DecorationVideoRelationEntity? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(des)
        writeString(videoUrl)
        writeInt(videoType)
        writeString(imgUrl)
        // Copying the mutable property into a local lets the null check smart-cast it for the call
        // below.
        val entity = relationEntity
        if (entity != null) {
            writeInt(1)
            entity.writeToParcel(dest, 0)
        } else {
            writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DecorationVideoEntity> = object :
            Parcelable.Creator<DecorationVideoEntity> {
            // Each string read is asserted with !!, so a null string in any of these four slots
            // throws NullPointerException instead of producing an entity.
            override fun createFromParcel(source: Parcel): DecorationVideoEntity =
                DecorationVideoEntity(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt(),
                    source.readString()!!,
                    if (source.readInt() != 0) DecorationVideoRelationEntity.CREATOR.createFromParcel(source) else null
                )

            override fun newArray(size: Int): Array<DecorationVideoEntity?> = arrayOfNulls(size)
        }
    }
}
