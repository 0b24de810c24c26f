/*
 * Maps Area objects to rows of AREA and back for greenDAO: Properties fixes the column order,
 * createTable declares that order, bindValues writes fields into statements by position, and
 * readEntity reads them from a cursor at the same positions. A null id lets SQLite choose the row
 * id, which updateKeyAfterInsert then stores in the entity. The selected flag has no column and
 * never reaches the database.
 */
package com.evtania.linlin.bean.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AREA" (greenDAO), keyed by the row id _id.
 */
public class AreaDao extends AbstractDao<Area, Long> {

    public static final String TABLENAME = "AREA";

    /**
     * The entity's columns, for queries.
     */
    public static class Properties {
        /**
         * Ordinals follow the column order of createTable; bind positions are ordinal plus one,
         * and cursor positions are offset plus ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Pcode = new Property(3, String.class, "pcode", false, "PCODE");
    }

    public AreaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"AREA\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"CODE\" TEXT,"
                + "\"NAME\" TEXT,"
                + "\"PCODE\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AREA\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Area entity) {
        // Statements are reused between rows, so old bindings are cleared; a value left unbound
        // then goes in as NULL.
        stmt.clearBindings();
        // With no id the _id column gets NULL, and AUTOINCREMENT assigns a new row id.
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        bindText(stmt, 2, entity.getCode());
        bindText(stmt, 3, entity.getName());
        bindText(stmt, 4, entity.getPcode());
    }

    private static void bindText(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Area entity) {
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        // Same binding as above for the platform statement: values[0] goes to position 2,
        // values[2] to position 4.
        String[] values = {entity.getCode(), entity.getName(), entity.getPcode()};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 2, values[i]);
            }
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Area readEntity(Cursor cursor, int offset) {
        // Example: with offset 0, _id is read from column 0 and CODE, NAME and PCODE from columns
        // 1 to 3.
        return new Area(readKey(cursor, offset), text(cursor, offset + 1), text(cursor, offset + 2), text(cursor, offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, Area entity, int offset) {
        // Only the four stored fields are copied, so the entity's selected flag keeps its value.
        Area read = readEntity(cursor, offset);
        entity.setId(read.getId());
        entity.setCode(read.getCode());
        entity.setName(read.getName());
        entity.setPcode(read.getPcode());
    }

    private static String text(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    protected final Long updateKeyAfterInsert(Area entity, long rowId) {
        // The new row id is written back so later updates and deletes of this object reach its
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Area entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Area entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
