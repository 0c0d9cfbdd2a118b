/*
 * Shows a titled, vertical list of the products that SettlementJumpDataHelper holds. initView
 * flattens those products into one mixed list for SettlementProductListAdapter. Products whose
 * combinationId is 0 appear one by one, each followed by its gifts. Products that share a nonzero
 * combinationId then appear as one grouped list per combination. The data is read once at view
 * setup.
 */
package app.zalletix.zpage.settlement

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.zalletix.R
import app.zalletix.common.base.BaseActivity
import app.zalletix.common.ext.InternalIntent
import app.zalletix.zpage.settlement.adapter.SettlementProductListAdapter
import app.zalletix.zpage.settlement.helper.SettlementJumpDataHelper

class SettlementProductListActivity : BaseActivity() {
    private lateinit var productListAdapter:SettlementProductListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreate(savedInstanceState, R.layout.activity_product_list,R.layout.title_default)
    }

    companion object {
        fun Context.startSettlementProductListPager() {
            InternalIntent.internalStartActivity(this, SettlementProductListActivity::class.java)
        }
    }
    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_title).text = "商品清单"
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.productListRecyclerView).layoutManager= layoutManager
        productListAdapter = SettlementProductListAdapter()
        val list : MutableList<Any?> = mutableListOf()
        // If the helper has no product list, nothing is added and the adapter gets an empty list.
        SettlementJumpDataHelper.getInstance().productListInModule?.apply{
            // single products are followed by their gifts
            this.asSequence().filter {
                it.combinationId == 0
            }.forEach {
                list.add(it)
                list.addAll(it.giftDetailVos)
            }
            // combo products are added as one list per combination
            this.asSequence().filter {
                it.combinationId != 0
            }.groupBy {
                it.combinationId
            }.forEach {
                list.add(it.value)
            }
        }
        productListAdapter.setList(list.toMutableList())
        findViewById<RecyclerView>(R.id.productListRecyclerView).adapter=productListAdapter
    }

}
