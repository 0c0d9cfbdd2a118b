/*
 * Shows one underlined rule link row in a vlayout list. Tapping the row opens SupportRuleActivity
 * for the promotion id given at construction and sends an "assist_rule_click" event through BPSDK.
 * The adapter keeps no other state and always reports one item.
 */
package app.zalletix.zpage.zhuli.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.common.App
import app.zalletix.zpage.zhuli.activity.SupportRuleActivity

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.belrotia.point.BPSDK

class SupportRuleAdapter(promotionId: String?) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

    /**
     * May be null; a tap then opens nothing, but the click event is still tracked.
     */
    private var mPromotionId: String? = promotionId

    override fun onCreateViewHolder(viewGroup: ViewGroup, style: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_support_rule, viewGroup, false);
        return SupportRuleHolder(itemView);
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper();
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, postion: Int) {
        // Assigning flags replaces every paint flag with the underline flag alone, which clears
        // anti-aliasing; the next line turns it back on.
        viewHolder.itemView.findViewById<TextView>(R.id.tv_rule).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        viewHolder.itemView.findViewById<TextView>(R.id.tv_rule).paint.isAntiAlias = true

        // The listener is set again on each bind and replaces the one set before.
        viewHolder.itemView.setOnClickListener {
            mPromotionId?.let { it1 -> SupportRuleActivity.startSupportRulePager(viewHolder.itemView.context, it1) }
            BPSDK.getInstance().track(App.getContext(), "assist_rule_click")
        }
    }


    override fun getItemCount(): Int {
        return 1;
    }


    internal class SupportRuleHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
