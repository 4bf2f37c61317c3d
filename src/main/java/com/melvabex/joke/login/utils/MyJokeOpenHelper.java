package com.melvabex.joke.login.utils;

import android.content.Context;

import com.melvabex.joke.componentservice.db.table.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * Opens Joke.db, keeping its rows on an upgrade: tables that are missing are made, none is
 * dropped.
 */
public class MyJokeOpenHelper extends DaoMaster.DevOpenHelper {

    public MyJokeOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.createAllTables(db, true);
    }
}
