/*
 * Maps ActionLog objects to rows of the ACTION_LOG SQLite table for greenDAO. It creates and drops
 * the table, binds an entity's 35 fields to statement parameters, rebuilds entities from cursor
 * rows and writes the generated row id back after insert. Properties, the CREATE TABLE text, both
 * bindValues overloads and readEntity share one column order: the column at ordinal n is bound as
 * parameter n + 1 and read at cursor offset + n. A field that is added or moved must be changed in
 * all of them together, or values land in the wrong columns. Only the three primitive fields have
 * NOT NULL columns.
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
 * DAO for table "ACTION_LOG".
*/
public class ActionLogDao extends AbstractDao<ActionLog, Long> {

    /**
     * Same name as the literal used in createTable and dropTable; renaming the table means
     * changing all three.
     */
    public static final String TABLENAME = "ACTION_LOG";

    /**
     * Properties of entity ActionLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name. Id is
         * the only key and uses the column name _id, and its ordinal 0 is the offset that readKey
         * reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * int.class marks a primitive field, matching the NOT NULL ACTION_TYPE column and the
         * unchecked getInt in readEntity.
         */
        public final static Property ActionType = new Property(1, int.class, "actionType", false, "ACTION_TYPE");
        public final static Property ActionName = new Property(2, String.class, "actionName", false, "ACTION_NAME");
        /**
         * long.class for the millisecond timestamp; the column is NOT NULL, so an entity never
         * given a time stores 0.
         */
        public final static Property OperationTime = new Property(3, long.class, "operationTime", false, "OPERATION_TIME");
        public final static Property TopPage = new Property(4, String.class, "topPage", false, "TOP_PAGE");
        public final static Property CurrentPage = new Property(5, String.class, "currentPage", false, "CURRENT_PAGE");
        public final static Property PageName = new Property(6, String.class, "pageName", false, "PAGE_NAME");
        public final static Property ArticleId = new Property(7, String.class, "articleId", false, "ARTICLE_ID");
        public final static Property ArticleType = new Property(8, String.class, "articleType", false, "ARTICLE_TYPE");
        public final static Property Category = new Property(9, String.class, "category", false, "CATEGORY");
        public final static Property Title = new Property(10, String.class, "title", false, "TITLE");
        /**
         * Long.class, unlike OperationTime, lets the column hold NULL; readEntity checks isNull
         * before calling getLong at offset + 11.
         */
        public final static Property PublishTime = new Property(11, Long.class, "publishTime", false, "PUBLISH_TIME");
        public final static Property JokeUserId = new Property(12, String.class, "jokeUserId", false, "JOKE_USER_ID");
        public final static Property JokeNickname = new Property(13, String.class, "jokeNickname", false, "JOKE_NICKNAME");
        /**
         * The third and last primitive property; VIDEO_DURATION is NOT NULL and is bound as
         * parameter 15.
         */
        public final static Property VideoDuration = new Property(14, int.class, "videoDuration", false, "VIDEO_DURATION");
        public final static Property TopicId = new Property(15, String.class, "topicId", false, "TOPIC_ID");
        public final static Property TopicName = new Property(16, String.class, "topicName", false, "TOPIC_NAME");
        public final static Property LinkUrl = new Property(17, String.class, "linkUrl", false, "LINK_URL");
        /**
         * Column and field both keep the spelling otherUseId, so queries must use this constant
         * rather than a guessed name.
         */
        public final static Property OtherUseId = new Property(18, String.class, "otherUseId", false, "OTHER_USE_ID");
        public final static Property Reason = new Property(19, String.class, "reason", false, "REASON");
        public final static Property ReportType = new Property(20, String.class, "reportType", false, "REPORT_TYPE");
        public final static Property ReportReason = new Property(21, String.class, "reportReason", false, "REPORT_REASON");
        public final static Property ReportContentId = new Property(22, String.class, "reportContentId", false, "REPORT_CONTENT_ID");
        public final static Property ReportContentAuthorId = new Property(23, String.class, "reportContentAuthorId", false, "REPORT_CONTENT_AUTHOR_ID");
        /**
         * From here to NetType the columns carry the user, device and network fields, all of them
         * nullable TEXT.
         */
        public final static Property UserId = new Property(24, String.class, "userId", false, "USER_ID");
        public final static Property Token = new Property(25, String.class, "token", false, "TOKEN");
        public final static Property Uuid = new Property(26, String.class, "uuid", false, "UUID");
        public final static Property Imei = new Property(27, String.class, "imei", false, "IMEI");
        public final static Property AndroidId = new Property(28, String.class, "androidId", false, "ANDROID_ID");
        public final static Property Channel = new Property(29, String.class, "channel", false, "CHANNEL");
        public final static Property AppVersion = new Property(30, String.class, "appVersion", false, "APP_VERSION");
        public final static Property AndroidVersion = new Property(31, String.class, "androidVersion", false, "ANDROID_VERSION");
        public final static Property MobileBrand = new Property(32, String.class, "mobileBrand", false, "MOBILE_BRAND");
        public final static Property MobileModel = new Property(33, String.class, "mobileModel", false, "MOBILE_MODEL");
        /**
         * Ordinal 34 is the last, which gives 35 columns; bindValues binds it as parameter 35 and
         * readEntity reads it at offset + 34.
         */
        public final static Property NetType = new Property(34, String.class, "netType", false, "NET_TYPE");
    }

    public ActionLogDao(DaoConfig config) {
        super(config);
    }

    public ActionLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, CREATE TABLE IF NOT EXISTS leaves an existing table and its rows untouched.
        // With false, execSQL throws if ACTION_LOG already exists; DBManager's recovery drops all
        // tables first and then passes false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order. INTEGER PRIMARY KEY makes _id SQLite's rowid, and
        // AUTOINCREMENT stops SQLite from reusing the id of a deleted row. NOT NULL appears only
        // on ACTION_TYPE, OPERATION_TIME and VIDEO_DURATION, the primitive fields; every other
        // column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ACTION_LOG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ACTION_TYPE\" INTEGER NOT NULL ," + // 1: actionType
                "\"ACTION_NAME\" TEXT ," + // 2: actionName
                "\"OPERATION_TIME\" INTEGER NOT NULL ," + // 3: operationTime
                "\"TOP_PAGE\" TEXT ," + // 4: topPage
                "\"CURRENT_PAGE\" TEXT ," + // 5: currentPage
                "\"PAGE_NAME\" TEXT ," + // 6: pageName
                "\"ARTICLE_ID\" TEXT ," + // 7: articleId
                "\"ARTICLE_TYPE\" TEXT ," + // 8: articleType
                "\"CATEGORY\" TEXT ," + // 9: category
                "\"TITLE\" TEXT ," + // 10: title
                "\"PUBLISH_TIME\" INTEGER ," + // 11: publishTime
                "\"JOKE_USER_ID\" TEXT ," + // 12: jokeUserId
                "\"JOKE_NICKNAME\" TEXT ," + // 13: jokeNickname
                "\"VIDEO_DURATION\" INTEGER NOT NULL ," + // 14: videoDuration
                "\"TOPIC_ID\" TEXT ," + // 15: topicId
                "\"TOPIC_NAME\" TEXT ," + // 16: topicName
                "\"LINK_URL\" TEXT ," + // 17: linkUrl
                "\"OTHER_USE_ID\" TEXT ," + // 18: otherUseId
                "\"REASON\" TEXT ," + // 19: reason
                "\"REPORT_TYPE\" TEXT ," + // 20: reportType
                "\"REPORT_REASON\" TEXT ," + // 21: reportReason
                "\"REPORT_CONTENT_ID\" TEXT ," + // 22: reportContentId
                "\"REPORT_CONTENT_AUTHOR_ID\" TEXT ," + // 23: reportContentAuthorId
                "\"USER_ID\" TEXT ," + // 24: userId
                "\"TOKEN\" TEXT ," + // 25: token
                "\"UUID\" TEXT ," + // 26: uuid
                "\"IMEI\" TEXT ," + // 27: imei
                "\"ANDROID_ID\" TEXT ," + // 28: androidId
                "\"CHANNEL\" TEXT ," + // 29: channel
                "\"APP_VERSION\" TEXT ," + // 30: appVersion
                "\"ANDROID_VERSION\" TEXT ," + // 31: androidVersion
                "\"MOBILE_BRAND\" TEXT ," + // 32: mobileBrand
                "\"MOBILE_MODEL\" TEXT ," + // 33: mobileModel
                "\"NET_TYPE\" TEXT);"); // 34: netType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true, IF EXISTS is added, so dropping a missing table is a no-op rather
        // than an error; dropping removes every stored log row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTION_LOG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ActionLog entity) {
        // Resets all 35 parameters to NULL first. Each nullable field below is bound only when
        // set, so without this a skipped parameter would keep a value bound by an earlier call on
        // the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite picks the next key on insert; a set id is
        // written as the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are bound unconditionally because they cannot be null. Parameter
        // indexes are 1-based, one more than the Property ordinal: actionType has ordinal 1 and
        // goes to parameter 2.
        stmt.bindLong(2, entity.getActionType());

        String actionName = entity.getActionName();
        // Every string field follows this pattern: it is bound with bindString when set and
        // otherwise left NULL by clearBindings. An empty string is bound as a value, so "" and
        // null stay distinct in the table.
        if (actionName != null) {
            stmt.bindString(3, actionName);
        }
        // operationTime, ordinal 3, goes to parameter 4; a log built without the int constructor
        // writes 0 here.
        stmt.bindLong(4, entity.getOperationTime());

        String topPage = entity.getTopPage();
        if (topPage != null) {
            stmt.bindString(5, topPage);
        }

        String currentPage = entity.getCurrentPage();
        if (currentPage != null) {
            stmt.bindString(6, currentPage);
        }

        String pageName = entity.getPageName();
        if (pageName != null) {
            stmt.bindString(7, pageName);
        }

        String articleId = entity.getArticleId();
        if (articleId != null) {
            stmt.bindString(8, articleId);
        }

        String articleType = entity.getArticleType();
        if (articleType != null) {
            stmt.bindString(9, articleType);
        }

        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(10, category);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(11, title);
        }

        // publishTime is the only nullable number, and bindLong unboxes it, so the null check must
        // come first.
        Long publishTime = entity.getPublishTime();
        if (publishTime != null) {
            stmt.bindLong(12, publishTime);
        }

        String jokeUserId = entity.getJokeUserId();
        if (jokeUserId != null) {
            stmt.bindString(13, jokeUserId);
        }

        String jokeNickname = entity.getJokeNickname();
        if (jokeNickname != null) {
            stmt.bindString(14, jokeNickname);
        }
        // videoDuration, ordinal 14, goes to parameter 15 and is written even when it is 0.
        stmt.bindLong(15, entity.getVideoDuration());

        String topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindString(16, topicId);
        }

        String topicName = entity.getTopicName();
        if (topicName != null) {
            stmt.bindString(17, topicName);
        }

        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(18, linkUrl);
        }

        String otherUseId = entity.getOtherUseId();
        if (otherUseId != null) {
            stmt.bindString(19, otherUseId);
        }

        String reason = entity.getReason();
        if (reason != null) {
            stmt.bindString(20, reason);
        }

        String reportType = entity.getReportType();
        if (reportType != null) {
            stmt.bindString(21, reportType);
        }

        String reportReason = entity.getReportReason();
        if (reportReason != null) {
            stmt.bindString(22, reportReason);
        }

        String reportContentId = entity.getReportContentId();
        if (reportContentId != null) {
            stmt.bindString(23, reportContentId);
        }

        String reportContentAuthorId = entity.getReportContentAuthorId();
        if (reportContentAuthorId != null) {
            stmt.bindString(24, reportContentAuthorId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(25, userId);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(26, token);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(27, uuid);
        }

        String imei = entity.getImei();
        if (imei != null) {
            // imei, ordinal 27, goes to parameter 28; like every string field it is stored exactly
            // as given, with no trimming or length limit applied here.
            stmt.bindString(28, imei);
        }

        String androidId = entity.getAndroidId();
        if (androidId != null) {
            stmt.bindString(29, androidId);
        }

        String channel = entity.getChannel();
        if (channel != null) {
            stmt.bindString(30, channel);
        }

        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(31, appVersion);
        }

        String androidVersion = entity.getAndroidVersion();
        if (androidVersion != null) {
            stmt.bindString(32, androidVersion);
        }

        String mobileBrand = entity.getMobileBrand();
        if (mobileBrand != null) {
            stmt.bindString(33, mobileBrand);
        }

        String mobileModel = entity.getMobileModel();
        if (mobileModel != null) {
            stmt.bindString(34, mobileModel);
        }

        String netType = entity.getNetType();
        if (netType != null) {
            // netType, ordinal 34, fills the last parameter, 35, matching the 35 columns in
            // createTable.
            stmt.bindString(35, netType);
        }
    }

    /**
     * Performs the same steps as the DatabaseStatement overload, for Android's SQLiteStatement.
     * The two bodies must stay identical, or stored rows would differ depending on which statement
     * type is used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ActionLog entity) {
        // Needed for the same reason as in the other overload: the bind-when-present steps rely on
        // every parameter starting as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getActionType());

        String actionName = entity.getActionName();
        if (actionName != null) {
            stmt.bindString(3, actionName);
        }
        stmt.bindLong(4, entity.getOperationTime());

        String topPage = entity.getTopPage();
        if (topPage != null) {
            stmt.bindString(5, topPage);
        }

        String currentPage = entity.getCurrentPage();
        if (currentPage != null) {
            stmt.bindString(6, currentPage);
        }

        String pageName = entity.getPageName();
        if (pageName != null) {
            stmt.bindString(7, pageName);
        }

        String articleId = entity.getArticleId();
        if (articleId != null) {
            stmt.bindString(8, articleId);
        }

        String articleType = entity.getArticleType();
        if (articleType != null) {
            stmt.bindString(9, articleType);
        }

        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(10, category);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(11, title);
        }

        Long publishTime = entity.getPublishTime();
        if (publishTime != null) {
            stmt.bindLong(12, publishTime);
        }

        String jokeUserId = entity.getJokeUserId();
        if (jokeUserId != null) {
            stmt.bindString(13, jokeUserId);
        }

        String jokeNickname = entity.getJokeNickname();
        if (jokeNickname != null) {
            stmt.bindString(14, jokeNickname);
        }
        stmt.bindLong(15, entity.getVideoDuration());

        String topicId = entity.getTopicId();
        if (topicId != null) {
            stmt.bindString(16, topicId);
        }

        String topicName = entity.getTopicName();
        if (topicName != null) {
            stmt.bindString(17, topicName);
        }

        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(18, linkUrl);
        }

        String otherUseId = entity.getOtherUseId();
        if (otherUseId != null) {
            stmt.bindString(19, otherUseId);
        }

        String reason = entity.getReason();
        if (reason != null) {
            stmt.bindString(20, reason);
        }

        String reportType = entity.getReportType();
        if (reportType != null) {
            stmt.bindString(21, reportType);
        }

        String reportReason = entity.getReportReason();
        if (reportReason != null) {
            stmt.bindString(22, reportReason);
        }

        String reportContentId = entity.getReportContentId();
        if (reportContentId != null) {
            stmt.bindString(23, reportContentId);
        }

        String reportContentAuthorId = entity.getReportContentAuthorId();
        if (reportContentAuthorId != null) {
            stmt.bindString(24, reportContentAuthorId);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(25, userId);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(26, token);
        }

        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(27, uuid);
        }

        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(28, imei);
        }

        String androidId = entity.getAndroidId();
        if (androidId != null) {
            stmt.bindString(29, androidId);
        }

        String channel = entity.getChannel();
        if (channel != null) {
            stmt.bindString(30, channel);
        }

        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(31, appVersion);
        }

        String androidVersion = entity.getAndroidVersion();
        if (androidVersion != null) {
            stmt.bindString(32, androidVersion);
        }

        String mobileBrand = entity.getMobileBrand();
        if (mobileBrand != null) {
            stmt.bindString(33, mobileBrand);
        }

        String mobileModel = entity.getMobileModel();
        if (mobileModel != null) {
            stmt.bindString(34, mobileModel);
        }

        String netType = entity.getNetType();
        if (netType != null) {
            stmt.bindString(35, netType);
        }
    }

    /**
     * offset is the cursor index of this entity's first column, so the key is at offset + 0; a
     * NULL _id yields null, not 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ActionLog readEntity(Cursor cursor, int offset) {
        // Built with the no-argument constructor, so operationTime is not stamped with the current
        // time; the next call overwrites every field from the row.
        ActionLog entity = new ActionLog();
        // Delegates to the three-argument form, so both ways of reading stay in step.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ActionLog entity, int offset) {
        // Each field is read from offset plus its ordinal. Nullable columns go through isNull
        // first, because the Cursor implementation decides what getLong or getString return for
        // NULL; a NULL column becomes a null field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // NOT NULL columns are read directly; getInt returns the stored actionType.
        entity.setActionType(cursor.getInt(offset + 1));
        entity.setActionName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // operationTime comes back as the stored millisecond value, not the current time.
        entity.setOperationTime(cursor.getLong(offset + 3));
        entity.setTopPage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCurrentPage(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPageName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setArticleId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setArticleType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCategory(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTitle(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        // publishTime is boxed to a Long only when the column holds a value.
        entity.setPublishTime(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setJokeUserId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setJokeNickname(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // videoDuration, at offset + 14, is read without isNull like the other primitives.
        entity.setVideoDuration(cursor.getInt(offset + 14));
        entity.setTopicId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTopicName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLinkUrl(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setOtherUseId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setReason(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setReportType(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setReportReason(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setReportContentId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setReportContentAuthorId(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setUserId(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setToken(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setUuid(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setImei(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setAndroidId(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setChannel(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setAppVersion(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setAndroidVersion(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setMobileBrand(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setMobileModel(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        // Offset + 34 is the last column, so this method needs all 35 columns present from offset
        // onward.
        entity.setNetType(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
    }

    /**
     * Copies the rowid that SQLite assigned into the entity and returns it as the key. Because _id
     * is INTEGER PRIMARY KEY, rowid and _id are the same value. For example, the first insert into
     * an empty table gets rowId 1 and the entity's id becomes 1, so later updates and deletes find
     * that row.
     */
    @Override
    protected final Long updateKeyAfterInsert(ActionLog entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one not yet inserted, since its id is null then.
     */
    @Override
    public Long getKey(ActionLog entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reads entity.getId() without a null check, so the entity must not be null; returns true once
     * an id has been set by hand or assigned on insert.
     */
    @Override
    public boolean hasKey(ActionLog entity) {
        return entity.getId() != null;
    }

    /**
     * Declares that ActionLog objects can be changed in place, as updateKeyAfterInsert and the
     * three-argument readEntity do.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
