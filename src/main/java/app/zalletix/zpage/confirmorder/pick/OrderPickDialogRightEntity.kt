/*
 * Right-column pick item that returns its two strings through the interface, plus an isTimeLy
 * flag, defaulting to false, that the interface does not expose.
 */
package app.zalletix.zpage.confirmorder.pick

import app.zalletix.zpage.confirmorder.pick.base.IPickDialogRightData

data class OrderPickDialogRightEntity(private val realContent: String, private val strategyContent:String, val isTimeLy: Boolean =false): IPickDialogRightData{
    override fun realContent(): String {
        return realContent
    }

    override fun strategyContent(): String {
        return strategyContent
    }

}
