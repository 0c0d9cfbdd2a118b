/*
 * A left item is a right item that also supplies its child items.
 */
package app.zalletix.zpage.confirmorder.pick.base

interface IPickDialogLeftData : IPickDialogRightData{
    fun getChildList(): List<IPickDialogRightData>

}
