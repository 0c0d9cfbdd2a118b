/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity: an item that tells
 * BaseMultiItemQuickAdapter which layout (item type) it is shown with.
 * Kotlin callers write `override val itemType`, Java callers implement getItemType().
 */
package com.chad.library.adapter.base.entity

interface MultiItemEntity {
    val itemType: Int
}
