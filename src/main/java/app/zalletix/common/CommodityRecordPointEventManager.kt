/*
 * Singleton that reports add-to-cart and product-detail analytics events through BPSDK, picking
 * event ids and fields from the current and previous activities in AppManager. Callers set the
 * decoration source fields, and they are read when the detail event is built;
 * decorationSecondPagerDestroy clears them so they are not sent with later events. Add-to-cart
 * uses track, while the detail event uses endTrack with a JSONObject.
 */
package app.zalletix.common

import android.content.Context
import android.util.Log
import app.zalletix.MainActivity
import app.zalletix.entity.resulte.CategoryCommoditiesResult
import app.zalletix.entity.resulte.DecorationEntity
import app.zalletix.zpage.decoration.DecorationSecondActivity
import app.zalletix.zpage.prodetails.ProDetailsActivity
import app.draleria.bussinessutils.utils.MapFactory
import com.belrotia.point.BPSDK
import com.google.gson.Gson
import org.json.JSONObject

class CommodityRecordPointEventManager private constructor() {

    companion object {
        val INSTANCE: CommodityRecordPointEventManager by lazy { CommodityRecordPointEventManager() }
    }

    /** 装修第二页埋点数据收集 */
    var decorationSourceFloorId : String? = null  //专题楼层id

    var decorationSourcePageId: String? = null //专题页id

    var decorationSourceEventId : String? = null  //专题来源事件id

    var decorationSourceModuleType : String? = null //首页专题楼层类型

    var decorationPagerPageId : String = ""  //页面第几页

    /**
     * Resets every decoration source field; the page number goes back to an empty string because
     * it is non-null.
     */
    fun decorationSecondPagerDestroy() {
        decorationSourceFloorId = null
        decorationSourcePageId = null
        decorationSourceEventId = null
        decorationSourceModuleType = null
        decorationPagerPageId = ""
    }

    private fun previousActivityIsDecorationSecondPage(): Boolean {
        return AppManager.getAppManager().previousActivity() is DecorationSecondActivity
    }


    fun addDefaultAddCartClickRecordPointEvent(context: Context, listBean: CategoryCommoditiesResult.ListBean, module : DecorationEntity.DecorationModule?) {
        val map: MutableMap<String, Any> = MapFactory.ofObjectMap()
        val currentActivity = AppManager.getAppManager().currentActivity()
        var eventId = ""
        // Only these two activities yield an event id; on any other screen eventId stays empty and
        // nothing is reported.
        when (currentActivity) {
            is DecorationSecondActivity -> {//装修第二页中的加购点击事件
                eventId = "page_cart_click"
            }
            is ProDetailsActivity -> {//商详中的加购点击事件
                eventId = "goods-details_add-to-cart_click"
                // When the details page was opened from the decoration second page, the
                // add-to-cart event also carries that page's number and page_view as its source.
                if (previousActivityIsDecorationSecondPage()) {
                    map["SourceSort"] = decorationPagerPageId
                    map["SourceEventID"] = "page_view"
                }
            }
        }
        if (eventId.isEmpty()) {
            return
        }
        val commodityNo = listBean.commodityNo
        map["CommodityNO"] = commodityNo
        // 有装修模块时上报page_id
        module?.apply {
            map["PageID"] = "${pageId}"
        }
        BPSDK.getInstance().track(context, eventId, map)
    }


    /**
     * 商品详情结束页面埋点
     * @param context 为ProDetailsActivity时附带停留时长
     */
    fun goodsDetailLookEvent(context: Context, goodsDetails: CategoryCommoditiesResult.ListBean) {
        // Later keys overwrite earlier ones: SourceEventID is first set to page_view for a
        // decoration-page origin, then replaced by decorationSourceEventId when the current
        // activity is MainActivity and that id is set.
        val map: MutableMap<String, Any> = MapFactory.ofObjectMap()
        goodsDetails.commodityNo?.let {
            map["CommodityNO"] = it
        }
        if (context is ProDetailsActivity) {
            map["StayTimes"] = context.stayTime
        }
        if (previousActivityIsDecorationSecondPage()) {
            map["SourceEventID"] = "page_view"  //专题内推荐
        }
        if (AppManager.getAppManager().currentActivity() is MainActivity) {
            decorationSourceEventId?.let { map["SourceEventID"] = it }
        }

        // SourcePageID is added only when DecorationSecondSourceMap maps the previous activity to
        // an id.
        val sourcePagerId = DecorationSecondSourceMap.instance.getSourcePageIdByLastPageName()
        sourcePagerId?.run { map["SourcePageID"] = this }
        decorationSourceFloorId?.let { map["SourceSort"] = it }  //专题楼层id
        Log.e("详情页上报", Gson().toJson(map))
        BPSDK.getInstance().endTrack("goods_detail_view", JSONObject(map))
    }

}
