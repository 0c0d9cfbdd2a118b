/*
 * Supplies a single-row header section for a vlayout DelegateAdapter, inflating one title layout
 * under a SingleLayoutHelper. There is no per-row data, so the row shows whatever the layout
 * defines.
 */
package app.zalletix.zpage.pay.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper

class PayInvalidTitleAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    private var mIsShow = false

    fun setData(isShow: Boolean) {
        this.mIsShow = isShow
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_pay_invalid_title, parent, false)
        return PayInvalidTitleHolder(view)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // SingleLayoutHelper lays out exactly one item, which matches the fixed count below.
        return SingleLayoutHelper()
    }

    override fun getItemCount(): Int {
        // The header always counts as exactly one row.
        return 1
    }

    /**
     * The inflated content is shown as is; nothing is bound per position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }


    class PayInvalidTitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
