/*
 * Keeps a process-wide list of order remarks, loaded once from the database in ascending id order,
 * and keeps it in step with adds and deletes keyed by remark name. getInstance returns the single
 * shared helper, and every public method synchronizes on it. insertSearchContent writes to the
 * database only and leaves the list alone, so callers add to the list separately with saveData.
 */
package app.zalletix.zpage.confirmorder;

import app.zalletix.common.App;
import app.zalletix.db.OrderRemarkBean;
import app.zalletix.db.OrderRemarkBeanDao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 订单备注历史：存在数据库（OrderRemarkBeanDao），内存里保留一份列表供备注页显示
 */
public class RemarkCacheHelper {

    /**
     * volatile lets the double-checked getInstance hand a fully built helper to other threads.
     */
    private static volatile RemarkCacheHelper instance;

    private List<OrderRemarkBean> data;

    private RemarkCacheHelper() {
    }

    public static RemarkCacheHelper getInstance() {
        if (instance == null) {
            synchronized (RemarkCacheHelper.class) {
                if (instance == null) {
                    instance = new RemarkCacheHelper();
                }
            }
        }
        return instance;
    }

    private OrderRemarkBeanDao getDao() {
        return App.getContext().getDaoSession().getOrderRemarkBeanDao();
    }

    /**
     * 缓存的备注列表（第一次取时从数据库读）；返回的就是缓存本身
     */
    public synchronized List<OrderRemarkBean> getData() {
        if (data == null) {
            data = new ArrayList<>(getDao().queryBuilder()
                    .orderAsc(OrderRemarkBeanDao.Properties.Id)
                    .list());
        }
        return data;
    }

    /**
     * 写入数据库
     */
    public synchronized void insertSearchContent(OrderRemarkBean bean) {
        if (bean == null) {
            return;
        }
        getDao().insert(bean);
    }

    /**
     * 加入缓存列表（数据库里已有同名的记录时带上它的 id）
     */
    public synchronized void saveData(OrderRemarkBean bean) {
        if (bean == null) {
            return;
        }
        // A bean without an id borrows the id of the first stored row with the same name, so a
        // later delete can also remove that database row.
        if (bean.getId() == null) {
            OrderRemarkBean stored = findStored(bean.getName());
            if (stored != null) {
                bean.setId(stored.getId());
            }
        }
        List<OrderRemarkBean> list = getData();
        // Names act as the key: a bean whose name is already listed is dropped, so saveData never
        // adds a second entry with that name.
        for (OrderRemarkBean item : list) {
            if (sameName(item, bean)) {
                return;
            }
        }
        list.add(bean);
    }

    /**
     * 从数据库和缓存列表删除
     */
    public synchronized void delete(OrderRemarkBean bean) {
        if (bean == null) {
            return;
        }
        Long id = bean.getId();
        // Without an id, only the first stored match by name is removed from the database, while
        // every listed entry with that name is removed from the memory list.
        if (id == null) {
            OrderRemarkBean stored = findStored(bean.getName());
            id = stored == null ? null : stored.getId();
        }
        if (id != null) {
            getDao().deleteByKey(id);
        }
        Iterator<OrderRemarkBean> iterator = getData().iterator();
        while (iterator.hasNext()) {
            if (sameName(iterator.next(), bean)) {
                iterator.remove();
            }
        }
    }

    private OrderRemarkBean findStored(String name) {
        if (name == null) {
            return null;
        }
        List<OrderRemarkBean> list = getDao().queryBuilder()
                .where(OrderRemarkBeanDao.Properties.Name.eq(name))
                .limit(1)
                .list();
        return list.isEmpty() ? null : list.get(0);
    }

    private static boolean sameName(OrderRemarkBean a, OrderRemarkBean b) {
        // A null name on the listed item never matches, and equals with a null second name is
        // false, so nameless beans are never treated as duplicates or removed by name.
        return a.getName() != null && a.getName().equals(b.getName());
    }
}
