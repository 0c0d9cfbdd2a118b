/*
 * Turns product and cart data into analytics events and passes them to the BPSDK tracker, which is
 * reached through one shared instance. The product detail view is ended with a JSON object of
 * name, id and promotions. Buy-now sends a map with fixed source page and event ids, and cart
 * checkout sends a single-item goods_list. A share click adds share_id to the common report
 * parameters from TrackParamsHelp.
 */
package app.zalletix.common.utils;

import android.content.Context;

import app.zalletix.common.TrackParamsHelp;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.ShoppingCartBean;

import com.belrotia.point.BPSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 诸葛增长打点管理
 *
 */
public class ZhugeUtils {

    /**
     * Filled lazily by getInstance. Once it is set, each call returns the same object.
     */
    public static ZhugeUtils instance;

    public static ZhugeUtils getInstance() {
        if (null == instance) {
            synchronized (ZhugeUtils.class) {
                instance = new ZhugeUtils();
                return instance;
            }
        } else
            return instance;
    }

    /**
     * 诸葛统计：报表统计，商品详情
     */
    public void endTrackProDetail(CategoryCommoditiesResult.ListBean commodityData) {
        // A null product sends no event.
        if (commodityData == null)
            return;
        JSONObject obj = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            obj.put("商品名称", commodityData.getCommodityName());
            obj.put("商品ID", commodityData.getCommodityId());
            JSONObject promotObj;
            // One JSON entry per promotion, holding its id and its type. With an empty list, an
            // empty array is sent.
            for (int i = 0; i < commodityData.getPromotionSummaryInfos().size(); i++) {
                promotObj = new JSONObject();
                promotObj.put("活动ID", commodityData.getPromotionSummaryInfos().get(i).getPromotionId());
                promotObj.put("活动名称", commodityData.getPromotionSummaryInfos().get(i).getPromotionType());
                jsonArray.put(promotObj);
            }
            obj.put("活动信息", jsonArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BPSDK.getInstance().endTrack("goods_detail_view", obj);
    }

    /**
     * 点击立即购买
     */
    public void trackBuyNow(Context context, CategoryCommoditiesResult.ListBean commodityData) {
        if (commodityData == null)
            return;
        // The source page and event are fixed to the product detail view, which marks the purchase
        // as coming from there.
        HashMap<String,Object> map = new HashMap();
        map.put("商品名称",commodityData.getCommodityName()) ;
        map.put("SourcePageID","goods_detail");
        map.put("SourceEventID","goods_detail_view");
        map.put("CommodityNO",commodityData.getCommodityNo());
        BPSDK.getInstance().track(context,"goods_detail_buy_click",map);
    }

    //购物车结算
    public void trackSettleButton(Context context, ShoppingCartBean.ValidPartitionBean.CartItemsBean bean) {
        JSONObject obj1 = new JSONObject();
        JSONObject obj2 = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            // The item's id and quantity go into a one-element goods_list. The track call is
            // inside the try, so a JSONException skips the event.
            obj1.put("商品ID",bean.getCommodityId());
            obj1.put("商品数量",bean.getQuantity());
            jsonArray.put(obj1);
            obj2.put("goods_list",jsonArray);
            BPSDK.getInstance().track(context,"cart_place-order_click", obj2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //商品详情-分享
    public void trackShareClick(Context context, String shareId, String shareName){
        // The common report parameters come from the helper, and share_id is added to them;
        // shareName is not placed in the payload.
        Map<String, Object> params = TrackParamsHelp.Companion.getINSTANCE().generateReportParams();
        params.put("share_id",shareId);
        BPSDK.getInstance().track(context, "goods-detail_share_wechat_click", params);
    }
}
