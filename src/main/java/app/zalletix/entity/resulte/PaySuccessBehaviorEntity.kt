/*
 * A plain, non-parcelable holder of an icon, a background, three texts, a type (default 0) and a
 * free payload.
 */
package app.zalletix.entity.resulte

data class PaySuccessBehaviorEntity(
        val icon:Int,//图标
        val background:Int,
        val title:String,
        val subTitle:String,
        val operateTip:String,
        val type:Int = 0,
        var any:Any?=null
)
