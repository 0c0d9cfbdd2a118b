/*
 * Shows the user's gift cards in a RecyclerView, one row per MyGiftCardBean, with card number,
 * source, dates, a status line and a price split into a large integer part and small decimals. The
 * adapter keeps its own mutable copy of the data. setNewData replaces that copy, addData extends
 * it, and onBindViewHolder reads it by position. Click listeners are attached once per holder in
 * onCreateViewHolder and look up the current row only when tapped. The give-away button opens the
 * send screen, the recharge button hands the card to onRechargeListener, and the detail row
 * expands or collapses the receiver lines with an animated arrow.
 */
package app.zalletix.zpage.giftscard.adapter

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.common.utils.DisplayUtils
import app.zalletix.entity.resulte.MyGiftCardBean
import app.zalletix.zpage.giftscard.activity.MyGiftCardSendActivity
import app.draleria.bussinessutils.utils.SpanUtils

import com.belrotia.point.BPSDK
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions

import java.math.BigDecimal
import java.math.RoundingMode

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class MyGiftCardListAdapter : RecyclerView.Adapter<MyGiftCardListAdapter.MyViewHolder>() {

    /**
     * Null until setNewData runs; getData, getItemCount and onBindViewHolder treat null as empty,
     * and addData then drops its input.
     */
    private var list: MutableList<MyGiftCardBean>? = null
    /**
     * Called with the tapped card when a recharge tap passes the 1500 ms guard; nothing happens
     * while it is null.
     */
    var onRechargeListener: ((MyGiftCardBean) -> Unit)? = null

    /**
     * Returns the adapter's own list, so later addData calls show up in it; before any data is set
     * it returns a new empty list.
     */
    fun getData() = list ?: listOf()

    fun setNewData(list: List<MyGiftCardBean>) {
        // Copies the input, so later changes to the caller's list can't reach the adapter without
        // a notify.
        this.list = list.toMutableList()
        notifyDataSetChanged()
    }

    fun addData(list: List<MyGiftCardBean>) {
        val thisList = this.list ?: return
        thisList.addAll(list)
        // The new rows sit at the end: with 10 rows and 5 added, size becomes 15 and the inserted
        // range starts at 15 - 5 = 10.
        notifyItemRangeInserted(thisList.size - list.size, list.size)
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        val root = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_my_gift_card_list, viewGroup, false)
        return MyViewHolder(root).also {
            it.bindGiveAwayClick()
            it.bindRechargeClick()
            // Set once per holder, this flips the receiver lines based on their current
            // visibility, so onBindViewHolder must reset them to hidden whenever a holder is
            // reused.
            it.llLookDes.setOnClickListener { _ ->
                if (it.tvGivePerson.visibility == View.VISIBLE) {
                    it.tvGivePerson.visibility = View.GONE
                    it.tvGiveTime.visibility = View.GONE
                    rotation(it.imgLookDes, 180f, 0f)
                } else {
                    it.tvGivePerson.visibility = View.VISIBLE
                    it.tvGiveTime.visibility = View.VISIBLE
                    rotation(it.imgLookDes, 0f, 180f)
                }
            }
        }
    }

    /**
     * Built on first use and shared by every row: a grey placeholder and error image, center crop
     * with 5 dp rounded corners on all sides, and full disk caching.
     */
    private val requestOptions: RequestOptions by lazy {
        RequestOptions().centerCrop()
            .placeholder(R.drawable.img_grey)
            .error(R.drawable.img_grey)
            .transform(MultiTransformation(CenterCrop(), RoundedCornersTransformation(DisplayUtils.dp2px(5f), DisplayUtils.dp2px(0f), RoundedCornersTransformation.CornerType.ALL)))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
    }

    override fun onBindViewHolder(viewHolder: MyViewHolder, i: Int) {
        list?.let {
            val item = it[i]
            viewHolder.llLookDes.visibility = if (item.cardStatus == 2) View.VISIBLE else View.GONE//是否显示查看赠送信息
            viewHolder.tvGivePerson.visibility = View.GONE
            viewHolder.tvGiveTime.visibility = View.GONE
            // Collapses the detail lines and resets the arrow on every bind, so an expanded state
            // from the holder's previous row doesn't carry over.
            viewHolder.imgLookDes.rotation = 0f

            viewHolder.tvCardNo.text = "卡号：${item.cardNo}"
            viewHolder.tvCollectionWay.text = "方式：${if (item.cardSource == 0) "自己购买" else "好友赠送(${item.sendCustomerNickName ?: ""})"}" //领取方法
            viewHolder.tvCollectionDate.text = "领取：${if (item.cardSource == 0) item.cardBuyTime else item.cardReceiveTime}" // 领取时间
            viewHolder.tvExpireDate.text = "失效：${item.cardExpireTime}" //失效时间

            viewHolder.tvRecharge.visibility = if (item.cardStatus == 0 || item.cardStatus == 7) View.VISIBLE else View.GONE //是否显示充值按钮
            viewHolder.groupGiveAway.visibility = if (item.cardStatus == 0 || item.cardStatus == 7) View.VISIBLE else View.GONE //是否显示赠送按钮
            viewHolder.tvGivePerson.text = "领取人：${item.receiveCustomerNickName ?: ""}" // 领取人
            viewHolder.tvGiveTime.text = "领取时间：${item.cardReceiveTime}" //  领取时间

            // Statuses 0 and 7 show endTimeStatus and hide the line when it is absent or empty;
            // other statuses show cardStatus_2, except 3 and 4, which hide the line.
            if (item.cardStatus == 0 || item.cardStatus == 7) {
                val tail = item.endTimeStatus ?: ""
                viewHolder.tvExpiredDes.visibility = if (tail.isNullOrEmpty()) View.GONE else View.VISIBLE
                viewHolder.tvExpiredDes.text = tail
            } else {
                viewHolder.tvExpiredDes.visibility =
                        if (item.cardStatus == 3 || item.cardStatus == 4)
                            View.GONE else View.VISIBLE
                viewHolder.tvExpiredDes.text = item.cardStatus_2
            }

            // 等待提示
            if (item.cardStatus == 1) {
                viewHolder.tvWaitingTip.visibility = View.VISIBLE
            } else {
                viewHolder.tvWaitingTip.visibility = View.GONE
            }

            // 价格设置
            val priceDecimal = BigDecimal(item.cardFaceAmount).setScale(2, RoundingMode.HALF_UP).toString()
            val decimal = priceDecimal.split(".")
            SpanUtils.with(viewHolder.tvCardPrice)
                    .append("¥").setFontSize(DisplayUtils.sp2px(12f))
                    .append(decimal[0]).setFontSize(DisplayUtils.sp2px(16f))
                    .append(".${decimal[1]}").setFontSize(DisplayUtils.sp2px(12f))
                    .create()

            Glide.with(viewHolder.imgCardType.context).load(item.cardCover)
                    .apply(requestOptions)
                    .into(viewHolder.imgCardType)
        }
    }

    /**
     * Zero while no data has been set.
     */
    override fun getItemCount() = list?.size ?: 0

    /**
     * Declared inner so its click handlers can read the adapter's list and onRechargeListener.
     */
    inner class MyViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        val tvRecharge = v.findViewById<TextView>(R.id.tvRecharge)
        val tvGiveAway = v.findViewById<TextView>(R.id.tvGiveAway)
        val imgCardType = v.findViewById<ImageView>(R.id.imgCardType)
        val tvCardPrice = v.findViewById<TextView>(app.eldatix.hongtong.R.id.tvCardPrice)
        val tvExpireDate = v.findViewById<TextView>(R.id.tvExpireDate)
        val tvCollectionDate = v.findViewById<TextView>(R.id.tvCollectionDate)
        val tvCollectionWay = v.findViewById<TextView>(R.id.tvCollectionWay)
        val tvExpiredDes = v.findViewById<TextView>(R.id.tvExpiredDes)
        val tvCardNo = v.findViewById<TextView>(R.id.tvCardNo)
        val tvWaitingTip = v.findViewById<TextView>(R.id.tvWaitingTip)
        val tvGiveTime = v.findViewById<TextView>(R.id.tvGiveTime)
        val llLookDes = v.findViewById<LinearLayout>(R.id.llLookDes)
        val imgLookDes = v.findViewById<ImageView>(R.id.imgLookDes)
        val tvGivePerson = v.findViewById<TextView>(R.id.tvGivePerson)
        val groupGiveAway = v.findViewById<Group>(R.id.groupGiveAway)

        fun bindGiveAwayClick(){
            tvGiveAway.setOnClickListener {
                // Ignores taps on a holder whose row has been removed or isn't laid out yet.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // The view's tag holds the last accepted tap time, or 0 before the first tap. Taps
                // at 1000 ms and 2000 ms are 1000 ms apart, under 1500, so the second is dropped;
                // a tap at 2600 would pass.
                val lastClickTime = (it.tag?:0L) as Long
                val currentClickTime = System.currentTimeMillis()
                if (currentClickTime-lastClickTime>=1500){
                    BPSDK.getInstance().track(tvGiveAway.context,"my-gift_send-to-friend_click")
                    // Reads the card at the holder's position when tapped, not the position it was
                    // bound at.
                    MyGiftCardSendActivity.startSendGiftCardActivity(tvGiveAway.context,list!![adapterPosition].cardNo)
                    // The time is stored only for accepted taps, so the 1500 ms window counts from
                    // the last accepted tap.
                    tvGiveAway.tag = currentClickTime
                }
            }
        }

        fun bindRechargeClick(){
            tvRecharge.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // Same 1500 ms guard as the give-away button, using the recharge view's own tag.
                val lastClickTime = (it.tag?:0L) as Long
                val currentClickTime = System.currentTimeMillis()
                if (currentClickTime-lastClickTime>=1500){
                    BPSDK.getInstance().track(tvRecharge.context,"my-gift_recharge_click")
                    // Passes the card at the current position; with no listener set, the tap still
                    // records its time and tracking event.
                    onRechargeListener?.invoke(list!![adapterPosition])
                    tvRecharge.tag = currentClickTime
                }
            }
        }
    }

    /**
     * Animates the view's rotation property from f1 to f2 over 300 ms; the toggle uses 0 to 180 to
     * expand and 180 to 0 to collapse.
     */
    fun rotation(view: View, f1: Float, f2: Float) {
        ObjectAnimator.ofFloat(view, "rotation", f1, f2).apply {
            duration = 300
            start()
        }
    }

}
