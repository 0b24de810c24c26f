/*
 * Maps Group objects to rows of the GROUP table for greenDAO. Properties gives each column its
 * position, createTable declares them in that order, bindValues fills statement parameters from
 * the fields by position, and readEntity builds or refills a Group from a cursor at the same
 * positions. An entity without id is inserted with a NULL _id, SQLite assigns one, and
 * updateKeyAfterInsert copies it back.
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
 * DAO for table "GROUP" (greenDAO), keyed by the row id _id.
 */
public class GroupDao extends AbstractDao<Group, Long> {

    /**
     * GROUP is an SQL keyword, so the SQL here writes the table name in double quotes.
     */
    public static final String TABLENAME = "GROUP";

    /**
     * The entity's columns, for queries.
     */
    public static class Properties {
        /**
         * Ordinal n is cursor column offset plus n and statement parameter n plus one; changing
         * the order means changing createTable and both bindValues too.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, String.class, "groupId", false, "GROUP_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Logo = new Property(3, String.class, "logo", false, "LOGO");
    }

    public GroupDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"GROUP\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"GROUP_ID\" TEXT,"
                + "\"NAME\" TEXT,"
                + "\"LOGO\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Group entity) {
        // Reused statements keep earlier values, so bindings are cleared first; null fields stay
        // unbound and are stored as NULL.
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        bindText(stmt, 2, entity.getGroupId());
        bindText(stmt, 3, entity.getName());
        bindText(stmt, 4, entity.getLogo());
    }

    private static void bindText(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Group entity) {
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        // Parameters 2 to 4 take GROUP_ID, NAME and LOGO; a null in values[1] leaves parameter 3
        // NULL.
        String[] values = {entity.getGroupId(), entity.getName(), entity.getLogo()};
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
    public Group readEntity(Cursor cursor, int offset) {
        // Each text column, like the key, is read as null when its cell is NULL.
        return new Group(readKey(cursor, offset), text(cursor, offset + 1), text(cursor, offset + 2), text(cursor, offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, Group entity, int offset) {
        // Reads into a fresh Group and copies all four fields over, so a field whose column is
        // NULL becomes null in the entity.
        Group read = readEntity(cursor, offset);
        entity.setId(read.getId());
        entity.setGroupId(read.getGroupId());
        entity.setName(read.getName());
        entity.setLogo(read.getLogo());
    }

    private static String text(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    protected final Long updateKeyAfterInsert(Group entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Group entity) {
        // Answers null both for a null entity and for one not yet inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Group entity) {
        // Unlike getKey, expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
