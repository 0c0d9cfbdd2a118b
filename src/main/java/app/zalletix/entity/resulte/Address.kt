/*
 * Carries one address record as plain fields with empty or zero defaults, so a caller can omit any
 * field when constructing it.
 */
package app.zalletix.entity.resulte

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code, so an Address can be put into Android Bundles or
 * Intents.
 */
@Parcelize
data class Address(
    var address: String? = null,
    var addressListTotal: Int = 0,
    val area: String = "",
    val city: String = "",
    val cityCode: String = "",
    val customerId: Int = 0,
    val district: String = "",
    val districtCode: String = "",
    val houseNumber: String = "",
    val id: Int = 0,
    val isDefault: Int = 0,
    val lat: Double = 0.0,
    val lng: Double = 0.0,
    var mobile: String = "",
    var name: String = "",
    val province: String = "",
    val provinceCode: String = "",
    val remark: String = ""
) : Parcelable
