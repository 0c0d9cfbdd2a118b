/*
 * Maps DecorationCache objects to rows of the DECORATION_CACHE table: a Long key, three text
 * fields, a non-null int tag and a commodity text field. createTable and dropTable supply the DDL
 * that DaoMaster runs. The two bindValues methods copy an entity into a prepared statement for
 * insert or update, and the readEntity methods rebuild an entity from a cursor row. All of them
 * rely on one column order, from _id at 0 to COMMODITY_DATA at 5, which must match in every
 * method. After an insert, the row id SQLite chose is written back into the entity.
 */
package app.zalletix.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DecorationCacheDao extends AbstractDao<DecorationCache, Long> {

    public static final String TABLENAME = "DECORATION_CACHE";

    /**
     * Properties of entity DecorationCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position; it equals the cursor offset used in
         * readEntity and is one less than the binding index in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StoreId = new Property(1, String.class, "storeId", false, "STORE_ID");
        public final static Property PageId = new Property(2, String.class, "pageId", false, "PAGE_ID");
        public final static Property DecorationData = new Property(3, String.class, "decorationData", false, "DECORATION_DATA");
        /**
         * Typed int, not Integer, so this value can never be null, matching NOT NULL in
         * createTable and the unconditional bind.
         */
        public final static Property Tag = new Property(4, int.class, "tag", false, "TAG");
        public final static Property CommodityData = new Property(5, String.class, "commodityData", false, "COMMODITY_DATA");
    }


    public DecorationCacheDao(DaoConfig config) {
        super(config);
    }
    
    public DecorationCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT lets SQLite pick the _id when it is left unbound on insert; the column
        // order here must match Properties.
        db.execSQL("CREATE TABLE " + constraint + "\"DECORATION_CACHE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"STORE_ID\" TEXT," + // 1: storeId
                "\"PAGE_ID\" TEXT," + // 2: pageId
                "\"DECORATION_DATA\" TEXT," + // 3: decorationData
                "\"TAG\" INTEGER NOT NULL ," + // 4: tag
                "\"COMMODITY_DATA\" TEXT);"); // 5: commodityData
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DECORATION_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DecorationCache entity) {
        // The statement is reused, and null fields below are skipped; without clearing, a skipped
        // slot would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so SQLite assigns a new key. For example, an entity with id
        // null, storeId "s1", tag 2 and all other fields null binds only slots 2 and 5, and the
        // rest become NULL.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(2, storeId);
        }
 
        String pageId = entity.getPageId();
        if (pageId != null) {
            stmt.bindString(3, pageId);
        }
 
        String decorationData = entity.getDecorationData();
        if (decorationData != null) {
            stmt.bindString(4, decorationData);
        }
        // Always bound, since the TAG column is NOT NULL.
        stmt.bindLong(5, entity.getTag());
 
        String commodityData = entity.getCommodityData();
        if (commodityData != null) {
            stmt.bindString(6, commodityData);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DecorationCache entity) {
        // Same binding as the DatabaseStatement overload above; the two must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String storeId = entity.getStoreId();
        if (storeId != null) {
            stmt.bindString(2, storeId);
        }
 
        String pageId = entity.getPageId();
        if (pageId != null) {
            stmt.bindString(3, pageId);
        }
 
        String decorationData = entity.getDecorationData();
        if (decorationData != null) {
            stmt.bindString(4, decorationData);
        }
        stmt.bindLong(5, entity.getTag());
 
        String commodityData = entity.getCommodityData();
        if (commodityData != null) {
            stmt.bindString(6, commodityData);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row, and the key sits at
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    /** @inheritdoc */
    @Override
    public DecorationCache readEntity(Cursor cursor, int offset) {
        // tag is read with getInt and no isNull check because its column is NOT NULL.
        DecorationCache entity = new DecorationCache( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // storeId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pageId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // decorationData
            cursor.getInt(offset + 4), // tag
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // commodityData
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DecorationCache entity, int offset) {
        // Fills an existing object in place, reading the same offsets as the constructor form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStoreId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPageId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDecorationData(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTag(cursor.getInt(offset + 4));
        entity.setCommodityData(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DecorationCache entity, long rowId) {
        // rowId is the key SQLite assigned, so the entity can be updated or deleted by key right
        // after it is inserted.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DecorationCache entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DecorationCache entity) {
        // A null id means the entity has not been stored yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update calls write an existing entity's fields back to its row.
        return true;
    }
    
}
