/*
 * Lists pay-success behavior entries with data binding and reports item clicks to a callback
 * supplied by the caller. addData puts each new entry at the top and redraws the whole list.
 * onBindViewHolder binds the entry and installs a click listener that filters out clicks that come
 * too close together.
 */
package app.zalletix.zpage.pay.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.databinding.ItemPaySuccessBehaviorBinding
import app.zalletix.entity.resulte.PaySuccessBehaviorEntity

class PaySuccessBehaviorAdapter(private val itemClickListener: (PaySuccessBehaviorEntity, position: Int) -> Unit) : RecyclerView.Adapter<PaySuccessBehaviorAdapter.PaySuccessBehaviorViewHolder>() {

    /**
     * The newest entry comes first, since addData inserts at index 0.
     */
    private val list: ArrayList<PaySuccessBehaviorEntity> = arrayListOf()

    fun addData(entity: PaySuccessBehaviorEntity){
        this.list.add(0,entity)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaySuccessBehaviorViewHolder {
        val binding = DataBindingUtil.inflate<ItemPaySuccessBehaviorBinding>(
                LayoutInflater.from(parent.context), R.layout.item_pay_success_behavior, parent, false)
        return PaySuccessBehaviorViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: PaySuccessBehaviorViewHolder, position: Int) {
        // The binding is read back from the root that DataBindingUtil.inflate created; if none is
        // found, the row stays unbound.
        val binding = DataBindingUtil.getBinding<ItemPaySuccessBehaviorBinding>(holder.itemView)
        binding?.bean = list[position]
        binding?.clickView?.setOnClickListener {
            // ignore repeated clicks within 1.5 seconds
            val currentTimeMillis = System.currentTimeMillis()
            // The view's tag holds the last accepted click time, and a first click finds no tag
            // and uses 0. The tag must only ever hold a Long, or the cast throws. Example: after a
            // click is accepted at 10000, a click at 11000 is ignored and one at 11600 fires.
            val tag = it.tag ?: 0L
            if ((currentTimeMillis - (tag as Long)) >= 1500) {
                itemClickListener(list[position], position)
                it.tag = currentTimeMillis
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class PaySuccessBehaviorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
