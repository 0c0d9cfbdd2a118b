/*
 * Base contract for pick items: two string accessors shared by both levels.
 */
package app.zalletix.zpage.confirmorder.pick.base

interface IPickDialogRightData{
    fun realContent(): String
    fun strategyContent(): String
}
