/*
 * Shows discount packages fetched for a product id or a list of package ids, and lets the user add
 * a whole package to the cart. The starter puts both ids into the intent; initView reads them
 * back, turning empty strings into null, and attaches PackageAdapter to the list. initData
 * requests packages only when user info exists; without it, on an error or on an empty result, it
 * reveals the empty label. Each row's add button calls addPackageToCart, which sends one batch
 * cart request for all of the package's items and notifies the shop on success.
 */
package app.zalletix.zpage.prodetails

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.center.ToastCenter
import app.zalletix.common.Constants
import app.zalletix.common.LoginManager
import app.zalletix.common.base.BaseActivity
import app.zalletix.common.base.BaseObserver
import app.zalletix.common.observable.SuccessObserver
import app.zalletix.entity.GroupCommodity
import app.zalletix.entity.GroupCommodityEntity
import app.zalletix.entity.resulte.OrderComeBatchResult
import app.zalletix.remote.NetFactory
import app.zalletix.zpage.decoration.DecorationClickProxy
import app.zalletix.zpage.prodetails.adapter.CombinationAdapter
import app.zalletix.zpage.prodetails.manager.DiscountPackageRequest

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 优惠套餐列表: 按商品 id 或套餐 id（逗号分隔）取套餐，每个套餐显示套餐价和所含商品，
 * "加入购物车"把套餐里的商品按各自数量一起加购（带套餐 id）。
 */
class CombinationActivity : BaseActivity() {

    companion object {
        /**
         * @param commodityId       商品详情进入时的商品 id，可为空
         * @param groupCommodityIds 指定的套餐 id，可为空
         */
        @JvmStatic
        fun startDiscountPackageActivity(context: Context, commodityId: String?, groupCommodityIds: String?) {
            // Either id may be null and is put into the intent as given; initView treats null and
            // empty alike.
            val intent = Intent(context, CombinationActivity::class.java)
            intent.putExtra("commodityId", commodityId)
            intent.putExtra("groupCommodityIds", groupCommodityIds)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, for example when called with an application context.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private val packageAdapter = PackageAdapter()
    private var commodityId: String? = null
    private var groupCommodityIds: String? = null
    private lateinit var tvEmpty: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreate(savedInstanceState, R.layout.activity_combination, R.layout.title_default)
    }

    override fun initView() {
        super.initView()
        setTitleContent("优惠套餐")
        // takeIf maps an empty extra to null, so the request gets null instead of an empty string
        // and the adapter's from-detail flag stays false.
        commodityId = intent.getStringExtra("commodityId")?.takeIf { it.isNotEmpty() }
        groupCommodityIds = intent.getStringExtra("groupCommodityIds")?.takeIf { it.isNotEmpty() }
        tvEmpty = findViewById(R.id.tv_combination_empty)
        findViewById<RecyclerView>(R.id.rv_combination).apply {
            layoutManager = LinearLayoutManager(this@CombinationActivity)
            adapter = packageAdapter
        }
    }

    override fun initData() {
        super.initData()
        // 套餐请求带客户 id，未登录时不请求
        if (LoginManager.getInstance().userInfo == null) {
            showEmpty()
            return
        }
        DiscountPackageRequest().getGroupCommodity(commodityId, groupCommodityIds, 1, this, object : BaseObserver<GroupCommodityEntity>() {
            override fun onNext(t: GroupCommodityEntity) {
                super.onNext(t)
                // A null or empty list leaves the adapter untouched and shows the empty label;
                // nothing in this class hides the label again.
                if (t.list.isNullOrEmpty()) showEmpty() else packageAdapter.setNewData(t.list)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                showEmpty()
            }
        })
    }

    private fun showEmpty() {
        tvEmpty.visibility = View.VISIBLE
    }

    private fun addPackageToCart(item: GroupCommodity) {
        // Packages that are unavailable or have a stock of zero or less are rejected with a toast
        // before any request is made.
        if (!item.isAvailable || item.stock <= 0) {
            ToastCenter.init().showCenter("该套餐暂不可购买")
            return
        }
        // Builds one cart entry per sub-commodity with that item's own quantity, and every entry
        // carries the package id as combinationId, so a package of three items becomes a batch of
        // three entries sharing one combinationId.
        val carts = item.subCommodityList.map {
            hashMapOf<String, Any>(
                    "commodityId" to it.commodityId.toString(),
                    "storeId" to Constants.getStoreId(),
                    "quantity" to it.quantity,
                    "cartType" to 1,
                    "combinationId" to item.id.toString())
        }
        // Only success is handled here, by telling DecorationClickProxy to refresh the shop;
        // failures are left to SuccessObserver.
        NetFactory.SERVICE_API.getComeBatch(carts).subscribe(object : SuccessObserver<List<OrderComeBatchResult>>() {
            override fun onSuccess(model: List<OrderComeBatchResult>) {
                DecorationClickProxy.getInstance().notifyShop()
            }
        })
    }

    inner class PackageAdapter : BaseQuickAdapter<GroupCommodity, BaseViewHolder>(R.layout.item_combination_package) {
        override fun convert(helper: BaseViewHolder, item: GroupCommodity) {
            helper.setText(R.id.tv_package_name, item.name)
            // A null final price is shown as 0.
            helper.setText(R.id.tv_package_price, "套餐价 ¥" + (item.finalPrice ?: "0"))
            val source = helper.getView<TextView>(R.id.tv_package_source_price)
            // The original price is hidden when it is empty or equal, as a string, to the final
            // price; 20 against 15 shows a struck-through ¥20.
            if (item.sourcePrice.isNullOrEmpty() || item.sourcePrice == item.finalPrice) {
                source.visibility = View.GONE
            } else {
                source.visibility = View.VISIBLE
                source.text = "¥" + item.sourcePrice
                // The strike flag is ORed into the existing paint flags, so the other flags keep
                // their values.
                source.paint.flags = source.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            helper.getView<RecyclerView>(R.id.rv_package_commodity).apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // A fresh horizontal list is built for each bound row; commodityId is the
                // activity's field, so the from-detail flag is true only when the page was opened
                // with a product id.
                adapter = CombinationAdapter(item.subCommodityList).apply { setIsFromGoodsDetail(commodityId != null) }
            }
            helper.getView<View>(R.id.tv_package_add_cart).setOnClickListener { addPackageToCart(item) }
        }
    }
}
