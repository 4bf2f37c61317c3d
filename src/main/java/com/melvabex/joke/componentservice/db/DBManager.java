/*
 * Lazily created singleton that opens the greenDAO database file named by DB_NAME and keeps the
 * DaoSession that getDaoSession hands out. initGreenDao must run first, and until it succeeds
 * getDaoSession returns null.
 */
package com.melvabex.joke.componentservice.db;

import android.content.Context;

import com.melvabex.joke.componentservice.db.table.DaoMaster;
import com.melvabex.joke.componentservice.db.table.DaoSession;
import com.melvabex.joke.componentservice.util.exception.utils.ExceptionSummary;
import com.melvabex.joke.componentservice.util.exception.utils.ExceptionUtils;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库管理：持有 greenDAO 的 DaoSession
 */
public class DBManager {

    public static final String DB_NAME = "joke_stream.db";

    /**
     * volatile, so a thread that passes the unlocked null check sees a fully built instance.
     */
    private static volatile DBManager instance;
    private DaoSession daoSession;

    public static DBManager getInstance() {
        if (instance == null) {
            synchronized (DBManager.class) {
                // Checked again under the lock, so two threads racing past the first check build
                // only one instance.
                if (instance == null) {
                    instance = new DBManager();
                }
            }
        }
        return instance;
    }

    private DBManager() {
    }

    /**
     * Opens the database. When that fails the tables are dropped and made anew; each failure is
     * reported.
     */
    public void initGreenDao(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        Database db;
        try {
            db = helper.getWritableDb();
            daoSession = new DaoMaster(db).newSession();
        } catch (Exception e) {
            ExceptionUtils.reportSimpleException(context, ExceptionSummary.INIT_DB_FAIL, e);
            try {
                db = helper.getWritableDb();
                // Recovery path: true adds IF EXISTS, so missing tables don't throw, and every
                // stored row is lost.
                DaoMaster.dropAllTables(db, true);
                DaoMaster.createAllTables(db, false);
                daoSession = new DaoMaster(db).newSession();
            } catch (Exception e1) {
                // If this also fails, the failure is only reported and daoSession keeps its
                // earlier value, which is null on a first call.
                ExceptionUtils.reportSimpleException(context, ExceptionSummary.RECREATE_DB_FAIL, e1);
            }
        }
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
