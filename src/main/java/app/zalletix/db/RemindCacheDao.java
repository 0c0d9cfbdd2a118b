/*
 * Maps RemindCache objects to rows of the REMIND_CACHE table and back for greenDAO's AbstractDao.
 * AbstractDao runs the queries, inserts and updates, and calls the hooks here. Column positions
 * are fixed throughout the file. In Properties and cursor reads, id is 0, storeId is 1 and date is
 * 2. In statement bindings they are 1, 2 and 3, because SQL parameters count from one. createTable
 * and dropTable are static and act on whatever Database the caller passes. After an insert,
 * updateKeyAfterInsert writes the new row id back onto the entity.
 */
package app.zalletix.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class RemindCacheDao extends AbstractDao<RemindCache, Long> {

    public static final String TABLENAME = "REMIND_CACHE";

    /**
     * Properties of entity RemindCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal here must equal the cursor offset used in readKey and readEntity. The last
         * argument is the real column name, so Id maps to "_id" rather than "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StoreId = new Property(1, String.class, "storeId", false, "STORE_ID");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
    }


    public RemindCacheDao(DaoConfig config) {
        super(config);
    }
    
    public RemindCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "REMIND_CACHE"
        // (...), so running it against a database that already has the table does nothing instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"REMIND_CACHE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"STORE_ID\" TEXT," + // 1: storeId
                "\"DATE\" TEXT);"); // 2: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes SQLite reject the statement.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REMIND_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RemindCache entity) {
        // Statements are reused between entities, and the null fields below are skipped rather
        // than bound. Clearing first resets every parameter to NULL, so a skipped field never
        // keeps the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL, which lets AUTOINCREMENT assign the key on
            // insert.
            stmt.bindLong(1, id);
        }
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(2, storeId);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RemindCache entity) {
        // Same bindings as the DatabaseStatement overload above, for the plain Android
        // SQLiteStatement; the two must change together if a column is added.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(2, storeId);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, and the key is the first
        // of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    /** @inheritdoc */
    @Override
    public RemindCache readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull before it is read, so a NULL column stays null in the
        // entity rather than being read as a number or string.
        RemindCache entity = new RemindCache( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // storeId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // date
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RemindCache entity, int offset) {
        // Refills an existing object in place, in the same column order as the constructor call
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStoreId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RemindCache entity, long rowId) {
        // rowId is the id SQLite gave the inserted row. Writing it back makes hasKey true
        // afterwards, so later updates and deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RemindCache entity) {
        if(entity != null) {
            // A null entity gives a null key instead of throwing.
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(RemindCache entity) {
        // An entity with no id set counts as keyless.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update rows that already exist for this entity.
        return true;
    }
    
}
