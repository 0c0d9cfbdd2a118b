/*
 * Carries a goods card as chat message content for the RongCloud IM SDK. On the wire only the
 * goods JSON text travels: encode() wraps goodsGson in a UTF-8 JSON object under the key "goods",
 * and the byte[] constructor reads that same key back. Parcelling writes commodityId,
 * commodityName, commodityUrl, finalPrice and goodsGson in a fixed order, and the Parcel
 * constructor reads them back in that order. The other fields are bean properties held only in
 * memory.
 */
package app.zalletix.zpage.imcenter.goods;

import android.os.Parcel;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

/**
 * "RC:GoodsMsg" is the message type name the SDK pairs with this class, so the sending and
 * receiving sides need the same string. GoodsMsgProvider attaches to this class through its own
 * ProviderTag.
 */
@MessageTag(value = "RC:GoodsMsg", flag = 3)
public class GoodsMsg extends MessageContent {

    /**
     * 商品id
     */
    private String commodityId;

    /**
     * 商品名称
     */
    private String commodityName;

    /**
     * 商品图片url
     */
    private String commodityUrl;

    /**
     * count and every later field down to storeId are set only through setters. Neither encode()
     * nor writeToParcel() writes them, so a message rebuilt from bytes or from a Parcel has them
     * at 0 or false.
     */
    private int count;

    /**
     * 商品价格
     */
    private String finalPrice;

    private boolean isAllowedAddCart;
    private boolean isAvailable;
    private boolean isJoinPromotion;
    private boolean isShowAddCartAnimation;
    private int limitBuyNum; // 每人限购数量
    private int membersCommission;
    private int parentId;
    private int shopCount;
    private int sourcePrice;
    private int stock;
    private int storeCommodityId;
    private int storeId;

    public String getGoodsGson() {
        return goodsGson;
    }

    public void setGoodsGson(String goodsGson) {
        this.goodsGson = goodsGson;
    }

    /**
     * JSON text of the goods item and the only field that encode() writes. GoodsMsgProvider parses
     * it with Gson into IMGoodsEntity to draw the card, and with Convert into a ListBean on a tap,
     * so it must hold a JSON object in those shapes.
     */
    private String goodsGson;

    /**
     * Rebuilds a received message: the bytes are decoded as UTF-8 and parsed as a JSON object, and
     * only the "goods" value is kept, as a string. An object without that key leaves goodsGson
     * null, and every other field keeps its default.
     */
    public GoodsMsg(byte[] goodsInfo) {
        String jsonStr = null;
        try {
            jsonStr = new String(goodsInfo, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        JSONObject jsonObj = JSON.parseObject(jsonStr);
        setGoodsGson(jsonObj.getString("goods"));
    }

    /**
     * Builds an empty message for sending; goodsGson must be set before encode(), since it is the
     * only content encode() writes.
     */
    public GoodsMsg() {
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("goods", getGoodsGson());
            Log.e("GoodsMsg", "goods-------------" + getGoodsGson() );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes five strings in a fixed order that the Parcel constructor reads back in exactly that
     * order. Adding, removing or reordering a value here needs the same change there.
     */
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, commodityId);
        ParcelUtils.writeToParcel(dest, commodityName);
        ParcelUtils.writeToParcel(dest, commodityUrl);
        ParcelUtils.writeToParcel(dest, finalPrice);
        ParcelUtils.writeToParcel(dest, goodsGson);
    }

    public static final Creator<GoodsMsg> CREATOR = new Creator<GoodsMsg>() {

        public GoodsMsg createFromParcel(Parcel source) {
            return new GoodsMsg(source);
        }

        public GoodsMsg[] newArray(int size) {
            return new GoodsMsg[size];
        }
    };

    /**
     * Reads the strings in the order writeToParcel wrote them; the int and boolean fields are not
     * in the Parcel and stay 0 or false.
     */
    public GoodsMsg(Parcel in) {
        commodityId = ParcelUtils.readFromParcel(in);
        commodityName = ParcelUtils.readFromParcel(in);
        commodityUrl = ParcelUtils.readFromParcel(in);
        finalPrice = ParcelUtils.readFromParcel(in);
        goodsGson = ParcelUtils.readFromParcel(in);
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getCommodityUrl() {
        return commodityUrl;
    }

    public void setCommodityUrl(String commodityUrl) {
        this.commodityUrl = commodityUrl;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public boolean isAllowedAddCart() {
        return isAllowedAddCart;
    }

    public void setAllowedAddCart(boolean allowedAddCart) {
        isAllowedAddCart = allowedAddCart;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public boolean isJoinPromotion() {
        return isJoinPromotion;
    }

    public void setJoinPromotion(boolean joinPromotion) {
        isJoinPromotion = joinPromotion;
    }

    public boolean isShowAddCartAnimation() {
        return isShowAddCartAnimation;
    }

    public void setShowAddCartAnimation(boolean showAddCartAnimation) {
        isShowAddCartAnimation = showAddCartAnimation;
    }

    public int getLimitBuyNum() {
        return limitBuyNum;
    }

    public void setLimitBuyNum(int limitBuyNum) {
        this.limitBuyNum = limitBuyNum;
    }

    public int getMembersCommission() {
        return membersCommission;
    }

    public void setMembersCommission(int membersCommission) {
        this.membersCommission = membersCommission;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getShopCount() {
        return shopCount;
    }

    public void setShopCount(int shopCount) {
        this.shopCount = shopCount;
    }

    public int getSourcePrice() {
        return sourcePrice;
    }

    public void setSourcePrice(int sourcePrice) {
        this.sourcePrice = sourcePrice;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getStoreCommodityId() {
        return storeCommodityId;
    }

    public void setStoreCommodityId(int storeCommodityId) {
        this.storeCommodityId = storeCommodityId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }
}
