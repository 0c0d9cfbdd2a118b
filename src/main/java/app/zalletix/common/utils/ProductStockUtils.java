/*
 * Keeps cart quantities in two places. The saveItemNumber, getCartNumber and isHave methods work
 * on a JSON object persisted through Constants.cacheCardNumber and read back through
 * Constants.getCardNumber, mapping a store commodity id to its quantity, both as strings.
 * saveCartItemNum rebuilds in-memory maps from a cart response: plain item counts, combination
 * counts and, through cachePromotionCommodity, the items under type 6 promotions. The getCart* and
 * getPromotion* readers serve those maps, with 0 or an empty map for unknown keys. After every
 * rebuild but the first, it also raises the refresh flag and notifies CommodityDealProxy.
 */
package app.zalletix.common.utils;

import android.text.TextUtils;
import android.util.Log;

import app.zalletix.common.Constants;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.zalletix.proxy.CommodityDealProxy;
import app.draleria.bussinessutils.utils.BaseParser;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ProductStockUtils {
    /**
     * Single shared instance; all cart maps below live on it, so all callers share the same cached
     * state.
     */
    private static ProductStockUtils stockUtils;
    //缓存数据的集合
    private ConcurrentHashMap<String, HashMap<Integer, ShoppingCartBean.ValidPartitionBean.CartItemsBean>> promotionCommodityMap;
    //促销id 商品种类数
    private HashMap<String, Integer> promotionCommodityNum;
    //组合商品id 组合数量
    private ConcurrentHashMap<String, Integer> combinationMap;
    // 商品id 商品数量
    private ConcurrentHashMap<String, Integer> itemNumMap;
    //判断购物车金额、数量是否需要刷新
    private volatile boolean isNeedfreash = false;

    private ProductStockUtils() {
    }

    /**
     * Double-checked lazy creation: the synchronized re-check keeps two racing first callers from
     * building two instances.
     */
    public static ProductStockUtils getInstance() {
        if (stockUtils == null) {
            synchronized (ProductStockUtils.class) {
                if (stockUtils == null) {
                    stockUtils = new ProductStockUtils();
                    return stockUtils;
                }
            }
        }
        return stockUtils;
    }

    /**
     * 购物车总数
     */
    public int getCartNumber(String itemId) {
        // -1 means no cached entry for this id, kept distinct from a cached quantity of 0.
        int cartNumber = -1;

        if (StringUtils.isEmpty(Constants.getCardNumber())) {
            return cartNumber;
        }
        Map<String, String> mapItem = null;
        Gson gson = new Gson();
        // Gson reads into a raw Map; the values come back as strings because both saveItemNumber
        // methods write them as strings, which is what lets the loop below treat them as String.
        mapItem = gson.fromJson(Constants.getCardNumber(), Map.class);
        if (null == mapItem || mapItem.isEmpty()) {
            return cartNumber;
        }

        // 取值
        for (Map.Entry<String, String> entry : mapItem.entrySet()) {
            // 最后进行判读此
            if (StringUtils.isEquals(entry.getKey(), itemId)) {
                String meterNumber = entry.getValue();
                // Example: cache {"101":"3"} with itemId "101" gives 3; itemId "102" falls through
                // the loop and returns -1.
                cartNumber = Integer.valueOf(meterNumber);
                Log.e("11111111", "------存值 meterNumber-----" + cartNumber);
                return cartNumber;
            }
        }
        return cartNumber;
    }

    /**
     * 判断是否存在
     *
     * @param itemId
     * @return
     */

    public boolean isHave(String itemId) {
        // True only when the persisted JSON has a key equal to itemId; the quantity stored under
        // it is not checked, so an entry of "0" still counts as present.
        Map<String, String> mapItem = null;

        if (StringUtils.isEmpty(Constants.getCardNumber())) {
            return false;
        }

        Gson gson = new Gson();
        mapItem = gson.fromJson(Constants.getCardNumber(), Map.class);
        if (null == mapItem || mapItem.isEmpty()) {
            return false;
        }
        // 取值
        for (Map.Entry<String, String> entry : mapItem.entrySet()) {
            // 最后进行判读此
            if (StringUtils.isEquals(entry.getKey(), itemId)) {
                Log.e("11111111", "============");
                return true;
            }
        }
        return false;

    }


    /**
     * @param stockList 保持最数量到本地
     */
    public void saveItemNumber(List<ShoppingCartBean> stockList) {

        // Collects every cart item across all carts and partitions into one id-to-quantity map; a
        // later item with the same store commodity id overwrites the earlier quantity.
        HashMap<String, String> mapItem = new HashMap<String, String>();

        if (!ListUtils.isEmpty(stockList)) {
            for (int i = 0; i < stockList.size(); i++) {
                if (stockList.get(i).getValidPartition() == null) {
                    continue;
                }
                //主题数量
                int partitionCount = stockList.get(i).getValidPartition().size();


                for (int s = 0; s < partitionCount; s++) {
                    int storeCommodityNum = stockList.get(i).getValidPartition().get(s).getCartItems() == null ? 0 : stockList.get(i).getValidPartition().get(s).getCartItems().size();
                    for (int k = 0; k < storeCommodityNum; k++) {
                        ShoppingCartBean.ValidPartitionBean.CartItemsBean StoreCommodity = stockList.get(i).getValidPartition().get(s).getCartItems().get(k);
                        //商品id，商品数量
                        mapItem.put(String.valueOf(StoreCommodity.getStoreCommodityId()), String.valueOf(StoreCommodity.getQuantity()));
                    }

                    // The cache is rewritten after each partition with the map built so far, so
                    // the last write holds every item. If the loop visits no partition, nothing is
                    // written here and the previous cache stays.
                    Constants.cacheCardNumber(new Gson().toJson(mapItem));
                    Log.e("11111111", "------存值 cacheCardNumber-----" + (new Gson().toJson(mapItem)));
                }
            }
        } else {
            // A null or empty list stores an empty JSON object, clearing all persisted quantities.
            Constants.cacheCardNumber(new Gson().toJson(mapItem));
        }
    }


    /**
     * //增加改数量
     */
    public void saveItemNumber(String itemId, String num) {
        // Adds num to the persisted quantity rather than replacing it: with cache {"101":"2"},
        // saveItemNumber("101", "3") stores "5". An id not yet cached, or an empty cache, stores
        // num as given.
        Map<String, String> mapItem = null;
        Gson gson = new Gson();

        if (StringUtils.isEmpty(Constants.getCardNumber())) {
            mapItem = new HashMap<String, String>();
            mapItem.put(itemId, num);
        } else {
            mapItem = gson.fromJson(Constants.getCardNumber(), Map.class);
            if (mapItem == null || mapItem.isEmpty()) {
                mapItem = new HashMap<String, String>();
                mapItem.put(itemId, num);
            } else {
                //商品增加归属到该购物中心。
                if (mapItem.containsKey(itemId)) {
                    int number = BaseParser.parseInt(mapItem.get(itemId)) + BaseParser.parseInt(num);
                    mapItem.put(itemId, String.valueOf(number));
                } else {
                    mapItem.put(itemId, num);
                }
            }
        }

        // Writes the whole map back, so entries for other ids are kept.
        Constants.cacheCardNumber(new Gson().toJson(mapItem));
    }


    /**
     * Rebuilds all in-memory counts from the latest cart lists. It is synchronized together with
     * cachePromotionCommodity, so a rebuild and a direct promotion update cannot interleave on the
     * same maps.
     */
    public synchronized void saveCartItemNum(List<ShoppingCartBean> stockList) {
        // A non-null itemNumMap means an earlier rebuild happened, so this one is a change the
        // cart totals must reflect. No method in this class clears the flag, so it stays true from
        // then on.
        if (itemNumMap != null) {
            isNeedfreash = true;
        }
        if (combinationMap == null) {
            combinationMap = new ConcurrentHashMap<>();
        }
        // Emptying every map before the loop makes each call a full replacement, not a merge, so
        // items gone from the cart read as 0 afterwards.
        combinationMap.clear();

        itemNumMap = new ConcurrentHashMap<>();
        // The promotion maps must be emptied here because cachePromotionCommodity only adds to its
        // counts; without this, every rebuild would keep increasing them.
        if (promotionCommodityNum != null) {
            promotionCommodityNum.clear();
        }
        if (promotionCommodityMap != null) {
            promotionCommodityMap.clear();
        }

        if (!ListUtils.isEmpty(stockList)) {
            for (int i = 0; i < stockList.size(); i++) {
                List<ShoppingCartBean.ValidPartitionBean> validPartition = stockList.get(i).getValidPartition();
                if (ListUtils.isEmpty(validPartition)) {
                    continue;
                }
                for (int s = 0; s < validPartition.size(); s++) {
                    List<ShoppingCartBean.ValidPartitionBean.CartItemsBean> cartItems = validPartition.get(s).getCartItems();
                    if (!ListUtils.isEmpty(cartItems)) {
                        for (ShoppingCartBean.ValidPartitionBean.CartItemsBean cartItemsBean : cartItems) {
                            //商品id，商品数量
                            if (!TextUtils.isEmpty(cartItemsBean.getCombinationId())) {
                                combinationMap.put(cartItemsBean.getCombinationId(), cartItemsBean.getCombinationQuantity());
                            } else {
                                itemNumMap.put(String.valueOf(cartItemsBean.getStoreCommodityId()), cartItemsBean.getQuantity());
                            }
                        }
                    }
                    // Called for every partition, even one with no items; cachePromotionCommodity
                    // returns at once on a null list.
                    cachePromotionCommodity(cartItems);
                }
            }
        } else {
            if (promotionCommodityMap != null) {
                promotionCommodityMap.clear();
            }
        }
        // Because the flag stays set, the notification fires on every rebuild after the first.
        if (isNeedfreash) {
            CommodityDealProxy.getDefault().onDataChange();
        }
    }

    public boolean isNeedfreash() {
        return isNeedfreash;
    }

    /**
     * Returns 0 for an unknown id or before the first rebuild; any exception during the lookup
     * also yields 0.
     */
    public int getCartCombinationNum(String combinationId) {
        try {
            if (combinationMap != null && combinationMap.containsKey(combinationId)) {
                return combinationMap.get(combinationId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Same rules as getCartCombinationNum, keyed by the store commodity id as a string.
     */
    public int getCartItemNum(String itemId) {
        try {
            if (itemNumMap != null && itemNumMap.containsKey(itemId)) {
                return itemNumMap.get(itemId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Only promotions of type 6 with a non-empty id are cached. Each cart item carrying such a
     * promotion adds 1 to that promotion's count, whether checked or not. Only checked items go
     * into the promotion's id-keyed item map, and unchecked ones are taken out of it. Example:
     * items A (checked) and B (unchecked), both under promotion P, give a count of 2 for P and a
     * map holding only A.
     */
    public synchronized void cachePromotionCommodity(List<ShoppingCartBean.ValidPartitionBean.CartItemsBean> cartItems) {
        if (cartItems == null) {
            return;
        }
        // Maps are created on first use, so this may run before any saveCartItemNum call.
        if (promotionCommodityMap == null) {
            promotionCommodityMap = new ConcurrentHashMap<>();
        }
        if (promotionCommodityNum == null) {
            promotionCommodityNum = new HashMap<>();
        }
        for (ShoppingCartBean.ValidPartitionBean.CartItemsBean commodity : cartItems) {
            List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.PromotionInfosBean> promotionInfos = commodity.getPromotionInfos();
            if (promotionInfos == null) {
                continue;
            }
            for (ShoppingCartBean.ValidPartitionBean.CartItemsBean.PromotionInfosBean promotion : promotionInfos) {//提取有效的促销商品。
                if (promotion.getPromotionType() == 6) {
                    String promotionId = promotion.getPromotionId();

                    if (!TextUtils.isEmpty(promotionId)) {//促销商品存入map中
                        try {
                            if (promotionCommodityNum.containsKey(promotionId)) {
                                int i = promotionCommodityNum.get(promotionId);
                                i++;//为商品的种类
                                promotionCommodityNum.put(promotionId, i);
                            } else {
                                promotionCommodityNum.put(promotionId, 1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (commodity.isChecked()) {//不重复存储商品
                            HashMap<Integer, ShoppingCartBean.ValidPartitionBean.CartItemsBean> hashMap;
                            // An item already stored for this promotion is left as first stored; a
                            // newer object with the same id does not replace it.
                            if (promotionCommodityMap.containsKey(promotionId)) {//商品重复存入。
                                hashMap = promotionCommodityMap.get(promotionId);
                                if (hashMap == null) {
                                    hashMap = new HashMap<>();
                                }
                            } else {
                                hashMap = new HashMap<>();
                            }
                            if (!hashMap.containsKey(commodity.getStoreCommodityId())) {
                                hashMap.put(commodity.getStoreCommodityId(), commodity);
                                promotionCommodityMap.put(promotionId, hashMap);
                            }
                        } else {
                            if (promotionCommodityMap.containsKey(promotionId)) {
                                HashMap<Integer, ShoppingCartBean.ValidPartitionBean.CartItemsBean> hashMap = promotionCommodityMap.get(promotionId);
                                if (hashMap != null && hashMap.containsKey(commodity.getStoreCommodityId())) {
                                    hashMap.remove(Integer.valueOf(commodity.getStoreCommodityId()));
                                    promotionCommodityMap.put(promotionId, hashMap);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the cached inner map itself when present, so changes made by the caller alter the
     * cache. An unknown promotion gets a new empty map that is not stored.
     */
    public HashMap<Integer, ShoppingCartBean.ValidPartitionBean.CartItemsBean> getPromotionCommodities(String promotionId) {
        HashMap<Integer, ShoppingCartBean.ValidPartitionBean.CartItemsBean> hashMap = null;
        if (promotionCommodityMap != null) {
            hashMap = promotionCommodityMap.get(promotionId);
        }
        if (hashMap == null) {
            hashMap = new HashMap<>();
        }
        return hashMap;
    }

    /**
     * Number of cart items seen with this promotion since the maps were last cleared, checked or
     * not; 0 when unknown.
     */
    public int getPromotionCommoditiesNum(String promotionId) {
        return promotionCommodityNum != null && promotionCommodityNum.get(promotionId) != null ? promotionCommodityNum.get(promotionId) : 0;
    }

    /**
     * True only while the limit is strictly above the current quantity: limit 5 with quantity 4
     * allows adding, but with quantity 5 it does not.
     */
    public boolean isAddCard(int cardLimitCount, int quantity) {
        return cardLimitCount > quantity;
    }

}
