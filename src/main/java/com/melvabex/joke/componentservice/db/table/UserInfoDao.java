/*
 * Maps UserInfo to a seventeen-column USER_INFO table keyed by the text userId. Column order is
 * fixed in three places that must agree: the Properties ordinals, the CREATE TABLE text, and the
 * bind slots (ordinal plus one) and cursor offsets used by bindValues and readEntity. Nullable
 * reference fields are bound only when non-null and come back as null from SQL NULL. Primitive
 * fields are always bound and read, so they land in NOT NULL columns. Booleans are stored as 0 or
 * 1 integers in both directions.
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
 * DAO for table "USER_INFO".
*/
public class UserInfoDao extends AbstractDao<UserInfo, String> {

    public static final String TABLENAME = "USER_INFO";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only UserId is flagged true as primary key; Id is an ordinary column.
         */
        public final static Property UserId = new Property(0, String.class, "userId", true, "USER_ID");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Token = new Property(2, String.class, "token", false, "TOKEN");
        public final static Property NickName = new Property(3, String.class, "nickName", false, "NICK_NAME");
        public final static Property HeadPic = new Property(4, String.class, "headPic", false, "HEAD_PIC");
        public final static Property Sex = new Property(5, int.class, "sex", false, "SEX");
        public final static Property Signature = new Property(6, String.class, "signature", false, "SIGNATURE");
        /**
         * Boolean.class rather than boolean.class lets this column be nullable, matching the boxed
         * field in UserInfo.
         */
        public final static Property BindingMobile = new Property(7, Boolean.class, "bindingMobile", false, "BINDING_MOBILE");
        public final static Property FansNum = new Property(8, int.class, "fansNum", false, "FANS_NUM");
        public final static Property FollowNum = new Property(9, int.class, "followNum", false, "FOLLOW_NUM");
        public final static Property FollowStatus = new Property(10, int.class, "followStatus", false, "FOLLOW_STATUS");
        public final static Property UpNum = new Property(11, int.class, "upNum", false, "UP_NUM");
        public final static Property Recommend = new Property(12, boolean.class, "recommend", false, "RECOMMEND");
        public final static Property RegisterTime = new Property(13, long.class, "registerTime", false, "REGISTER_TIME");
        public final static Property SortId = new Property(14, long.class, "sortId", false, "SORT_ID");
        public final static Property TimeCreated = new Property(15, long.class, "timeCreated", false, "TIME_CREATED");
        public final static Property SystemTime = new Property(16, long.class, "systemTime", false, "SYSTEM_TIME");
    }

    public UserInfoDao(DaoConfig config) {
        super(config);
    }

    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, running this on a database that already has USER_INFO makes
        // execSQL throw an SQLException.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive Java types become INTEGER NOT NULL columns, while String and Boolean fields
        // become nullable columns; this split must match the null checks in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO\" (" + //
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: userId
                "\"ID\" TEXT ," + // 1: id
                "\"TOKEN\" TEXT ," + // 2: token
                "\"NICK_NAME\" TEXT ," + // 3: nickName
                "\"HEAD_PIC\" TEXT ," + // 4: headPic
                "\"SEX\" INTEGER NOT NULL ," + // 5: sex
                "\"SIGNATURE\" TEXT ," + // 6: signature
                "\"BINDING_MOBILE\" INTEGER ," + // 7: bindingMobile
                "\"FANS_NUM\" INTEGER NOT NULL ," + // 8: fansNum
                "\"FOLLOW_NUM\" INTEGER NOT NULL ," + // 9: followNum
                "\"FOLLOW_STATUS\" INTEGER NOT NULL ," + // 10: followStatus
                "\"UP_NUM\" INTEGER NOT NULL ," + // 11: upNum
                "\"RECOMMEND\" INTEGER NOT NULL ," + // 12: recommend
                "\"REGISTER_TIME\" INTEGER NOT NULL ," + // 13: registerTime
                "\"SORT_ID\" INTEGER NOT NULL ," + // 14: sortId
                "\"TIME_CREATED\" INTEGER NOT NULL ," + // 15: timeCreated
                "\"SYSTEM_TIME\" INTEGER NOT NULL);"); // 16: systemTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // The statement is reused across entities; clearing resets every slot to NULL, so a
        // skipped null field, such as a missing token, is not written with the previous user's
        // token.
        stmt.clearBindings();

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(3, token);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }

        String headPic = entity.getHeadPic();
        if (headPic != null) {
            stmt.bindString(5, headPic);
        }
        // Bind slot is the column ordinal plus one: sex has ordinal 5 and goes in slot 6. No null
        // check is needed because an int always has a value.
        stmt.bindLong(6, entity.getSex());

        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(7, signature);
        }

        Boolean bindingMobile = entity.getBindingMobile();
        if (bindingMobile != null) {
            // A null bindingMobile leaves slot 8 NULL after clearBindings; true becomes 1 and
            // false becomes 0.
            stmt.bindLong(8, bindingMobile ? 1L: 0L);
        }
        stmt.bindLong(9, entity.getFansNum());
        stmt.bindLong(10, entity.getFollowNum());
        stmt.bindLong(11, entity.getFollowStatus());
        stmt.bindLong(12, entity.getUpNum());
        // A primitive boolean is always bound, so false is stored as 0 rather than NULL.
        stmt.bindLong(13, entity.getRecommend() ? 1L: 0L);
        stmt.bindLong(14, entity.getRegisterTime());
        stmt.bindLong(15, entity.getSortId());
        stmt.bindLong(16, entity.getTimeCreated());
        stmt.bindLong(17, entity.getSystemTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        // Same slot layout as the DatabaseStatement overload above; both must change together when
        // a column is added.
        stmt.clearBindings();

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(1, userId);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(3, token);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }

        String headPic = entity.getHeadPic();
        if (headPic != null) {
            stmt.bindString(5, headPic);
        }
        stmt.bindLong(6, entity.getSex());

        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(7, signature);
        }

        Boolean bindingMobile = entity.getBindingMobile();
        if (bindingMobile != null) {
            stmt.bindLong(8, bindingMobile ? 1L: 0L);
        }
        stmt.bindLong(9, entity.getFansNum());
        stmt.bindLong(10, entity.getFollowNum());
        stmt.bindLong(11, entity.getFollowStatus());
        stmt.bindLong(12, entity.getUpNum());
        stmt.bindLong(13, entity.getRecommend() ? 1L: 0L);
        stmt.bindLong(14, entity.getRegisterTime());
        stmt.bindLong(15, entity.getSortId());
        stmt.bindLong(16, entity.getTimeCreated());
        stmt.bindLong(17, entity.getSystemTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read from column offset + 0, so with offset 0 it is USER_ID; a NULL there
        // yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        UserInfo entity = new UserInfo();
        // Delegates so that a fresh object and a reused object are filled through one column
        // mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setToken(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHeadPic(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Read without an isNull check, relying on the NOT NULL constraint that createTable puts
        // on primitive columns.
        entity.setSex(cursor.getInt(offset + 5));
        entity.setSignature(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Any nonzero stored value reads as true: 1 gives true, 0 gives false, and NULL gives
        // null.
        entity.setBindingMobile(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setFansNum(cursor.getInt(offset + 8));
        entity.setFollowNum(cursor.getInt(offset + 9));
        entity.setFollowStatus(cursor.getInt(offset + 10));
        entity.setUpNum(cursor.getInt(offset + 11));
        // Unlike bindingMobile there is no null branch, since RECOMMEND is NOT NULL and the field
        // is primitive.
        entity.setRecommend(cursor.getShort(offset + 12) != 0);
        entity.setRegisterTime(cursor.getLong(offset + 13));
        entity.setSortId(cursor.getLong(offset + 14));
        entity.setTimeCreated(cursor.getLong(offset + 15));
        entity.setSystemTime(cursor.getLong(offset + 16));
    }

    @Override
    protected final String updateKeyAfterInsert(UserInfo entity, long rowId) {
        // The key is the caller-supplied userId, so the rowId SQLite returns after insert is not
        // used.
        return entity.getUserId();
    }

    @Override
    public String getKey(UserInfo entity) {
        // Returns null for a null entity, whereas hasKey would throw on one.
        if (entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfo entity) {
        // An entity with a null userId reports no key, and inserting it would break the NOT NULL
        // primary key.
        return entity.getUserId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class refill an existing UserInfo through the
        // three-argument readEntity instead of building a new one.
        return true;
    }

}
