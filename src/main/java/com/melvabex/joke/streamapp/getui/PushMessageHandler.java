/*
 * Reads the action and ids that a push put into a launch Intent and opens the matching screen from
 * the wrapped Activity. goto_detail and browser_goto_detail open article detail, and
 * browser_comment_detail opens comment detail. goto_detail also logs whether the tap came from a
 * Getui or a vendor notification. Any other or missing action does nothing, and every case except
 * goto_detail yields false.
 */
package com.melvabex.joke.streamapp.getui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.melvabex.joke.componentservice.module.joke.JokeUIRouterHelper;
import com.melvabex.joke.streamapp.MainActionLog;
import com.melvabex.joke.streamapp.R;

/**
 * 处理推送过来的消息，判断并处理跳转
 */

public class PushMessageHandler {
    public static final long PREPARE_TIMEOUT = 2 * 1000;
    private Activity mActivity;
    /**
     * Time of the last article detail start that failed; set to -1 after a successful start.
     */
    private long mLastPrepareGotoTime;
    /**
     * Id of the article whose detail start last failed, or null after a success.
     */
    private String mLastPrepareGotoArticleId;

    public PushMessageHandler(Activity activity) {
        this.mActivity = activity;

    }

    /**
     * 解析推送消息并跳转，仅 goto_detail 时返回 true
     */
    public boolean handlePushMessage(Intent intent) {
        String action = intent.getStringExtra("actionType");
        if (!TextUtils.isEmpty(action)) {
            switch (action) {
                case "goto_detail":
                    final String articleId = intent.getStringExtra("articleId");
                    gotoArticleDetail(articleId);
                    //打点
                    boolean gt = intent.getBooleanExtra("gt", false);
                    String gtArticleId = intent.getStringExtra("articleId");
                    if (gt) {
                        MainActionLog.clickGTNotification(gtArticleId);
                    } else {
                        MainActionLog.clickVendorNotification(gtArticleId);
                    }
                    // Only this case returns true; both browser cases break out of the switch and
                    // fall through to false.
                    return true;
                case "browser_goto_detail":
                    gotoArticleDetail(intent.getStringExtra("articleId"));
                    break;

                case "browser_comment_detail":
                    //跳转到评论详情页面
                    String articleId1 = intent.getStringExtra("articleId");
                    String commentId = intent.getStringExtra("commentId");
                    // The comment page opens from mActivity, as the article does. The ids are passed
                    // on even if null.
                    JokeUIRouterHelper.startCommentDetailActivity(mActivity, commentId, articleId1, true);
                    mActivity.overridePendingTransition(R.anim.activity_open, R.anim.activity_close);
                    break;

            }
        }
        return false;
    }


    /**
     * Null or empty ids are ignored. When the router reports the detail screen could not be
     * started, the id and the current time are kept; a successful start clears both.
     */
    private void gotoArticleDetail(String articleId) {
        if (!TextUtils.isEmpty(articleId)) {
            boolean ret = JokeUIRouterHelper.startJokeDetailActivity(mActivity, articleId);
            if (!ret) {
                mLastPrepareGotoArticleId = articleId;
                mLastPrepareGotoTime = System.currentTimeMillis();

            } else {
                mLastPrepareGotoArticleId = null;
                mLastPrepareGotoTime = -1;

            }
            LogUtils.v("推送！！！跳转到详情");
        }
    }


}
