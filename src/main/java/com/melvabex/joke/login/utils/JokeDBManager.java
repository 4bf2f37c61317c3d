/*
 * Lazily opens the Joke.db database once per process and keeps a single greenDAO DaoSession for
 * it. The first getInstance call builds the session through MyJokeOpenHelper on the calling
 * thread, and getDaoSession then returns that same session to every caller.
 */
package com.melvabex.joke.login.utils;

import android.database.sqlite.SQLiteDatabase;

import com.blankj.utilcode.util.Utils;
import com.melvabex.joke.componentservice.db.table.DaoMaster;
import com.melvabex.joke.componentservice.db.table.DaoSession;

public class JokeDBManager {

    public static final String DB_NAME = "Joke.db";
    private DaoSession daoSession;




    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * manager to other threads.
     */
    private static volatile JokeDBManager instance = null;

    public static JokeDBManager getInstance() {

        if (instance == null) {
            synchronized (JokeDBManager.class) {
                if (instance == null) {
                    instance = new JokeDBManager();
                }
            }
        }
        return instance;
    }


    private JokeDBManager() {
        init();
    }


    private void init() {
        DaoMaster.DevOpenHelper helper = new MyJokeOpenHelper(Utils.getApp(), DB_NAME);
        SQLiteDatabase db = helper.getWritableDatabase();

        DaoMaster daoMaster = new DaoMaster(db);

        daoSession = daoMaster.newSession();

    }







    public DaoSession getDaoSession() {
        return daoSession;
    }

}
