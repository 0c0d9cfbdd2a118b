/*
 * Contract every payment entry fulfils: install check, launch action, logo, optional second logo
 * and display name.
 */
package app.zalletix.zpage.balance.otherpay

import android.app.Activity

interface IPayStrategy {

    fun checkInstalled(activity: Activity): Boolean

    fun startCurrentPay(activity: Activity)

    fun payLogo(): Int

    fun otherLogo(): Int = 0

    fun payName(): String
}
