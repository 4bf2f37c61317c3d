/*
 * Maps the Config entity to the CONFIG table and back for greenDAO's AbstractDao, which calls
 * these hooks when it inserts, updates, loads or deletes rows. Eighteen columns are described four
 * times in parallel: the Properties ordinals, the column order in createTable, the 1-based bind
 * indices in both bindValues overloads, and the cursor offsets in both readEntity overloads.
 * Property n is bind slot n + 1 and cursor column offset + n, so adding, removing or reordering a
 * column means changing all of these together. The string invariable_key is the primary key, so
 * rows are identified by that text rather than by SQLite's row id.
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
 * DAO for table "CONFIG".
*/
public class ConfigDao extends AbstractDao<Config, String> {

    /**
     * The quoted name in createTable and dropTable is written out literally, so changing this
     * constant alone does not rename the table those methods create or drop.
     */
    public static final String TABLENAME = "CONFIG";

    /**
     * Properties of entity Config.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property carries its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals the cursor offset used in readEntity and is one less than the
         * bind index in bindValues; Invariable_key is the only property flagged as primary key.
         */
        public final static Property Invariable_key = new Property(0, String.class, "invariable_key", true, "INVARIABLE_KEY");
        public final static Property Upload_log_interval = new Property(1, int.class, "upload_log_interval", false, "UPLOAD_LOG_INTERVAL");
        public final static Property Page_size = new Property(2, int.class, "page_size", false, "PAGE_SIZE");
        public final static Property Preload_length = new Property(3, int.class, "preload_length", false, "PRELOAD_LENGTH");
        public final static Property Max_log_count = new Property(4, int.class, "max_log_count", false, "MAX_LOG_COUNT");
        /**
         * Boolean properties are stored as INTEGER 0 or 1 in the table, as bindValues writes them.
         */
        public final static Property Wifi_auto = new Property(5, boolean.class, "wifi_auto", false, "WIFI_AUTO");
        public final static Property Article_prohibit_pic = new Property(6, boolean.class, "article_prohibit_pic", false, "ARTICLE_PROHIBIT_PIC");
        public final static Property Article_prohibit_video = new Property(7, boolean.class, "article_prohibit_video", false, "ARTICLE_PROHIBIT_VIDEO");
        public final static Property Article_prohibit_text = new Property(8, boolean.class, "article_prohibit_text", false, "ARTICLE_PROHIBIT_TEXT");
        public final static Property Comment_prohibit_text = new Property(9, boolean.class, "comment_prohibit_text", false, "COMMENT_PROHIBIT_TEXT");
        public final static Property Comment_prohibit_pic = new Property(10, boolean.class, "comment_prohibit_pic", false, "COMMENT_PROHIBIT_PIC");
        public final static Property God_comment_num = new Property(11, int.class, "god_comment_num", false, "GOD_COMMENT_NUM");
        public final static Property UserId = new Property(12, String.class, "userId", false, "USER_ID");
        public final static Property Hot_search_switch = new Property(13, int.class, "hot_search_switch", false, "HOT_SEARCH_SWITCH");
        public final static Property Not_wifi_auto_play = new Property(14, int.class, "not_wifi_auto_play", false, "NOT_WIFI_AUTO_PLAY");
        public final static Property Qiniu_theft_enable = new Property(15, int.class, "qiniu_theft_enable", false, "QINIU_THEFT_ENABLE");
        public final static Property Qiniu_effective_time = new Property(16, long.class, "qiniu_effective_time", false, "QINIU_EFFECTIVE_TIME");
        /**
         * The float field is stored in a REAL column, so it widens to double on write and narrows
         * back to float on read.
         */
        public final static Property LongImgHExceptW = new Property(17, float.class, "longImgHExceptW", false, "LONG_IMG_HEXCEPT_W");
    }


    /**
     * Builds a DAO with no session; DaoSession uses the two-argument form below.
     */
    public ConfigDao(DaoConfig config) {
        super(config);
    }
    
    public ConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "CONFIG", so
        // running it against an existing table does nothing instead of failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID is the only column declared without NOT NULL; the primitive int, long, boolean
        // and float fields always have a value, and the text key is NOT NULL as primary key.
        db.execSQL("CREATE TABLE " + constraint + "\"CONFIG\" (" +
                "\"INVARIABLE_KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: invariable_key
                "\"UPLOAD_LOG_INTERVAL\" INTEGER NOT NULL ," + // 1: upload_log_interval
                "\"PAGE_SIZE\" INTEGER NOT NULL ," + // 2: page_size
                "\"PRELOAD_LENGTH\" INTEGER NOT NULL ," + // 3: preload_length
                "\"MAX_LOG_COUNT\" INTEGER NOT NULL ," + // 4: max_log_count
                "\"WIFI_AUTO\" INTEGER NOT NULL ," + // 5: wifi_auto
                "\"ARTICLE_PROHIBIT_PIC\" INTEGER NOT NULL ," + // 6: article_prohibit_pic
                "\"ARTICLE_PROHIBIT_VIDEO\" INTEGER NOT NULL ," + // 7: article_prohibit_video
                "\"ARTICLE_PROHIBIT_TEXT\" INTEGER NOT NULL ," + // 8: article_prohibit_text
                "\"COMMENT_PROHIBIT_TEXT\" INTEGER NOT NULL ," + // 9: comment_prohibit_text
                "\"COMMENT_PROHIBIT_PIC\" INTEGER NOT NULL ," + // 10: comment_prohibit_pic
                "\"GOD_COMMENT_NUM\" INTEGER NOT NULL ," + // 11: god_comment_num
                "\"USER_ID\" TEXT," + // 12: userId
                "\"HOT_SEARCH_SWITCH\" INTEGER NOT NULL ," + // 13: hot_search_switch
                "\"NOT_WIFI_AUTO_PLAY\" INTEGER NOT NULL ," + // 14: not_wifi_auto_play
                "\"QINIU_THEFT_ENABLE\" INTEGER NOT NULL ," + // 15: qiniu_theft_enable
                "\"QINIU_EFFECTIVE_TIME\" INTEGER NOT NULL ," + // 16: qiniu_effective_time
                "\"LONG_IMG_HEXCEPT_W\" REAL NOT NULL );"); // 17: longImgHExceptW
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this yields DROP TABLE IF EXISTS "CONFIG"; with false, dropping a
        // table that is not there raises an error from the database.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Config entity) {
        // Statements are reused across rows, so old bindings are cleared first; any slot left
        // unbound below is then NULL rather than the previous row's value.
        stmt.clearBindings();
 
        String invariable_key = entity.getInvariable_key();
        // A null key is skipped, leaving slot 1 as NULL.
        if (invariable_key != null) {
            stmt.bindString(1, invariable_key);
        }
        stmt.bindLong(2, entity.getUpload_log_interval());
        stmt.bindLong(3, entity.getPage_size());
        stmt.bindLong(4, entity.getPreload_length());
        stmt.bindLong(5, entity.getMax_log_count());
        // true binds 1 and false binds 0, matching the INTEGER column and the != 0 test in
        // readEntity.
        stmt.bindLong(6, entity.getWifi_auto() ? 1L: 0L);
        stmt.bindLong(7, entity.getArticle_prohibit_pic() ? 1L: 0L);
        stmt.bindLong(8, entity.getArticle_prohibit_video() ? 1L: 0L);
        stmt.bindLong(9, entity.getArticle_prohibit_text() ? 1L: 0L);
        stmt.bindLong(10, entity.getComment_prohibit_text() ? 1L: 0L);
        stmt.bindLong(11, entity.getComment_prohibit_pic() ? 1L: 0L);
        stmt.bindLong(12, entity.getGod_comment_num());
 
        String userId = entity.getUserId();
        // A null userId leaves slot 13 unbound, which stores NULL in the nullable USER_ID column.
        if (userId != null) {
            stmt.bindString(13, userId);
        }
        stmt.bindLong(14, entity.getHot_search_switch());
        stmt.bindLong(15, entity.getNot_wifi_auto_play());
        stmt.bindLong(16, entity.getQiniu_theft_enable());
        stmt.bindLong(17, entity.getQiniu_effective_time());
        // The float is widened to double for the REAL column.
        stmt.bindDouble(18, entity.getLongImgHExceptW());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Config entity) {
        stmt.clearBindings();
 
        String invariable_key = entity.getInvariable_key();
        if (invariable_key != null) {
            stmt.bindString(1, invariable_key);
        }
        stmt.bindLong(2, entity.getUpload_log_interval());
        stmt.bindLong(3, entity.getPage_size());
        stmt.bindLong(4, entity.getPreload_length());
        stmt.bindLong(5, entity.getMax_log_count());
        stmt.bindLong(6, entity.getWifi_auto() ? 1L: 0L);
        stmt.bindLong(7, entity.getArticle_prohibit_pic() ? 1L: 0L);
        stmt.bindLong(8, entity.getArticle_prohibit_video() ? 1L: 0L);
        stmt.bindLong(9, entity.getArticle_prohibit_text() ? 1L: 0L);
        stmt.bindLong(10, entity.getComment_prohibit_text() ? 1L: 0L);
        stmt.bindLong(11, entity.getComment_prohibit_pic() ? 1L: 0L);
        stmt.bindLong(12, entity.getGod_comment_num());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(13, userId);
        }
        stmt.bindLong(14, entity.getHot_search_switch());
        stmt.bindLong(15, entity.getNot_wifi_auto_play());
        stmt.bindLong(16, entity.getQiniu_theft_enable());
        stmt.bindLong(17, entity.getQiniu_effective_time());
        stmt.bindDouble(18, entity.getLongImgHExceptW());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column offset + 0; a NULL column becomes a null key instead of being passed
        // through getString.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Config readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-arguments constructor, whose parameter order must
        // follow the column order. The offset lets a caller read the entity from a cursor where
        // CONFIG's columns start after other columns.
        Config entity = new Config(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // invariable_key
            cursor.getInt(offset + 1), // upload_log_interval
            cursor.getInt(offset + 2), // page_size
            cursor.getInt(offset + 3), // preload_length
            cursor.getInt(offset + 4), // max_log_count
            cursor.getShort(offset + 5) != 0, // wifi_auto
            cursor.getShort(offset + 6) != 0, // article_prohibit_pic
            cursor.getShort(offset + 7) != 0, // article_prohibit_video
            cursor.getShort(offset + 8) != 0, // article_prohibit_text
            cursor.getShort(offset + 9) != 0, // comment_prohibit_text
            cursor.getShort(offset + 10) != 0, // comment_prohibit_pic
            cursor.getInt(offset + 11), // god_comment_num
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // userId
            cursor.getInt(offset + 13), // hot_search_switch
            cursor.getInt(offset + 14), // not_wifi_auto_play
            cursor.getInt(offset + 15), // qiniu_theft_enable
            cursor.getLong(offset + 16), // qiniu_effective_time
            cursor.getFloat(offset + 17) // longImgHExceptW
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Config entity, int offset) {
        // Refills an existing entity in place from the same columns, for callers that reuse an
        // object instead of allocating a new one.
        entity.setInvariable_key(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUpload_log_interval(cursor.getInt(offset + 1));
        entity.setPage_size(cursor.getInt(offset + 2));
        entity.setPreload_length(cursor.getInt(offset + 3));
        entity.setMax_log_count(cursor.getInt(offset + 4));
        entity.setWifi_auto(cursor.getShort(offset + 5) != 0);
        entity.setArticle_prohibit_pic(cursor.getShort(offset + 6) != 0);
        entity.setArticle_prohibit_video(cursor.getShort(offset + 7) != 0);
        entity.setArticle_prohibit_text(cursor.getShort(offset + 8) != 0);
        entity.setComment_prohibit_text(cursor.getShort(offset + 9) != 0);
        entity.setComment_prohibit_pic(cursor.getShort(offset + 10) != 0);
        entity.setGod_comment_num(cursor.getInt(offset + 11));
        entity.setUserId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setHot_search_switch(cursor.getInt(offset + 13));
        entity.setNot_wifi_auto_play(cursor.getInt(offset + 14));
        entity.setQiniu_theft_enable(cursor.getInt(offset + 15));
        entity.setQiniu_effective_time(cursor.getLong(offset + 16));
        entity.setLongImgHExceptW(cursor.getFloat(offset + 17));
     }
    
    @Override
    protected final String updateKeyAfterInsert(Config entity, long rowId) {
        return entity.getInvariable_key();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Config entity) {
        // A null entity yields a null key here instead of an exception.
        if(entity != null) {
            return entity.getInvariable_key();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Config entity) {
        // Tells greenDAO whether the entity already carries a key; a null invariable_key counts as
        // no key.
        return entity.getInvariable_key() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update operations on Config entities.
        return true;
    }
    
}
