/*
 * Supplies a single header row to a vlayout DelegateAdapter with 15dp side padding. Its tv_foru
 * text is shown or hidden by a flag set through setData.
 */
package app.zalletix.zpage.cart_kotlin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.zpage.decoration.Decoration

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

class CartForUTitleAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    private var mIsShow = false

    /**
     * Only stores the flag; no notify call is made here, so the flag takes effect the next time
     * the row is bound.
     */
    fun setData(show: Boolean) {
        this.mIsShow = show
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CartForUTitleHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_cart_foru_title, parent, false))
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        val singleLayoutHelper = SingleLayoutHelper()
        singleLayoutHelper.setPadding(Decoration.getDp15(), 0, Decoration.getDp15(), 0)
        return singleLayoutHelper
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // GONE rather than INVISIBLE, so a hidden title takes no space in the row.
        holder.itemView.findViewById<TextView>(R.id.tv_foru).visibility = if (mIsShow) View.VISIBLE else View.GONE
    }

    /**
     * Always one row, whatever the flag; the flag changes only the text view's visibility, not the
     * row itself.
     */
    override fun getItemCount(): Int {
        return 1
    }


    class CartForUTitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
