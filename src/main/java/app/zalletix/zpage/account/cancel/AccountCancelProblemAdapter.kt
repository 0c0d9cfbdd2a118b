/*
 * Keeps the account problems in its own list and binds each one to a row showing its reason and
 * description. setData replaces the whole list and redraws every row, and the row count always
 * equals the list size.
 */
package app.zalletix.zpage.account.cancel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.entity.resulte.CancelAccountCheckResultEntity
import app.zalletix.zpage.settlement.adapter.help.BaseViewHolder

class AccountCancelProblemAdapter : RecyclerView.Adapter<AccountCancelProblemAdapter.ViewHolder>() {
    private var reasons = ArrayList<CancelAccountCheckResultEntity>()

    fun setData(list: List<CancelAccountCheckResultEntity>) {
        // Copies into the adapter's own list, so later changes to the caller's list don't appear
        // until setData runs again. An empty list clears all rows.
        reasons.clear()
        reasons.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_account_cancel_hava_problem, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val reason = reasons[position]
        viewHolder.name.text = reason.reason
        viewHolder.des.text = reason.desc
    }

    override fun getItemCount(): Int = reasons.size

    inner class ViewHolder(view: View) : BaseViewHolder(view) {
        val name: TextView = view.findViewById(R.id.name)
        val des: TextView = view.findViewById(app.eldatix.hongtong.R.id.des)
    }
}
