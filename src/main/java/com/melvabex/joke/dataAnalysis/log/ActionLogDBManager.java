/*
 * Stores, reads and deletes ActionLog rows through the DAO session from DBManager, as a lazily
 * created singleton. Inserts run in an asynchronous transaction, while queries and deletes run on
 * the calling thread. Each method logs exceptions instead of throwing them.
 */
package com.melvabex.joke.dataAnalysis.log;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.melvabex.joke.componentservice.db.DBManager;
import com.melvabex.joke.componentservice.db.table.ActionLog;
import com.melvabex.joke.componentservice.db.table.ActionLogDao;

import java.util.List;

public class ActionLogDBManager {
    private String TAG = ActionLogDBManager.class.getSimpleName();

    private static volatile ActionLogDBManager instance;

    private ActionLogDBManager() {
    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static ActionLogDBManager getInstance() {
        if (instance == null) {
            synchronized (ActionLogDBManager.class) {
                if (instance == null) {
                    instance = new ActionLogDBManager();
                }
            }
        }
        return instance;
    }

    public void insertActionLog(final ActionLog actionLog) {
        try {
            // The async session runs the transaction on a background thread, so the row may not be
            // stored yet when this method returns. A queryActionLog right after may miss it.
            DBManager.getInstance().getDaoSession().startAsyncSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    LogUtils.iTag(TAG, "name:::" + Thread.currentThread().getName());
                    ActionLogDao jokeDao = DBManager.getInstance().getDaoSession().getActionLogDao();
                    // insertOrReplace overwrites a row with the same key instead of failing.
                    jokeDao.insertOrReplace(actionLog);
                }
            });
        } catch (Exception e) {
            LogUtils.e(Log.getStackTraceString(e));
        }
    }

    public List<ActionLog> queryActionLog(int count) {
        List<ActionLog> list = null;
        try {
            ActionLogDao dao = DBManager.getInstance().getDaoSession().getActionLogDao();
            // limit caps the number of rows returned; no ordering is set, so the rows come in the
            // query's default order.
            list = dao.queryBuilder().limit(count).list();
        } catch (Exception e) {
            LogUtils.e(Log.getStackTraceString(e));
        }
        LogUtils.e(TAG, "日志返回");
        // An empty result and a failed query both return null, never an empty list.
        if (!ObjectUtils.isEmpty(list)) {
            LogUtils.e(TAG, "日志返回：：" + list.size());
            return list;
        }
        return null;
    }

    public void deleteActionLog(List<Long> success) {
        try {
            if (ObjectUtils.isEmpty(success)) {
                return;
            }
            // Deletes all the given keys in one transaction; a null or empty list returns before
            // the database is touched.
            DBManager.getInstance().getDaoSession().getActionLogDao().deleteByKeyInTx(success);

        } catch (Exception e) {
            LogUtils.e(Log.getStackTraceString(e));
        }
    }

}
