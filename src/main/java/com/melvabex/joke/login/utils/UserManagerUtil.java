/*
 * Keeps the current user in one in-memory UserInfo cache, backed by the UserInfo table of
 * DBManager's session; the row with the newest systemTime counts as current. Each save stamps
 * systemTime before insertOrReplace, so a later cache miss reloads the most recently saved row.
 * Database errors are logged and reported instead of thrown. getJokeUserInfo reads the same table
 * from JokeDBManager's separate Joke.db.
 */
package com.melvabex.joke.login.utils;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.Utils;
import com.melvabex.joke.componentservice.db.DBManager;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.db.table.UserInfoDao;
import com.melvabex.joke.componentservice.util.exception.utils.ExceptionUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class UserManagerUtil {

    /**
     * Cache of the current user. Null means the next getUserInfo queries the database.
     */
    private UserInfo userInfo;
    private String TAG=UserManagerUtil.class.getSimpleName();
    private static volatile UserManagerUtil instance = null;
    public static UserManagerUtil getInstance() {

        if (instance == null) {
            synchronized (UserManagerUtil.class) {
                if (instance == null) {
                    instance = new UserManagerUtil();
                }
            }
        }
        return instance;
    }

    private UserManagerUtil(){

    }

    /**
     * Null or empty input is ignored. A failed write clears the cache, so the cache never holds a
     * user whose write failed.
     */
    public synchronized void saveUserInfo(UserInfo userInfo) {
        if (ObjectUtils.isEmpty(userInfo)) {
            return;
        }
        LogUtils.eTag(TAG,"UserInfo::"+userInfo.toString());
        // Stamping the current time makes this row the newest, which is the order getUserInfo
        // sorts by.
        userInfo.setSystemTime(System.currentTimeMillis());
        try {
            DBManager.getInstance().getDaoSession().getUserInfoDao().insertOrReplace(userInfo);
            this.userInfo = userInfo;
        } catch (Exception e) {
            dealException(e);
            this.userInfo = null;
        }

    }

    /**
     * 查找数据库根据systemTime排序的第一个用户信息
     * @return userInfo
     */
    public synchronized UserInfo getUserInfo() {
        // A cache hit skips the database. On a miss, the query blocks the calling thread, and a
        // failed query is reported and returns null.
        if (!ObjectUtils.isEmpty(userInfo)) {
            return userInfo;
        }
        try {
            //my 注意  查询时候线程阻止
            QueryBuilder<UserInfo> queryBuilder = DBManager.getInstance().getDaoSession().getUserInfoDao().queryBuilder();
            List<UserInfo> list = queryBuilder.orderDesc(UserInfoDao.Properties.SystemTime).list();
            if (ObjectUtils.isEmpty(list)) {
                return null;
            } else {
                userInfo = list.get(0);//把第一个取出来是最新的
            }
        } catch (Exception e) {
            dealException(e);
        }

        return userInfo;
    }

    public String getUserId() {
        // Returns an empty string, not null, when no user is stored. After a successful load, the
        // second getUserInfo call is a cache hit.
        return getUserInfo() != null ? getUserInfo().getUserId() : "";
    }

    public String getToken() {
        return getUserInfo() != null ? getUserInfo().getToken() : "";
    }

    /**
     * An incoming user without a token keeps the currently stored token, so a profile update alone
     * does not log the user out.
     */
    public void updateUserInfo(UserInfo userInfo) {
        if (ObjectUtils.isEmpty(userInfo)) {
            return;
        }

        if (ObjectUtils.isEmpty(userInfo.getToken())) {
            userInfo.setToken(getToken());
        }
        saveUserInfo(userInfo);
    }

    /**
     * Logged in means the current user has a non-empty token. No stored user counts as logged out.
     */
    public boolean isLogin() {
        return !ObjectUtils.isEmpty(getToken());
    }

    /**
     * Keeps the user row but blanks its token, so isLogin turns false while the profile stays
     * available.
     */
    public void deleteTokenFromCache() {
        UserInfo userInfo = getUserInfo();
        if (ObjectUtils.isEmpty(userInfo)) {
            return;
        }

        if (!ObjectUtils.isEmpty(userInfo.getToken())) {
            userInfo.setToken("");
        }
        saveUserInfo(userInfo);
    }

    /**
     * With no stored user, a new UserInfo holding only the token is saved.
     */
    public void updateToken(String token) {
        UserInfo userInfo = getUserInfo();
        if (ObjectUtils.isEmpty(userInfo)) {
            userInfo = new UserInfo();
        }
        userInfo.setToken(token);
        saveUserInfo(userInfo);
    }
    private void dealException(Exception e) {
        LogUtils.e("操作数据库失败:" + Log.getStackTraceString(e));
        ExceptionUtils.reportSimpleException(getContext(), "操作数据库失败", e);
    }

    private Context getContext() {
        return Utils.getApp();

    }

    /**
     * Neither reads nor updates the cache. An empty table or a failed query returns null.
     */
    public UserInfo getJokeUserInfo() {
        //my 注意 这里会线程阻塞


        UserInfo userInfo = null;
        try {
            QueryBuilder<UserInfo> queryBuilder = JokeDBManager.getInstance().getDaoSession().getUserInfoDao().queryBuilder();
            List<UserInfo> list = queryBuilder.orderDesc(UserInfoDao.Properties.SystemTime).list();
            if (ObjectUtils.isEmpty(list)) {
                return null;
            } else {
                userInfo = list.get(0);//把第一个取出来是最新的

            }
        } catch (Exception e) {
            dealException(e);
        }

        return userInfo;


    }


}
