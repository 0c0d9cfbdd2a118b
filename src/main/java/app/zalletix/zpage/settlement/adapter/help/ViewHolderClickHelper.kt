/*
 * Attaches click listeners to registered child view ids inside a RecyclerView item and forwards
 * the clicked view and the bound position to onItemChildClick. Ids are kept in an
 * insertion-ordered set, so an id added twice is registered once. Call mountClick during binding,
 * after the ids are added.
 */
package app.zalletix.zpage.settlement.adapter.help

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ViewHolderClickHelper {

    private val childClickViewIds = linkedSetOf<Int>()

    var onItemChildClick:((View, Int) -> Unit)? = null

    fun addChildClickViewIds(vararg viewIds: Int) = viewIds.forEach { childClickViewIds.add(it) }

    fun addChildClickViewId(viewId: Int) {
        childClickViewIds.add(viewId)
    }

    fun mountClick(viewHolder: RecyclerView.ViewHolder, position: Int) {
        childClickViewIds.forEach { id ->
            val itemView = viewHolder.itemView
            // Ids that are not in this item's layout are skipped without error.
            itemView.findViewById<View>(id)?.let { view ->
                if (!view.isClickable) view.isClickable = true
                view.setOnClickListener {
                    // The position is captured when the listener is mounted, but the callback is
                    // read only at click time, so it may be assigned after mounting.
                    onItemChildClick?.invoke(view, position)
                }
            }
        }
    }

}
