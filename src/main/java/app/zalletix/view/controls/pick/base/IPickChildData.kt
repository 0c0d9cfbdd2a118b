/*
 * Contract for a pickable entry; the adapters show strategyContent() as each row's label.
 */
package app.zalletix.view.controls.pick.base

/**
 * 时间选择数据结构
 */
interface IPickChildData {
    fun strategyContent(): String
    fun realContent(): String
}
