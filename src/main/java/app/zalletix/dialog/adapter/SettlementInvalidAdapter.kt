/*
 * Lists settlement items shown as invalid, each with its name, quantity, price and a
 * rounded-corner picture. Assigning mListBean replaces the data and redraws every row.
 */
package app.zalletix.dialog.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.center.PictureDealCenter
import app.zalletix.entity.resulte.Item
import app.zalletix.zpage.decoration.Decoration

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class SettlementInvalidAdapter : RecyclerView.Adapter<SettlementInvalidAdapter.ViewHolder>() {

    /**
     * One set of picture options is shared by every row: the image is centre-cropped, then its
     * corners are rounded with the dp_6 distance.
     */
    private val requestOptions = PictureDealCenter.createRequestOptions(
            CenterCrop(),
            RoundedCorners(Decoration.getDistance(R.dimen.dp_6))
    )

    var mListBean: List<Item> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(Decoration.createView(viewGroup.context, R.layout.item_settlement_invalid,viewGroup,false))
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val context= viewHolder.itemView.context
        val item = mListBean[position]
        viewHolder.commodityName.text = item.commodityName
        // Quantity 3 is shown as "x3", and a salesPrice of 12.5 as "¥12.5".
        viewHolder.num.text = "x" + item.quantity
        viewHolder.commodityPrice.text = "¥"+item.priceMap.salesPrice
        // Loads picUrl into commodityPic with the shared crop-and-round options, passing a size of
        // 170 by 170.
        Decoration.dealPic(context, item.picUrl, viewHolder.commodityPic, 170, 170, requestOptions, null)
    }

    override fun getItemCount(): Int {
        return mListBean.size
    }

    /**
     * The views are looked up once per holder, so binding does not repeat findViewById.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val commodityPic: ImageView = itemView.findViewById(R.id.commodityPic)
        val commodityName: TextView = itemView.findViewById(R.id.commodityName)
        val commodityPrice: TextView = itemView.findViewById(R.id.commodityPrice)
        val num: TextView = itemView.findViewById(R.id.num)

    }
}
