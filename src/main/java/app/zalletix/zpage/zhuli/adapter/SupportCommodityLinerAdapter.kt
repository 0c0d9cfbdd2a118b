/*
 * Lists boost commodities in a single column by extending BaseSupportCommodityAdapter and
 * supplying the two observers it asks for. The add-cart observer reports the button tap through
 * BPSDK, picking the event from whether the list is the user's own and from the boost status. The
 * item-click observer reports commodity taps. Both call super.onNext first, so the base observer's
 * handling still runs.
 */
package app.zalletix.zpage.zhuli.adapter

import android.content.Context

import app.zalletix.common.base.BaseObserver
import app.zalletix.entity.resulte.CategoryCommoditiesResult.ListBean
import app.zalletix.zpage.zhuli.SupportActiveCommodityProxy
import app.zalletix.zpage.zhuli.SupportActiveState

import com.belrotia.point.BPSDK

/**
 * 助力商品单列列表：我发起的、活动中的、详情页中的助力商品。
 * 按钮状态、加购、分享与跳转由 SupportActiveCommodityProxy 处理，这里统计按钮与商品点击
 */
class SupportCommodityLinerAdapter(context: Context, isSupportFromMe: Boolean, isSupportFromDetail: Boolean, list: List<ListBean>?) :
    BaseSupportCommodityAdapter(context, isSupportFromMe, isSupportFromDetail, list) {

    /**
     * 整体替换数据（null 不替换）
     */
    var datas: List<ListBean>?
        @JvmName("getDatasList") get() = getData()
        /**
         * The JVM accessors are renamed, so the property's setter is not also named setDatas, like
         * the inherited method it calls.
         */
        @JvmName("setDatasList") set(value) {
            setDatas(value)
        }

    override fun createAddCartObserver(bean: ListBean): BaseObserver<SupportActiveCommodityProxy.AddCartState> {
        return object : BaseObserver<SupportActiveCommodityProxy.AddCartState>() {
            override fun onNext(t: SupportActiveCommodityProxy.AddCartState) {
                super.onNext(t)
                // 我发起的：加入购物车/邀请好友；活动中的：发起助力
                if (t.isSupportFromMe) {
                    // Among the user's own boosts, only the success status reports the add-cart
                    // event; every other status reports the invite event.
                    BPSDK.instance.track(mContext, if (t.promotionBoostStatus == SupportActiveState.ACTIVE_SUCCESS) "assist_add-cart_click" else "assist_invite_click")
                } else {
                    BPSDK.instance.track(mContext, "assist_start_click")
                }
            }
        }
    }

    override fun createItemClickObserver(bean: ListBean): BaseObserver<Int> {
        return object : BaseObserver<Int>() {
            override fun onNext(t: Int) {
                super.onNext(t)
                // Every item tap sends the same event, whatever the Int value is.
                BPSDK.instance.track(mContext, "assist_goods_click")
            }
        }
    }
}
