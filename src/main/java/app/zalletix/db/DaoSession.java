/*
 * Builds one DAO per entity table for a single unit of work on the database. Each DAO gets its own
 * clone of the config from DaoMaster's map, so the identity cache set up on it belongs to this
 * session alone. clear() empties those four caches together. The getters return the same DAO
 * instances for the life of the session.
 */
package app.zalletix.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig decorationCacheDaoConfig;
    private final DaoConfig orderRemarkBeanDaoConfig;
    private final DaoConfig remindCacheDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;

    private final DecorationCacheDao decorationCacheDao;
    private final OrderRemarkBeanDao orderRemarkBeanDao;
    private final RemindCacheDao remindCacheDao;
    private final SearchHistoryDao searchHistoryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps initIdentityScope from touching the config held by DaoMaster, so two
        // sessions never share cached entities.
        decorationCacheDaoConfig = daoConfigMap.get(DecorationCacheDao.class).clone();
        decorationCacheDaoConfig.initIdentityScope(type);

        orderRemarkBeanDaoConfig = daoConfigMap.get(OrderRemarkBeanDao.class).clone();
        orderRemarkBeanDaoConfig.initIdentityScope(type);

        remindCacheDaoConfig = daoConfigMap.get(RemindCacheDao.class).clone();
        remindCacheDaoConfig.initIdentityScope(type);

        searchHistoryDaoConfig = daoConfigMap.get(SearchHistoryDao.class).clone();
        searchHistoryDaoConfig.initIdentityScope(type);

        // The DAOs are built only after all configs are ready, with this session passed in so each
        // DAO can reach it.
        decorationCacheDao = new DecorationCacheDao(decorationCacheDaoConfig, this);
        orderRemarkBeanDao = new OrderRemarkBeanDao(orderRemarkBeanDaoConfig, this);
        remindCacheDao = new RemindCacheDao(remindCacheDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);

        // Maps entity classes to DAOs, letting the session's generic insert, load and delete calls
        // pick the DAO from an entity's class.
        registerDao(DecorationCache.class, decorationCacheDao);
        registerDao(OrderRemarkBean.class, orderRemarkBeanDao);
        registerDao(RemindCache.class, remindCacheDao);
        registerDao(SearchHistory.class, searchHistoryDao);
    }
    
    /**
     * Drops cached entities, so later loads read rows from the database again instead of returning
     * objects already held.
     */
    public void clear() {
        decorationCacheDaoConfig.clearIdentityScope();
        orderRemarkBeanDaoConfig.clearIdentityScope();
        remindCacheDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
    }

    public DecorationCacheDao getDecorationCacheDao() {
        return decorationCacheDao;
    }

    public OrderRemarkBeanDao getOrderRemarkBeanDao() {
        return orderRemarkBeanDao;
    }

    public RemindCacheDao getRemindCacheDao() {
        return remindCacheDao;
    }

    public SearchHistoryDao getSearchHistoryDao() {
        return searchHistoryDao;
    }

}
