/*
 * Keeps one process-wide map from cart item id to the user's local checked state, so those choices
 * survive a reload of the cart list. Callers record choices with put or update. dealData then
 * walks a freshly loaded list, prefers the recorded value over the server's checked flag, and
 * writes the result into the bean, the map and the caller's selectMap. After clear, dealData falls
 * back to the server flags.
 */
package app.zalletix.zpage.shopcart;

import android.text.TextUtils;

import app.zalletix.entity.resulte.ShoppingCartBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 购物车勾选状态：记下用户在本地勾选/取消的商品（itemId -> 是否勾选），
 * 购物车数据重新加载后按记下的状态恢复勾选
 */
public class StatusHelper {

    /**
     * Marked volatile so the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile StatusHelper instance;

    /**
     * A ConcurrentHashMap rejects null keys, so every path checks the id for null or empty before
     * writing.
     */
    private final Map<String, Boolean> statusMap = new ConcurrentHashMap<>();

    private StatusHelper() {
    }

    public static StatusHelper getInstance() {
        if (instance == null) {
            synchronized (StatusHelper.class) {
                if (instance == null) {
                    instance = new StatusHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 记下勾选状态
     */
    public void put(String itemId, boolean isCheck) {
        if (!TextUtils.isEmpty(itemId)) {
            statusMap.put(itemId, isCheck);
        }
    }

    /**
     * 只更新已记下的商品
     */
    public void update(String itemId, boolean isCheck) {
        // Unlike put, this never adds a new id; an id never recorded here is ignored.
        if (!TextUtils.isEmpty(itemId) && statusMap.containsKey(itemId)) {
            statusMap.put(itemId, isCheck);
        }
    }

    public void clear() {
        statusMap.clear();
    }

    /**
     * 按记下的状态设置列表的勾选（没记下的用服务端的勾选状态），勾选的放入 selectMap
     */
    public List<ShoppingCartBean.ValidPartitionBean.CartItemsBean> dealData(List<ShoppingCartBean.ValidPartitionBean.CartItemsBean> list,
                                                                            HashMap<String, Boolean> selectMap) {
        // A null list is returned as it is, and selectMap is left untouched.
        if (list == null) {
            return list;
        }
        for (ShoppingCartBean.ValidPartitionBean.CartItemsBean bean : list) {
            if (bean == null || TextUtils.isEmpty(bean.getItemId())) {
                continue;
            }
            Boolean saved = statusMap.get(bean.getItemId());
            // For example, with no record and a server flag of true, the item becomes checked. If
            // the user recorded false, it stays unchecked whatever the server says.
            boolean isCheck = saved != null ? saved : bean.isChecked();
            bean.setCheck(isCheck);
            // Server values are recorded too, so the next load keeps them even if the server flag
            // changes.
            statusMap.put(bean.getItemId(), isCheck);
            if (isCheck) {
                selectMap.put(bean.getItemId(), true);
            } else {
                // Removing, not storing false, keeps selectMap holding only the checked ids.
                selectMap.remove(bean.getItemId());
            }
        }
        return list;
    }
}
