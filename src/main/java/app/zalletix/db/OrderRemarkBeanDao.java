/*
 * Maps OrderRemarkBean objects to rows of the ORDER_REMARK_BEAN table for greenDAO. createTable
 * defines four columns, bindValues writes an entity into a statement, and readEntity and readKey
 * rebuild it from a cursor. All of them use one column order (id, name, editor, flag), which the
 * indexes in Properties also give, so a change to one must be made in all. Statement parameters
 * count from 1 while cursor reads count from the given offset, so parameter 2 matches offset + 1.
 * A null id is left unbound on insert so AUTOINCREMENT picks it, and updateKeyAfterInsert copies
 * the new row id back.
 */
package app.zalletix.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class OrderRemarkBeanDao extends AbstractDao<OrderRemarkBean, Long> {

    public static final String TABLENAME = "ORDER_REMARK_BEAN";

    /**
     * Properties of entity OrderRemarkBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 maps to the SQL column _id, the only primary key; the other fields use
         * upper-case column names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Editor = new Property(2, boolean.class, "editor", false, "EDITOR");
        public final static Property Flag = new Property(3, int.class, "flag", false, "FLAG");
    }


    public OrderRemarkBeanDao(DaoConfig config) {
        super(config);
    }
    
    public OrderRemarkBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty string when ifNotExists is false makes the statement fail if the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // EDITOR and FLAG are NOT NULL because the entity holds them as primitives, while NAME may
        // be null.
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_REMARK_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"EDITOR\" INTEGER NOT NULL ," + // 2: editor
                "\"FLAG\" INTEGER NOT NULL);"); // 3: flag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_REMARK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderRemarkBean entity) {
        // Statements can be reused, so without clearing, a null id or name here would keep the
        // value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        // The boolean is stored as 1 or 0.
        stmt.bindLong(3, entity.getEditor() ? 1L: 0L);
 
        stmt.bindLong(4, entity.getFlag());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderRemarkBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        stmt.bindLong(3, entity.getEditor() ? 1L: 0L);
 
        stmt.bindLong(4, entity.getFlag());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column holding _id; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
 
    /** @inheritdoc */
    @Override
    public OrderRemarkBean readEntity(Cursor cursor, int offset) {
        // Any nonzero EDITOR value reads back as true: 1 gives true and 0 gives false.
        OrderRemarkBean entity = new OrderRemarkBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getShort(offset + 2) != 0, // editor
            cursor.getInt(offset + 3) // flag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OrderRemarkBean entity, int offset) {
        // Fills an existing instance field by field with the same offsets as the constructor form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEditor(cursor.getShort(offset + 2) != 0);
        entity.setFlag(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(OrderRemarkBean entity, long rowId) {
        // rowId is the value SQLite assigned; writing it back lets later updates and deletes of
        // this entity find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OrderRemarkBean entity) {
        // A null entity yields a null key; hasKey below has no such check and needs a non-null
        // entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(OrderRemarkBean entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
