/*
 * Keeps a per-store record of reminders in the SQLite database remind.db through greenDAO. The
 * constructor opens the database, so the shared instance is ready to use as soon as it exists.
 * saveData keeps one row per store id, and isShow checks whether a store has a row for a given
 * date. clearData removes rows whose date differs from DateUtils.getOldDate(0), calling delete
 * once for each such store.
 */
package app.zalletix.zpage.store.help;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.zalletix.common.App;
import app.zalletix.db.DaoMaster;
import app.zalletix.db.DaoSession;
import app.zalletix.db.RemindCache;
import app.zalletix.db.RemindCacheDao;
import app.draleria.bussinessutils.utils.DateUtils;
import app.draleria.bussinessutils.utils.ListUtils;

import java.util.List;

public class RemindCacheHelper {

    private RemindCacheDao cacheDao;
    private DaoSession daoSession ;
    /**
     * volatile makes the double-checked creation in getInstance publish a fully constructed helper
     * to other threads.
     */
    private static volatile RemindCacheHelper instance;

    public static RemindCacheHelper getInstance() {
        if (instance == null) {
            synchronized (RemindCacheHelper.class) {
                if (instance == null) {
                    instance = new RemindCacheHelper();
                }
            }
        }
        return instance;
    }

    public RemindCacheHelper() {
        initDb();
    }

    public void initDb() {
        // greenDAO's DevOpenHelper creates the tables when they are missing. On a schema version
        // upgrade it drops and recreates them, so stored reminders are lost.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(App.getContext(), "remind.db");
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
        cacheDao = daoSession.getRemindCacheDao();
    }


    /**
     * 保存提醒缓存，同一门店只保存一次
     * @param cache
     */
    public void saveData (RemindCache cache){

        // Reads every row and inserts only when none has the same store id. An existing row for
        // that store keeps its first date, even if cache carries another one.
        if (cacheDao != null) {
            List<RemindCache> list = cacheDao.loadAll();
            boolean isAdd=false;
            for (int i=0;i<list.size();i++) {

                if (cache.getStoreId().equals(list.get(i).getStoreId())) {
                        isAdd = true;
                        Log.e("111111111111111111","-保存---isAdd-------"+isAdd);
                        break;
                }
            }

            if (!isAdd) {
                cacheDao.insertOrReplace(cache);
            }
        }
    }

    public List<RemindCache> getData () {
        // Returns every row, or null rather than an empty list when the DAO is missing.
        if (cacheDao != null) {
            return cacheDao.queryBuilder().list();
        }
        return null;
    }

    public void clearData (){

        if (cacheDao != null) {
            List<RemindCache> list = cacheDao.loadAll();
            if(!ListUtils.isEmpty(list)){
                for (int i=0;i<list.size();i++) {
                    // Rows whose date string differs from DateUtils.getOldDate(0) are removed.
                    if(!DateUtils.getOldDate(0).equals(list.get(i).getDate())){
                        // delete removes all rows with this store id, not just the one being
                        // checked.
                        delete(list.get(i).getStoreId());
                    }
                }
            }
        }

    }

    public void delete(String id) {
        // The store id is bound as a parameter instead of being joined into the SQL text.
        String sql = "delete from `REMIND_CACHE` where `STORE_ID` = ?";

        if (daoSession != null) {
            daoSession.getDatabase().execSQL(sql, new Object[]{id});
        }
    }

    /**
     * Returns true only when a single row matches both the store id and the exact date string. A
     * row for the store with another date gives false.
     */
    public boolean isShow(String id,String date) {

        if (cacheDao != null) {
            List<RemindCache> list = cacheDao.loadAll();
            for (int i=0;i<list.size();i++) {
                if (id.equals(list.get(i).getStoreId())) {
                    if (date.equals(list.get(i).getDate())){
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
