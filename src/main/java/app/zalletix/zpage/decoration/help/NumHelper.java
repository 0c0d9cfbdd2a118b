/*
 * Holds the cart item count as a string and pushes a display version, capped at maxNum, to every
 * registered listener on the main thread. onNumChange is the one write path for the count: it
 * stores the values, builds the badge text with getMaxShopNum, then notifies directly or through a
 * main-looper Handler. Separately, bindPurchase records each listed product's minimum purchase
 * quantity by store commodity id, and getPurchaseNum reads it back with a floor of 1.
 */
package app.zalletix.zpage.decoration.help;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.zalletix.entity.resulte.CategoryCommoditiesResult;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 购物车数量角标：保存购物车商品总数，变化时通知各页面；
 * 另记下列表商品的起购数量（加购时按起购数量加）
 */
public class NumHelper {

    private static volatile NumHelper instance;

    private String shopNum = "0";
    private String maxNum = "99";
    /**
     * Copy-on-write lets notifyListeners iterate while listeners register or unregister, including
     * from inside a callback.
     */
    private final List<OnShopNumChangeListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * storeCommodityId -> 起购数量
     */
    private final Map<String, Integer> purchaseMap = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private NumHelper() {
    }

    public static NumHelper getInstance() {
        if (instance == null) {
            synchronized (NumHelper.class) {
                if (instance == null) {
                    instance = new NumHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 购物车数量变化
     *
     * @param shopNum 购物车商品总数
     * @param maxNum  角标最多显示的数，超过显示 "maxNum+"
     */
    public void onNumChange(String shopNum, String maxNum) {
        // A null or empty count resets to "0", while an empty maxNum keeps the previous cap
        // instead of clearing it.
        this.shopNum = TextUtils.isEmpty(shopNum) ? "0" : shopNum;
        if (!TextUtils.isEmpty(maxNum)) {
            this.maxNum = maxNum;
        }
        // Both values are captured before posting, so the posted notification carries this call's
        // result even if another onNumChange runs before it.
        final String finalShopNum = getFinalShopNum();
        final String max = this.maxNum;
        // Off the main thread the notification is posted, so listeners can touch views.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notifyListeners(finalShopNum, max);
        } else {
            mainHandler.post(() -> notifyListeners(finalShopNum, max));
        }
    }

    private void notifyListeners(String finalShopNum, String max) {
        for (OnShopNumChangeListener listener : listeners) {
            listener.onResult(finalShopNum, max);
        }
    }

    public String getShopNum() {
        return shopNum;
    }

    /**
     * 角标显示的数量
     */
    public String getFinalShopNum() {
        return getMaxShopNum(shopNum, maxNum);
    }

    /**
     * 超过 maxNum 显示 "maxNum+"
     */
    public String getMaxShopNum(String shopNum, String maxNum) {
        if (TextUtils.isEmpty(shopNum)) {
            return "0";
        }
        try {
            // Example: shopNum "120" with maxNum "99" gives "99+", and "5" gives "5". If either
            // string is not an integer, the exception is logged and the raw shopNum is returned,
            // untrimmed.
            if (!TextUtils.isEmpty(maxNum) && Integer.parseInt(shopNum.trim()) > Integer.parseInt(maxNum.trim())) {
                return maxNum.trim() + "+";
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return shopNum;
    }

    public void registShopNumChangeListener(OnShopNumChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegistShopNumChangeListener(OnShopNumChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * 记下这些商品的起购数量
     */
    public void bindPurchase(List<CategoryCommoditiesResult.ListBean> list) {
        if (list == null) {
            return;
        }
        for (CategoryCommoditiesResult.ListBean bean : list) {
            if (bean != null && !TextUtils.isEmpty(bean.getStoreCommodityId())) {
                // A later bind for the same id overwrites the earlier quantity.
                purchaseMap.put(bean.getStoreCommodityId(), bean.getInitPurchasesNum());
            }
        }
    }

    /**
     * 商品的起购数量，没有起购限制为 1
     */
    public int getPurchaseNum(String storeCommodityId) {
        Integer num = storeCommodityId == null ? null : purchaseMap.get(storeCommodityId);
        // A null id, an unknown id and a stored quantity below 1 (such as 0) all give 1.
        return num == null || num < 1 ? 1 : num;
    }

    public interface OnShopNumChangeListener {
        /**
         * @param shopNum 角标显示的数量
         * @param maxNum  最多显示的数
         */
        void onResult(String shopNum, String maxNum);
    }
}
