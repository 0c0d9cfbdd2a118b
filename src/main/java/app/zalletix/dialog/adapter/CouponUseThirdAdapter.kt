/*
 * Shows category names as a single-choice list: tapping a row highlights it in the support colour
 * and passes its name and categoryCode to onClassificationCallBack. The highlight is held only in
 * selectPosition, and assigning a new list clears it.
 */
package app.zalletix.dialog.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.entity.resulte.NewStoreClassificationEntity
import app.zalletix.listener.OnClassificationCallBack
import app.zalletix.zpage.decoration.Decoration

class CouponUseThirdAdapter : RecyclerView.Adapter<CouponUseThirdAdapter.CouponUseThirdViewHolder>() {

    var onClassificationCallBack: OnClassificationCallBack? = null

    var list: List<NewStoreClassificationEntity> = ArrayList()
        get() {
            return field
        }

        set(value) {
            field = value
            // The old index could point at a different or missing item in the new list, so the
            // highlight is dropped before the redraw.
            selectPosition = -1
            notifyDataSetChanged()
        }

    /**
     * -1 matches no adapter position, so no row is highlighted until one is tapped.
     */
    var selectPosition = -1

    class CouponUseThirdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val item: ConstraintLayout = view.findViewById(R.id.item)
        val content: TextView = view.findViewById(R.id.content)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponUseThirdViewHolder {
        val view: View = Decoration.createView(parent.context, R.layout.item_coupon_use_third, parent, false)
        return CouponUseThirdViewHolder(view)
    }

    override fun getItemCount(): Int {
       return list.size
    }

    override fun onBindViewHolder(holder: CouponUseThirdViewHolder, position: Int) {
        holder.content.text = list[position].name
        val context = holder.item.context
        // Both branches set a colour because recycled views keep whatever colour they had from
        // their last row.
        if (selectPosition == position) {
            holder.content.setTextColor(context.resources.getColor(R.color.support_color))
        } else {
            holder.content.setTextColor(context.resources.getColor(R.color.color_666666))
        }

        holder.item.setOnClickListener {
            selectPosition = position
            // Rebinding every row is needed so the previously selected row goes back to the grey
            // colour.
            notifyDataSetChanged()
            onClassificationCallBack?.onSelect(list[position].name, list[position].categoryCode)
        }

    }
}
