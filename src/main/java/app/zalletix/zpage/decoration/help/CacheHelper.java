/*
 * Persists store page decorations and per-tag commodity results as Gson JSON in a greenDAO table
 * in cache.db, and also keeps one page decoration in memory. Each row is keyed by store id and
 * page id; page rows fill the decoration data column, while commodity rows also carry a tag and
 * fill the commodity data column. getInstance lazily builds a shared instance whose constructor
 * opens the database. Each DAO-backed method does nothing or returns null while the DAO or session
 * is unset.
 */
package app.zalletix.zpage.decoration.help;

import android.text.TextUtils;

import app.zalletix.common.App;
import app.zalletix.db.DaoMaster;
import app.zalletix.db.DaoSession;
import app.zalletix.db.DecorationCache;
import app.zalletix.db.DecorationCacheDao;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.draleria.bussinessutils.utils.ListUtils;

import com.google.gson.Gson;

import java.util.List;

public class CacheHelper {

    /**
     * volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    private static volatile CacheHelper instance;
    private DaoSession daoSession;
    private DecorationCacheDao cacheDao;
    private Gson gson = new Gson();
    /**
     * 缓存:
     *      1.整个页面的Json数据 (pageID)
     *      2.商品数据 (pageID + tag)
     */

    private DecorationEntity decorationEntity;
    public static CacheHelper getInstance(){
        // The outer check skips locking once the instance exists; the inner one stops two threads
        // that both passed the outer check from each creating one.
        if (null == instance){
            synchronized (CacheHelper.class){
                if (null == instance){
                    instance = new CacheHelper();
                }
            }
        }

        return instance;
    }

    public CacheHelper() {
        initDb();
    }

    public void initDb() {
        DaoMaster.DevOpenHelper devOpenHelper = new DaoMaster.DevOpenHelper(App.getContext(), "cache.db");
        // getWritableDatabase opens or creates the file right away, so constructing this class
        // does disk I/O on the calling thread.
        daoSession = new DaoMaster(devOpenHelper.getWritableDatabase()).newSession();
        cacheDao = daoSession.getDecorationCacheDao();
    }

    /**
     * 删除其他门店的缓存
     */
    public void deleteOthers(String newStoreId){
        StringBuilder sb = new StringBuilder();
        sb.append("delete from ").append("`DECORATION_CACHE`");
        // Rows whose STORE_ID is NULL fail the != comparison in SQL and are therefore kept.
        sb.append(" where ").append("`STORE_ID` != ?");
        execSql(sb.toString(), new Object[]{newStoreId});
    }

    public void deleteByPageId(String pageId){
        StringBuilder sb = new StringBuilder();
        sb.append("delete from ").append("`DECORATION_CACHE`");
        // Matches every row of the page regardless of store or tag, so cached commodity rows are
        // removed as well.
        sb.append(" where ").append("`PAGE_ID` = ?");
        execSql(sb.toString(), new Object[]{pageId});
    }

    public void execSql( String sql) {

        if (daoSession != null) {
            daoSession.getDatabase().execSQL(sql);
        }

    }

    /**
     * Values go in as bind arguments for the ? placeholders rather than being concatenated into
     * the SQL text.
     */
    private void execSql(String sql, Object[] bindArgs) {
        if (daoSession != null) {
            daoSession.getDatabase().execSQL(sql, bindArgs);
        }
    }

    /**
     * 保存页面装修数据
     */
    public void saveDecoration(String storeId,String pageId,DecorationEntity entity){
        // Clears all rows of this page first, commodity rows of every store included, so the new
        // decoration row is the only one left for the page.
        deleteByPageId(pageId);
        if (cacheDao != null) {
            DecorationCache cache = new DecorationCache();
            cache.setStoreId(storeId);
            cache.setPageId(pageId);
            cache.setDecorationData(gson.toJson(entity));
            cacheDao.save(cache);
        }
    }

    /**
     * 保存商品数据
     */
    public void saveCommodity(String storeId, String pageId ,int tag , CategoryCommoditiesResult result ) {
        if (cacheDao!=null){
            DecorationCache cache = cacheDao.queryBuilder()
                    .where(DecorationCacheDao.Properties.StoreId.eq(storeId),DecorationCacheDao.Properties.PageId.eq(pageId),DecorationCacheDao.Properties.Tag.eq(tag))
                    .unique();
            // An existing row for the same store, page and tag is updated in place; otherwise a
            // new row is inserted, so repeated saves keep one row per key.
            if (cache!=null){
                cache.setCommodityData(gson.toJson(result));
                cacheDao.update(cache);
            }else{
                DecorationCache privateCache = new DecorationCache();
                privateCache.setStoreId(storeId);
                privateCache.setPageId(pageId);
                privateCache.setTag(tag);
                privateCache.setCommodityData(gson.toJson(result));
                cacheDao.insertOrReplace(privateCache);
            }

        }
    }

    public DecorationEntity getDecoration(String storeId, String pageId){
        if (cacheDao!=null){
            List<DecorationCache> list = cacheDao.queryBuilder()
                    .where(DecorationCacheDao.Properties.StoreId.eq(storeId),DecorationCacheDao.Properties.PageId.eq(pageId))
                    .list();

            if (!ListUtils.isEmpty(list)){
                // Commodity rows share the store and page id but carry no decoration data, so the
                // first row that has some is deserialized; null is returned when none does.
                for (DecorationCache decorationCache: list ) {
                    if (!TextUtils.isEmpty(decorationCache.getDecorationData())){
                        return gson.fromJson(decorationCache.getDecorationData(),DecorationEntity.class);
                    }
                }
            }
        }
        return null;
    }

    public CategoryCommoditiesResult getCommodityByTag(String storeId, String pageId, int categoryId) {
        if (cacheDao!=null){
            // categoryId is compared with the tag column written by saveCommodity.
            DecorationCache cache = cacheDao.queryBuilder()
                    .where(DecorationCacheDao.Properties.StoreId.eq(storeId),DecorationCacheDao.Properties.PageId.eq(pageId),DecorationCacheDao.Properties.Tag.eq(categoryId))
                    .unique();
            if (cache != null){
                return gson.fromJson(cache.getCommodityData(),CategoryCommoditiesResult.class);
            }
        }
        return null;
    }

    /**
     * 清空全部缓存
     */
    public void clear(){
        if (cacheDao!=null){
            cacheDao.deleteAll();
        }
    }

    /**
     * Memory-only copy kept apart from the database: saveDecoration does not set it and clear does
     * not reset it.
     */
    public void savePageDecoration(DecorationEntity decorationEntity) {
        this.decorationEntity = decorationEntity;
    }

    public DecorationEntity getPageDecoration() {
        return this.decorationEntity;
    }
}
