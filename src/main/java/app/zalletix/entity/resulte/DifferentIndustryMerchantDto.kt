/*
 * Carries a merchant's id, name, shop number, type and contact details, and is parcelable so it
 * can pass between Android components.
 */
package app.zalletix.entity.resulte

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class DifferentIndustryMerchantDto (
        val id: Int = 0,

        val name: String = "",
        //店铺编号
        val merchantsNo: String = "",
        //店铺类型
        var merchantsType: Int = 0,
        //联系人名字
        var contactName: String = "",
        //联系人电话
        var contactTel: String = ""
) : Parcelable
