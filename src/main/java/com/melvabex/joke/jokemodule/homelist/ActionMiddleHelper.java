/*
 * Tracks which article is crossing a horizontal middle line as the list scrolls. isEntering and
 * isExiting test a row's rectangle against the line and compare the article with the one last
 * saved. Callers act on those results through scrollEnterMiddleLine, which logs, saves the article
 * and notes the time, and scrollLeaveMiddleLine, which logs and clears it. A stay longer than one
 * second is saved to history.
 */
package com.melvabex.joke.jokemodule.homelist;

import android.content.Context;
import android.graphics.Rect;

import com.blankj.utilcode.util.LogUtils;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.jokemodule.util.JokeActionLog;

public class ActionMiddleHelper {

    private static final String TAG = "ActionMiddleHelper";

    private JokeArticle lastEnterModel;
    private long mLastEnterTime;

    public ActionMiddleHelper(){

    }
    
    public boolean isEntering(Rect rect, JokeArticle model, boolean isUpScroll, int line){
        int homeDividerHeight = isUpScroll ? 0 : 0;
        if (isUpScroll){
            if (rect.top < line && rect.bottom - homeDividerHeight > line){
                return !isSavedEnterModel(model);
            }
        }else{
            if (rect.bottom - homeDividerHeight > line && rect.top < line){
                return !isSavedEnterModel(model);
            }
        }
        return false;
    }

    /**
     * Compares by article id, so a different instance with the same id is still treated as
     * exiting.
     */
    public boolean isExiting(Rect rect, JokeArticle model, boolean isUpScroll, int line){
        int homeDividerHeight = isUpScroll ? 0 : 0;
        boolean lastModel = isSavedEnterModel(model);
        
        if (isUpScroll){
            if (lastModel && rect.bottom - homeDividerHeight < line) return true;
        }else{
            if (lastModel && rect.top > line) return true;
        }
        return false;
    }

    public void scrollEnterMiddleLine(JokeArticle article, Context activity){
        LogUtils.i("进入中线了scrollEnterMiddleLine ， articleId:"+article.getArticleId()+"--title:"+article.getTextContent());
        JokeActionLog.enterJokeListMiddleLine(article);
        setLastEnterModel(article);
        mLastEnterTime = System.currentTimeMillis();

    }

    public void scrollLeaveMiddleLine(JokeArticle article, Context activity){
        LogUtils.i("离开中线了 scrollLeaveMiddleLine ， articleId:"+article.getArticleId()+"--title:"+article.getTextContent());
        JokeActionLog.leaveJokeListMiddleLine(article);
        setLastEnterModel(null);
        // 离开中线的时间跟进入中线的时间超过一秒，计入历史数据中
        long leaveTime = System.currentTimeMillis();
        // The stay must be strictly longer than one second. Leaving 1500 ms after entering saves,
        // but exactly 1000 ms does not. The request passes a null callback.
        if (leaveTime - mLastEnterTime > 1000) {
            ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getArticleApiService().saveMyHistory(article.getArticleId()), null);
        }
    }

    /**
     * False if either article is null. The ids are compared with equals, so the saved article's id
     * must be non-null.
     */
    boolean isSavedEnterModel(JokeArticle dataAllBean){
        return lastEnterModel!=null && dataAllBean!=null && lastEnterModel.getArticleId().equals(dataAllBean.getArticleId());
    }

    public JokeArticle getLastEnterModel() {
        return lastEnterModel;
    }

    public void setLastEnterModel(JokeArticle lastEnterModel) {
        this.lastEnterModel = lastEnterModel;
    }
}
