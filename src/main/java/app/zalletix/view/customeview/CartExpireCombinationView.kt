/*
 * Builds a vertical list of cart rows, each with a picture and name, that can be expanded to show
 * every stored item or collapsed to the first max items. setItems and bindMax only store state;
 * nothing is drawn until open or close is called, and each call clears the children and rebuilds
 * them from the stored list. Each row is inflated by createItemView, which picks one background
 * for the last visible row and another for the rows above it.
 */
package app.zalletix.view.customeview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.zalletix.R
import app.zalletix.center.PictureDealCenter
import app.zalletix.entity.resulte.ShoppingCartBean
import app.zalletix.zpage.decoration.Decoration

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class CartExpireCombinationView : LinearLayout {

    constructor(context: Context) : this(context = context, attrs = null)
    constructor(context: Context, attrs: AttributeSet?) : this(context = context, attrs = attrs, defStyleAttr = 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = VERTICAL
    }

    /**
     * Built once per view and shared by every row: centre crop plus rounded corners sized from
     * dp_6.
     */
    private val requestOptions = PictureDealCenter.createRequestOptions(CenterCrop(), RoundedCorners(Decoration.getDistance(R.dimen.dp_6)))
    private var items: List<ShoppingCartBean.InvalidPartitionBean> = ArrayList()
    /**
     * Defaults to 1, so close shows a single row unless bindMax is called first.
     */
    private var max = 1

    fun bindMax(max: Int) {
        this.max = max
    }

    /**
     * Only stores the list; call open or close afterwards to redraw.
     */
    fun setItems(items: List<ShoppingCartBean.InvalidPartitionBean>) {
        this.items = items
    }

    fun open() {
        // Returns before removeAllViews, so an empty list leaves any rows already shown in place.
        if (items.isNullOrEmpty()) return
        removeAllViews()
        items.forEachIndexed { index, data ->
            addView(createItemView(data, index == items.size - 1))
        }
    }

    fun close() {
        if (items.isNullOrEmpty()) return
        removeAllViews()
        // Only collapses to the first max items when there are more than max
        if (items.size > max)
            items.forEachIndexed { index, data ->
                if (index < max)
                    // With max = 2 and 5 items, only rows 0 and 1 are added, and row 1 (index ==
                    // max - 1) gets the bottom background.
                    addView(createItemView(data, index == max - 1))
            }
        else
            open()
    }

    private fun createItemView(bean: ShoppingCartBean.InvalidPartitionBean, isLastItem: Boolean): View {
        // attachToRoot is false so the row takes layout params from this parent but is attached
        // only by the caller's addView.
        val view = LayoutInflater.from(context).inflate(R.layout.view_expire_combination_view, this, false)

        val picView = view.findViewById<ImageView>(app.eldatix.hongtong.R.id.commodityPic)
        val nameView = view.findViewById<TextView>(app.eldatix.hongtong.R.id.commodityName)

        Decoration.dealPic(context, bean.picUrl, picView, 160, 160, requestOptions, null)

        nameView.text = bean.commodityName

        // Marks the last visible row, which is not always the last stored item.
        if (isLastItem)
            view.setBackgroundResource(R.drawable.bg_cart_combination_bottom)
        else
            view.setBackgroundResource(R.drawable.bg_cart_combination_commodity)

        return view
    }
}
