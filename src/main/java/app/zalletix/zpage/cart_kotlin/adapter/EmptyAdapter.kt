/*
 * Shows a single empty-cart placeholder whose button returns the user to the home screen. show()
 * and hide() switch getItemCount between 1 and 0 and refresh the adapter, so the placeholder can
 * be toggled within a DelegateAdapter without removing the adapter.
 */
package app.zalletix.zpage.cart_kotlin.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.center.UIHelper

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.belrotia.point.BPSDK

class EmptyAdapter() : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This starts true, so the placeholder is visible until hide() is called.
     */
    private var isShow = true
    fun show() {
        isShow = true
        // The refresh makes the DelegateAdapter query getItemCount again. Without it, the flag
        // change would not show on screen.
        notifyDataSetChanged()
    }

    fun hide() {
        isShow = false
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_cart_empty, parent, false)
        return EmptyHolder(view)
    }

    override fun getItemCount(): Int {
        return if (isShow) 1 else 0
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.run {
            val context = context
            (holder as EmptyHolder).bt_shop_cart_empty_home.setOnClickListener {
                UIHelper.startHome(context as Activity)
                BPSDK.getInstance().track(context, "cart_empty_shopping")
            }
        }
    }

    /**
     * The button is looked up once per inflated view and reused on every bind.
     */
    class EmptyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bt_shop_cart_empty_home: TextView = itemView.findViewById(R.id.bt_shop_cart_empty_home)
    }
}
