/*
 * Shows a summary dialog for the order items in a ConfirmSuccessBean: one line gives the bean's
 * overall commodity count, the summed quantity of these items and their summed price, and a list
 * below shows the items themselves. The constructor stores the bean, sets the layout and size,
 * then calls init(). init() computes both totals and wires the RecyclerView through a
 * VirtualLayoutManager and a DelegateAdapter holding one InvalidateItemsAdapter. Both buttons only
 * dismiss the dialog.
 */
package app.zalletix.view.customeview.dialog

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.zalletix.R
import app.zalletix.presenter.confirmorder.ConfirmSuccessBean
import app.zalletix.zpage.pay.adapter.InvalidateItemsAdapter
import app.draleria.bussinessutils.base.BaseDialog

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager

import java.math.BigDecimal

class PayPageInvalidateItemsDialog(context: Context, successBean: ConfirmSuccessBean) :
    BaseDialog(context) {
    private lateinit var mBean: ConfirmSuccessBean
    private lateinit var mItems: List<ConfirmSuccessBean.OrderItemDtos>
    /**
     * The lateinit fields above have no initializers, so these assignments survive. Adding an
     * initializer would overwrite them, because Kotlin runs initializers and init blocks in source
     * order.
     */
    init {
        mBean = successBean
        setContentView(R.layout.dialog_pay_invalidate_items)
        layoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        canceledOnTouchOutside(true)
        mItems = mBean.orderItemDtos
        // init() must run last here, because it reads mItems and looks up views that exist only
        // after setContentView.
        init()
    }
    /**
     * Sums quantity over every item, so an empty list gives 0, and items with quantity 2 and 3
     * give 5.
     */
    private fun calInvalidTotalSize(): Int {
        var size = 0
        mItems.indices.forEach {
            size += mItems[it].quantity
        }
        return size
    }

    /**
     * Adds price times quantity per item in BigDecimal so the decimal sum stays exact, e.g.
     * 12.50×2 plus 3.00×1 gives 28.00; an empty list returns "0".
     */
    private fun calInvalidTotalPrice(): String {
        var decimal = BigDecimal("0")
        mItems.indices.forEach {
            decimal = decimal.add(BigDecimal(mItems[it].price).multiply(BigDecimal(mItems[it].quantity.toString())))
        }
        return decimal.toEngineeringString()
    }

    private fun init() {
        val invalidateSize = calInvalidTotalSize()
        val invalidatePrice = calInvalidTotalPrice()
        findViewById<TextView>(R.id.tv_invalidate_msg).text =
            "共${mBean.commodityTotalSize}件商品，失效${invalidateSize}件金额¥${invalidatePrice}"
        val layoutManager = VirtualLayoutManager(context)
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            this.layoutManager = layoutManager
        }
        // The DelegateAdapter is built on the same layout manager set on the RecyclerView, which
        // it needs to lay out its sub-adapters.
        val delegateAdapter = DelegateAdapter(layoutManager)
        val adapter = InvalidateItemsAdapter(1, mItems)
        val adapters = ArrayList<DelegateAdapter.Adapter<*>>()
        adapters.add(adapter)
        delegateAdapter.setAdapters(adapters)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = delegateAdapter
        delegateAdapter.notifyDataSetChanged()

        findViewById<TextView>(R.id.tv_pay).setOnClickListener { dismiss() }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
    }
}
