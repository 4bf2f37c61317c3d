/*
 * Builds ActionLog records and saves them through DataAnalysisServiceHelper. One is for a
 * successful share and is filled from the ShareBean. Two carry only a fixed code: a video download
 * click and a video download success.
 */
package com.melvabex.joke.testmodule.util;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.melvabex.joke.componentservice.db.table.ActionLog;
import com.melvabex.joke.componentservice.module.dataAnalysis.DataAnalysisServiceHelper;
import com.melvabex.joke.componentservice.module.share.bean.ShareBean;

public class ShareActionLog {

    public static void shareSuccessedAction(ShareBean shareBean, SHARE_MEDIA platfrom) {

        //分享成功 记录行为日志
        ActionLog actionLog = new ActionLog();
        // 记录帖id
        actionLog.setArticleId(shareBean.getArticleId());
        // 记录帖分类
        actionLog.setCategory(shareBean.getCategoryCode());
        // The title of the record comes from the bean's content, not from a separate title field.
        actionLog.setTitle(shareBean.getContent());

        // 在这里区分分享的平台
        switch (platfrom) {
            // 微信好友
            case WEIXIN:
                actionLog.setActionType(31);
                break;
            // 微信朋友圈
            case WEIXIN_CIRCLE:
                actionLog.setActionType(32);
                break;
            // 微博
            case SINA:
                actionLog.setActionType(33);
                break;
            case QQ:
                actionLog.setActionType(34);
                break;
        }
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);

    }

    public static void clickDownloadVideo() {
        // The record is built only from the code 282 and has no article fields.
        DataAnalysisServiceHelper.getInstance().saveActionLog(new ActionLog(282));
    }

    public static void DOWNLOAD_VIDEO_SUCCESSED() {
        DataAnalysisServiceHelper.getInstance().saveActionLog(new ActionLog(283));
    }
}
