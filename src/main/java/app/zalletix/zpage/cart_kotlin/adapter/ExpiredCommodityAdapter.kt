/*
 * Builds the expired-items block of a shopping cart as one vlayout DelegateAdapter section. The
 * init block flattens the input. Items without a combinationId become rows of their own. Items
 * that share a combinationId collapse into one synthetic header row, whose extraList holds the
 * members. A title row goes first and, when there is more than max input item, a footer row goes
 * last; maxShowList keeps only the title, the first max rows and the footer. currentDealList
 * points at the list on screen, and the footer's click swaps it between data and maxShowList
 * before redrawing. Bind methods chosen by holder class fill each row and pass deletes and
 * quantity changes to the CartNPresenter given through bindP.
 */
package app.zalletix.zpage.cart_kotlin.adapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.center.ShopPriceCenter
import app.zalletix.center.UIHelper
import app.zalletix.entity.resulte.ShoppingCartBean
import app.zalletix.presenter.shopcart.ModityCartShopModule
import app.zalletix.view.customeview.CartExpireCombinationView
import app.zalletix.view.customeview.dialog.ShopCartDeleteDialog
import app.zalletix.zpage.cart_kotlin.presenter.CartNPresenter
import app.zalletix.zpage.decoration.Decoration
import app.zalletix.zpage.shopcart.StatusHelper

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper

import java.util.ArrayList
import java.util.HashMap

/**
 * expiredData is read only while the adapter is built; the list itself is not kept, so later
 * changes to it are not seen.
 */
class ExpiredCommodityAdapter(expiredData: List<ShoppingCartBean.InvalidPartitionBean>) :
    DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Receives delete and quantity requests from row clicks; while it is null those clicks send
     * nothing.
     */
    var cartNPresenter: CartNPresenter? = null

    /**
     * 是否展开.而不是选中;
     */
    private var isExpand = false
    /**
     * View type values are stored in each bean's layoutType and returned by getItemViewType; a row
     * with any other value is bound as a plain expired item.
     */
    companion object {
        private val TITLE: Int = 0
        private val CONTENT: Int = 1
        private val FOOTER = 2
        private val TAOCAN = 3
    }

    /**
     * Number of rows kept when collapsed, compared against the raw input size; the same value
     * limits the combination view through bindMax.
     */
    private val max = 1

    /**
     * 处理之后的数据。
     */
    private var data: ArrayList<ShoppingCartBean.InvalidPartitionBean> = ArrayList()

    /**
     * 最多展示的数据。当列表很长时，只显示一部分。
     */
    private var maxShowList: ArrayList<ShoppingCartBean.InvalidPartitionBean>? = null
    /**
     * Holds the same instance as data or maxShowList, not a copy; getItemCount, getItemViewType
     * and every bind read positions from it.
     */
    private var currentDealList: MutableList<ShoppingCartBean.InvalidPartitionBean>? = null

    /**
     * Built on the first tap of the clear button and reused for every later tap.
     */
    var mCartDeleteDialog: ShopCartDeleteDialog? = null
    /**
     * 失效商品。
     * 套参商品和普通商品数据结构要处理。
     */
    init {
        // Maps each combinationId to its member beans in input order.
        var combinationContentMap = HashMap<String, ArrayList<ShoppingCartBean.InvalidPartitionBean>>()
        val titleContentList = arrayListOf<ShoppingCartBean.InvalidPartitionBean>()
        expiredData.forEach {
            if (TextUtils.isEmpty(it.combinationId)) {
                titleContentList.add(it)
            } else {
                // Only the first member met for a combination creates the header, so the header's
                // quantity, name and invalidDetail come from that member and later members' values
                // are ignored.
                if (!combinationContentMap.containsKey(it.combinationId)) {
                    //套餐头部。
                    val title = ShoppingCartBean.InvalidPartitionBean()
                    title.layoutType = TAOCAN
                    title.combinationId = it.combinationId
                    title.combinationQuantity = it.combinationQuantity
                    title.combinationName = it.combinationName
                    title.invalidDetail = it.invalidDetail
                    titleContentList.add(title)
                    combinationContentMap[it.combinationId] = arrayListOf()
                    combinationContentMap[it.combinationId]?.let { list ->
                        list.add(it)
                    }
                } else {
                    combinationContentMap[it.combinationId]?.let { list ->
                        list.add(it)
                    }
                }
            }
        }
        Log.e("dev", "$combinationContentMap")
        //把副本赋值到对应的头部上。
        titleContentList.forEach {
            if (!TextUtils.isEmpty(it.combinationId)) {
                it.extraList = combinationContentMap[it.combinationId]
            }
        }
        data.addAll(titleContentList)
        val title = ShoppingCartBean.InvalidPartitionBean()
        title.layoutType = TITLE
        val footer = ShoppingCartBean.InvalidPartitionBean()
        footer.layoutType = FOOTER
        data.add(0, title)  //添加头部
        // Example: plain input [A, B, C] gives data [title, A, B, C, footer] and maxShowList
        // [title, A, footer], so three rows show until expanded. One plain item gives data [title,
        // A] with no footer. Two members of one combination give data [title, header, footer],
        // because the test counts raw input items and not rows.
        if (expiredData.size > max) {
            maxShowList = arrayListOf()
            maxShowList?.let { list ->
                list.add(title)
                //取前max个数据。
                list.addAll(titleContentList.subList(0, max))
                list.add(footer)
            }
            // The footer is also appended to data, so the expanded list still shows the control
            // that collapses it.
            data.add(footer)//对底部 footer appe上
            //展示部分数据时的数据集合。
            currentDealList = maxShowList
        } else {
            currentDealList = data
        }
    }

    class ExpiredTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The view type comes from the bean's layoutType; every type other than title, footer and
        // combination gets the plain item layout.
        return when (viewType) {
            TITLE -> {
                val view = Decoration.createView(
                    parent.context, R.layout.item_cart_commodity_expire_title, parent, false
                )
                ExpiredTitleViewHolder(view)
            }
            FOOTER -> {
                val view = Decoration.createView(parent.context, R.layout.view_failure_footer, parent, false)
                FooterViewHolder(view)
            }
            TAOCAN -> {
                //套餐组合类型item
                val view = Decoration.createView(
                    parent.context, R.layout.item_shop_cart_expired_combination, parent, false
                )
                ExpiredTaoCanCommodityViewHolder(view)
            }
            else -> {
                val view = Decoration.createView(
                    parent.context,
                    R.layout.item_shop_cart_fragment_item_exception_new,
                    parent,
                    false
                )
                ExpiredCommodityViewHolder(view)
            }
        }
    }

    /**
     * Must be called before delete or quantity clicks can reach a presenter.
     */
    fun bindP(cartNPresenter: CartNPresenter?) {
        this.cartNPresenter = cartNPresenter
    }

    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class ExpiredCommodityViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {}


    class ExpiredTaoCanCommodityViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.name)
        val reason: TextView = itemView.findViewById(app.eldatix.hongtong.R.id.reason)
        val expireCombinationView: CartExpireCombinationView =
            itemView.findViewById(R.id.expireCombinationView)
        val addOrSubLayout: LinearLayout = itemView.findViewById(R.id.addOrSubLayout)
        val num_: TextView = itemView.findViewById(R.id.num_)
        val sub_: ImageView = itemView.findViewById(R.id.sub_)
        val add_: ImageView = itemView.findViewById(R.id.add_)
    }

    /**
     * Reads data, the full list, so hidden rows are included even while collapsed. It adds the
     * itemId of each CONTENT row and of every member under each combination header. Title and
     * footer rows add nothing.
     */
    fun getAllIds(): List<String> {
        val allIds = arrayListOf<String>()
        data.forEach {
            if (it.layoutType == CONTENT) {
                allIds.add(it.itemId)
            }
            if (it.layoutType == TAOCAN) {
                it.extraList?.forEach { normal ->
                    allIds.add(normal.itemId)
                }
            }
        }
        return allIds
    }

    override fun getItemCount(): Int {
        // Zero rows while no list is set.
        return currentDealList?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Returns the layoutType of the bean at this position; the superclass value is used only
        // when currentDealList is null.
        currentDealList?.apply {
            get(position)?.apply {
                return layoutType
            }
        }
        return super.getItemViewType(position)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // A single linear column with dp15 padding on the left and right and none on top or
        // bottom.
        val linearLayoutHelper = LinearLayoutHelper()
        linearLayoutHelper.setPadding(Decoration.getDp15(), 0, Decoration.getDp15(), 0)
        return linearLayoutHelper
    }

    /**
     * 失效标题点击清空。
     */
    private fun dealTitleAdapter(holder: ExpiredTitleViewHolder, context: Context) {
        // The click listener is set again on every bind of the title row.
        holder.itemView.findViewById<TextView>(R.id.clear).setOnClickListener {
            // The delete listener calls getAllIds at the moment of the tap, so the ids reflect
            // data as it is then and not as it was when the dialog was built.
            if (mCartDeleteDialog == null) {
                mCartDeleteDialog = ShopCartDeleteDialog(context)
                mCartDeleteDialog?.setListener(
                    object : ShopCartDeleteDialog.OnDeleteViewClickListener {
                        override fun onDeleteClick() {
                            val allIds = getAllIds()
                            cartNPresenter?.let {
                                // No request is sent when there is nothing to delete.
                                if (allIds.isNotEmpty()) {
                                    cartNPresenter?.deleteShopCartItems(allIds)
                                }
                            }
                        }
                    })
            }
            // Showing only when the dialog is not already visible keeps repeated taps from
            // stacking a second show.
            if (mCartDeleteDialog != null && !mCartDeleteDialog!!.isShowing) {
                mCartDeleteDialog?.show();
            }
        }
    }

    /**
     * 普通失效品。
     */
    private fun dealExpiredCommodity(
        context: Context, position: Int, expiredViewHolder: ExpiredCommodityViewHolder
    ) {
        if (currentDealList.isNullOrEmpty()) return
        // Example: data [title, A] with no footer gives size 2, so row 1 is the last row and gets
        // rounded bottom corners; a recycled row at another position is reset to plain white.
        if (currentDealList!!.size == 2) {
            //如果当前集合个数为2：0是头部，1是内容的时候，把内容view的backgroud 设置成与失效只有两个商品的布局一样。
            if (position == 1) {
                expiredViewHolder.itemView.findViewById<ConstraintLayout>(R.id.constraint)
                    .setBackgroundResource(R.drawable.bg_cart_bottom_radius6)
            } else {
                expiredViewHolder.itemView.findViewById<ConstraintLayout>(R.id.constraint)
                    .setBackgroundColor(context.resources.getColor(R.color.white))
            }
        } else {
            expiredViewHolder.itemView.findViewById<ConstraintLayout>(R.id.constraint)
                .setBackgroundColor(context.resources.getColor(R.color.white))
        }
        //非空才执行/
        val bean = currentDealList?.get(position)
        if (bean != null) {
            // Reports this itemId to StatusHelper with false on every bind.
            StatusHelper.getInstance().update(bean.itemId, false)
            val picUrl = bean.picUrl
            Decoration.dealPic(
                context,
                picUrl,
                expiredViewHolder.itemView.findViewById<ImageView>(R.id.iv_item_shop_cart_fragment_item_exception_icon),
                Decoration.getDistance(R.dimen.dp_100),
                Decoration.getDistance(R.dimen.dp_100),
                null,
                null
            );
            if (expiredViewHolder.itemView.findViewById<TextView>(R.id.commodityName) != null) {
                expiredViewHolder.itemView.findViewById<TextView>(R.id.commodityName).text =
                    bean.commodityName
            }
            var invalidDetail: ShoppingCartBean.InvalidPartitionBean.InvalidDetailBean? = bean.invalidDetail;
            // The reason line is hidden when there is no invalidDetail or its reason text is
            // empty.
            if ((null != invalidDetail) && !TextUtils.isEmpty(invalidDetail.getInvalidReason())) {
                expiredViewHolder.itemView.findViewById<TextView>(R.id.cev_item_shop_cart_fragment_item_exception_reason).visibility =
                    View.VISIBLE
                expiredViewHolder.itemView.findViewById<TextView>(R.id.cev_item_shop_cart_fragment_item_exception_reason).text =
                    invalidDetail.getInvalidReason()
                //5到货提醒,其他的，降低透明度，神马的；
                if (invalidDetail.getInvalidType() != 5) {
                    expiredViewHolder.itemView.findViewById<TextView>(R.id.cev_item_shop_cart_fragment_item_exception_reason).alpha =
                        0.5f; // 不同则降低透明度
                    expiredViewHolder.itemView.findViewById<LinearLayout>(R.id.addSubLayout).visibility =
                        View.GONE
                    expiredViewHolder.itemView.findViewById<TextView>(R.id.tv_similar).visibility =
                        View.VISIBLE
                } else {//到货提醒恢复
                    expiredViewHolder.itemView.findViewById<TextView>(R.id.cev_item_shop_cart_fragment_item_exception_reason).alpha =
                        1f;
                    expiredViewHolder.itemView.findViewById<LinearLayout>(R.id.addSubLayout).visibility =
                        View.VISIBLE
                    expiredViewHolder.itemView.findViewById<TextView>(R.id.tv_similar).visibility =
                        View.GONE
                }
            } else {
                expiredViewHolder.itemView.findViewById<TextView>(R.id.cev_item_shop_cart_fragment_item_exception_reason).visibility =
                    View.GONE
            }

            if (expiredViewHolder.itemView.findViewById<TextView>(R.id.commodityNum) != null) {

                expiredViewHolder.itemView.findViewById<TextView>(R.id.commodityNum).text =
                    bean.quantity.toString()
            }
            // Listeners are replaced on each bind so they capture the bean now shown.
            expiredViewHolder.itemView.findViewById<ImageView>(R.id.subtract)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        //如果是失效商品布局;
                        var count: Int = bean.quantity - 1

                        // Example: quantity 1 sends a request for 0, while quantity 0 sends
                        // nothing. bean.quantity is not changed here, so repeated taps before the
                        // next bind send the same count.
                        if (count >= 0) {
                            if (cartNPresenter != null) {
                                val mCartShopModule = ModityCartShopModule()
                                mCartShopModule.itemId = bean.itemId
                                mCartShopModule.quantity = count
                                mCartShopModule.storeId = bean.storeId
                                cartNPresenter?.changeShopItemCount(
                                    mCartShopModule, false
                                )
                            }
                        }
                    }
                })
            expiredViewHolder.itemView.findViewById<TextView>(R.id.tv_similar)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        UIHelper.startFindResemblance(context, bean.commodityName)
                    }
                })
            // Tapping the row opens the goods detail page. The row's context must be an Activity,
            // or the cast fails. storeCommodityId is turned into a string by prepending an empty
            // string.
            expiredViewHolder.itemView.findViewById<ConstraintLayout>(R.id.constraint)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        UIHelper.startGoodsDetail(context as Activity,
                            "" + bean.storeCommodityId)
                    }
                });
        }
    }

    private fun dealFooterAdapter(
        context: Context, holder: FooterViewHolder
    ) {
        /**
         * 箭头向上，全部展开时；
         */
        if (isExpand) {
            holder.itemView.findViewById<TextView>(R.id.failureMoreContent).text = "收起"
            holder.itemView.findViewById<TextView>(R.id.failureMoreContent)
                .setCompoundDrawables(
                    null,
                    null,
                    ShopPriceCenter.getInstance()
                        .getDrawable(context, R.drawable.more_collapse),
                    null
                )
        } else {
            holder.itemView.findViewById<TextView>(R.id.failureMoreContent).text =
                "查看更多"
            holder.itemView.findViewById<TextView>(R.id.failureMoreContent)
                .setCompoundDrawables(
                    null,
                    null,
                    ShopPriceCenter.getInstance()
                        .getDrawable(context, R.drawable.more_unflod),
                    null
                );
        }
        //部分展示的时候，展示footer，点击全部展开.
        holder.itemView.findViewById<ConstraintLayout>(R.id.failureMore)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    //普通的
                    if (!isExpand) {
                        isExpand = true
                        holder.itemView.findViewById<TextView>(R.id.failureMoreContent).text =
                            "收起"
                        holder.itemView.findViewById<TextView>(R.id.failureMoreContent)
                            .setCompoundDrawables(
                                null, null, ShopPriceCenter.getInstance()
                                    .getDrawable(context, R.drawable.more_collapse), null
                            ); // 向上箭头
                        currentDealList = data;//这个时候列表全部展开。
                    } else {//全收起
                        isExpand = false
                        holder.itemView.findViewById<TextView>(R.id.failureMoreContent).text =
                            "查看更多"
                        holder.itemView.findViewById<TextView>(R.id.failureMoreContent)
                            .setCompoundDrawables(
                                null,
                                null,
                                ShopPriceCenter.getInstance().getDrawable(
                                    context, R.drawable.more_unflod
                                ),
                                null
                            ); // 向下箭头
                        currentDealList = maxShowList;
                    }
                    notifyDataSetChanged()
                }
            })
    }

    private fun dealTaoCanAdapter(
        context: Context,
        position: Int, holder: ExpiredTaoCanCommodityViewHolder
    ) {
        // The header bean at this position supplies the name, quantity and reason; the reason is
        // blank when there is no invalidDetail.
        currentDealList?.apply {
            get(position).apply {
                holder.name.text = combinationName
                holder.num_.text = combinationQuantity.toString()
                holder.reason.text = invalidDetail?.invalidReason ?: ""
                //暂时只会展示一行
                holder.expireCombinationView.bindMax(max)
                holder.expireCombinationView.setItems(this.extraList)
                holder.sub_.setOnClickListener {
                    // A quantity of 0 returns early, so it never goes below zero.
                    if (combinationQuantity - 1 < 0) return@setOnClickListener
                    // The header bean is changed in place, so the lower value persists across
                    // rebinds; num_ shows it only on the next bind.
                    combinationQuantity = combinationQuantity - 1
                    val newCount = combinationQuantity
                    val list = arrayListOf<ModityCartShopModule>()
                    // Each member keeps its own quantity, and only the combination quantity
                    // changes. Example: combinationQuantity 2 with members at quantities 1 and 3
                    // sends two modules, each with combinationQuantity 1 and quantities 1 and 3.
                    extraList?.forEach {
                        val module = ModityCartShopModule()
                        module.combinationId = combinationId
                        module.combinationQuantity = newCount
                        module.itemId = it.itemId
                        module.storeId = it.storeId
                        module.quantity = it.quantity
                        list.add(module)
                    }
                    if (list.isNotEmpty()) {
                        cartNPresenter?.changeShopItemCountBatch(list, false)
                    }
                }
                //到货提醒恢复
                if (invalidDetail?.invalidType == 5) {
                    holder.addOrSubLayout.visibility = View.VISIBLE
                    holder.sub_.isClickable = true
                } else {
                    holder.addOrSubLayout.visibility = View.INVISIBLE
                    holder.sub_.isClickable = false
                }
                // The combination view is opened or closed to follow the list's current expand
                // state.
                if (!isExpand) {
                    holder.expireCombinationView.close()
                } else {
                    holder.expireCombinationView.open()
                }
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context;
        // Binding is skipped while no list is set; the holder's class, fixed by the view type,
        // picks the bind method.
        if (currentDealList != null) {
            when (holder) {
                is ExpiredTitleViewHolder -> dealTitleAdapter(holder, context)
                is ExpiredCommodityViewHolder -> dealExpiredCommodity(
                    context, position, holder
                )
                is FooterViewHolder -> dealFooterAdapter(context, holder)
                is ExpiredTaoCanCommodityViewHolder -> dealTaoCanAdapter(
                    context, position, holder
                )
                else -> {
                }
            }
        }
    }
}
