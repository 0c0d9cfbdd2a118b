/*
 * Lists per-store write-off records and collapses long lists to three rows. setShowLeastData keeps
 * the full list and shows only its first three items. When there are more, it adds one footer that
 * toggles between the full list and the first three, and it switches the footer's text and arrow
 * icon each time. The footerLayoutCount checks keep the footer from being added twice.
 */
package app.zalletix.zpage.order.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.zalletix.R
import app.zalletix.entity.resulte.OrderDetailsBeanRequest.ReceiveInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class DiffIndustryStoreInfoAdapter(private val context: Context) : BaseQuickAdapter<ReceiveInfo, BaseViewHolder>(R.layout.item_diff_industry_store_info){

    /**
     * Skips binding when either the holder or the item is null.
     */
    override fun convert(helper: BaseViewHolder?, writeOffBean: ReceiveInfo?) {
        if (helper!=null && writeOffBean != null) {
            helper.setText(R.id.tvStoreName, writeOffBean.storeName)
            helper.setText(R.id.tvTime, writeOffBean.reveiveTime)
            helper.setText(R.id.tvWriteOffCount, "核销：" + writeOffBean.num + "次")
        }
    }

    /**
     * Must be set by setShowLeastData before setShowAllData or a footer click reads it.
     */
    private lateinit var allData : MutableList<ReceiveInfo>

    fun setShowLeastData(data : MutableList<ReceiveInfo>){
        this.allData = data
        // For example, 5 records show rows 1–3, and the footer reports 5 - 3 = 2 more.
        if (data.size>3) {
            super.setNewData(data.take(3))
            // The footer click calls this again when collapsing, so the check stops a second
            // footer.
            if (footerLayoutCount == 0)
                addFootMoreView()
        }else {
            super.setNewData(data)
        }
    }

    private fun setShowAllData(){
        super.setNewData(allData)
        if (footerLayoutCount == 0)
            addFootMoreView()
    }

    private fun addFootMoreView(){
        val view = LayoutInflater.from(context).inflate(R.layout.view_write_off_footer, null)
        val tvMore = view.findViewById<TextView>(R.id.tvMore)
        val imgArrow = view.findViewById<ImageView>(R.id.imgArrow)
        tvMore.text = "还有" + (this@DiffIndustryStoreInfoAdapter.allData.size - 3) + "条核销信息"
        view.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // A shorter shown list means it is collapsed: with 5 records, 3 ≠ 5 expands, and
                // then 5 == 5 collapses.
                if (data.size != allData.size){
                    setShowAllData()
                    tvMore.text = "收起列表"
                    imgArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.arrow_up_main))
                }else{
                    setShowLeastData(this@DiffIndustryStoreInfoAdapter.allData)
                    tvMore.text = "还有" + (this@DiffIndustryStoreInfoAdapter.allData.size - 3) + "条核销信息"
                    imgArrow.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.arrow_down_main))
                }
            }

        })
        addFooterView(view)
    }

}
