/*
 * Declares the greenDAO schema of four entity tables and hands out sessions on it. createAllTables
 * and dropAllTables run each DAO's DDL in the same fixed order. OpenHelper calls createAllTables
 * when the database file is first made. DevOpenHelper drops and recreates every table when an
 * older stored version is upgraded. A DaoMaster registers the four DAO classes, and each
 * newSession call builds a DaoSession from that shared configuration map.
 */
package app.zalletix.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to every OpenHelper; raising it makes an existing database run onUpgrade, which in
     * DevOpenHelper deletes all rows.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        DecorationCacheDao.createTable(db, ifNotExists);
        OrderRemarkBeanDao.createTable(db, ifNotExists);
        RemindCacheDao.createTable(db, ifNotExists);
        SearchHistoryDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        DecorationCacheDao.dropTable(db, ifExists);
        OrderRemarkBeanDao.dropTable(db, ifExists);
        RemindCacheDao.dropTable(db, ifExists);
        SearchHistoryDao.dropTable(db, ifExists);
    }

    /** Opens a writable database with {@link DevOpenHelper} and returns a new session on it. */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, so onCreate or onUpgrade runs here before the
        // session exists.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // ifNotExists is false because onCreate only runs on a new, empty database, and
            // onUpgrade calls it right after dropping every table.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS keeps the drop from failing on a table that was never created.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // DaoSession looks up each DAO's config in daoConfigMap by class, so a DAO missing here
        // would make session construction fail.
        registerDaoClass(DecorationCacheDao.class);
        registerDaoClass(OrderRemarkBeanDao.class);
        registerDaoClass(RemindCacheDao.class);
        registerDaoClass(SearchHistoryDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope caches entities per session, so loading the same key twice returns the
        // same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
