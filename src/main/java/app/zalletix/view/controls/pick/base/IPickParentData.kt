/*
 * Pickable entry that also supplies the child entries listed when it is selected.
 */
package app.zalletix.view.controls.pick.base

/**
 * 时间选择数据结构
 */
interface IPickParentData: IPickChildData {
    fun getChildList(): List<IPickChildData>
}
