/*
 * Maps JokeCategory objects to a two-column JOKE_CATEGORY table whose text primary key is the
 * category code. bindValues copies the fields into statement slots 1 and 2, and readEntity copies
 * cursor columns back starting at a caller-given offset. The key methods all return the code, so
 * the caller chooses each row's identity rather than SQLite generating one.
 */
package com.melvabex.joke.componentservice.db.table;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "JOKE_CATEGORY".
*/
public class JokeCategoryDao extends AbstractDao<JokeCategory, String> {

    public static final String TABLENAME = "JOKE_CATEGORY";

    /**
     * Properties of entity JokeCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 must match both the column order in createTable and the cursor offsets
         * read in readEntity.
         */
        public final static Property Code = new Property(0, String.class, "code", true, "CODE");
        public final static Property Desc = new Property(1, String.class, "desc", false, "DESC");
    }

    public JokeCategoryDao(DaoConfig config) {
        super(config);
    }

    public JokeCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"JOKE_CATEGORY\" (" + //
                "\"CODE\" TEXT PRIMARY KEY NOT NULL ," + // 0: code
                "\"DESC\" TEXT);"); // 1: desc
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JOKE_CATEGORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, JokeCategory entity) {
        // Clearing first matters because statements are reused: a null field skips its bind, and
        // without the clear that slot would keep the previous entity's value instead of NULL.
        stmt.clearBindings();

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(2, desc);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, JokeCategory entity) {
        stmt.clearBindings();

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(1, code);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(2, desc);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset lets the row be read when this table's columns start partway into a joined
        // cursor; with offset 2, CODE is read from column 2.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public JokeCategory readEntity(Cursor cursor, int offset) {
        JokeCategory entity = new JokeCategory();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, JokeCategory entity, int offset) {
        entity.setCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDesc(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(JokeCategory entity, long rowId) {
        // The primary key is the text code, so the SQLite rowId is ignored and the key stays what
        // the caller set.
        return entity.getCode();
    }

    @Override
    public String getKey(JokeCategory entity) {
        if (entity != null) {
            return entity.getCode();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(JokeCategory entity) {
        // Throws NullPointerException on a null entity, unlike getKey, which returns null for it.
        return entity.getCode() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
