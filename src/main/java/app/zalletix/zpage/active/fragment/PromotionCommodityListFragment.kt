/*
 * Lists the products of one promotion group page by page, querying by the group's store commodity
 * ids. newInstance stores the type and group both in the arguments and directly in fields, so
 * getPromDescription works before the view exists. initView then reloads them from the arguments,
 * which also covers a fragment that the system recreates with only its arguments. The
 * PromotionPresenter created in initView observes the lifecycle and returns pages to the base
 * executeOnLoadDataSuccess, while errors only end loading.
 */
package app.zalletix.zpage.active.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.zalletix.R
import app.zalletix.common.base.BaseRefreshRecFragment
import app.zalletix.entity.resulte.CategoryCommoditiesResult
import app.zalletix.entity.resulte.PromotionBean
import app.zalletix.more.MoreProductAdapter
import app.zalletix.zpage.active.presenter.PromotionContact
import app.zalletix.zpage.active.presenter.PromotionPresenter

/**
 * 促销活动页的一页：一个促销分组的商品（按分组的门店商品 id 分页查询）
 */
class PromotionCommodityListFragment : BaseRefreshRecFragment(), PromotionContact.IView {

    private var promotionBean: PromotionBean? = null
    private var promotionType = -1
    private var presenter: PromotionPresenter? = null

    companion object {
        private const val PROMOTION_TYPE = "promotionType"
        private const val PROMOTION_BEAN = "promotionBean"

        fun newInstance(promotionType: Int, bean: PromotionBean?): PromotionCommodityListFragment {
            val fragment = PromotionCommodityListFragment()
            fragment.arguments = Bundle().apply {
                putInt(PROMOTION_TYPE, promotionType)
                putSerializable(PROMOTION_BEAN, bean)
            }
            // 页面切换时立即读取规则说明，不等视图创建
            fragment.promotionBean = bean
            fragment.promotionType = promotionType
            return fragment
        }
    }

    /**
     * 本分组的活动规则说明（页面的规则按钮显示它）
     */
    fun getPromDescription(): String? = promotionBean?.description

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, R.layout.fragment_active_commodity, false, false)
    }

    override fun initView() {
        super.initView()
        arguments?.let {
            // A missing type falls back to -1, the same as the field's initial value.
            promotionType = it.getInt(PROMOTION_TYPE, -1)
            // The cast is to a nullable type, so a missing group gives null instead of throwing.
            promotionBean = it.getSerializable(PROMOTION_BEAN) as PromotionBean?
        }
        initAdapter(MoreProductAdapter(null), RecyclerView.VERTICAL)
        // requireActivity throws if the fragment is not attached, so this must run after
        // attachment.
        presenter = PromotionPresenter(this, requireActivity())
        presenter?.let { lifecycle.addObserver(it) }
    }

    override fun onDataPrepare(isDrawDown: Boolean) {
        // A null presenter skips the request entirely, while a null group sends null ids.
        presenter?.getCategoryCommodities(promotionBean?.storeCommodityIds, pageIndex)
    }

    override fun onCategoryCommoditiesSuccess(result: CategoryCommoditiesResult?) {
        // A null result or a null total is reported as an empty page with total 0.
        executeOnLoadDataSuccess(result?.list, result?.total ?: 0, isDrawDown)
    }

    override fun onPromotionSuccess(data: List<PromotionBean>?) {
        // 分组由页面请求
    }

    override fun onRefresh() {
        getData(true)
    }

    override fun setOnRetryClick() {
        getData(true)
    }

    override fun setOnNetWorkClick() {
        getData(true)
    }

    override fun showLoadingDialog() {
        showLoading()
    }

    override fun hintLoadingDialog() {
        hintLoading()
    }

    override fun onError(msg: String?) {
        // Only ends the loading state; the message is not shown.
        executeOnLoadFinish()
    }
}
