/*
 * Records user actions for analytics. Each public method builds an ActionLog with a fixed numeric
 * code and hands it to the DataAnalysisServiceHelper singleton for saving. The two failure methods
 * also attach a reason. The boolean entry points choose between a pair of codes for a setting's on
 * and off states. Nothing is stored between calls.
 */
package com.melvabex.joke.mymodule;

import com.melvabex.joke.componentservice.db.table.ActionLog;
import com.melvabex.joke.componentservice.module.dataAnalysis.DataAnalysisServiceHelper;

/**
 * 日志保存类
 */

public class MyActionLog {

    private static String TAG = MyActionLog.class.getSimpleName();

    //点击登录按钮
    public static void clickLoginAction() {
        // The code passed to the constructor is the only thing that tells the saved actions apart.
        ActionLog actionLog = new ActionLog(25);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    //点击我的评论
    public static void clickMyComment(){
        ActionLog actionLog = new ActionLog(220);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    //点击我的收藏
    public static void clickMyFavorite(){
        ActionLog actionLog = new ActionLog(213);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    //点击反馈
    public static void clickFeedBackAction() {
        ActionLog actionLog = new ActionLog(28);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    //提交反馈成功
    public static void commitFeedBackSuccess() {
        ActionLog actionLog = new ActionLog(29);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    //提交反馈失败
    public static void commitFeedBackFail(String reason) {
        ActionLog actionLog = new ActionLog(30);
        // The reason is set before saving, so the stored record carries it.
        actionLog.setReason(reason);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    //返回我的页面
    public static void returnMyFragement(){
        ActionLog actionLog = new ActionLog(113);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    //点击头像
    public static void clickUserAvatar(){
        ActionLog actionLog = new ActionLog(131);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    //点击昵称
    public static void clickNickName(){
        ActionLog actionLog = new ActionLog(133);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);

    }

    //填写个人信息
    public static void fillUserInfo(){
        ActionLog actionLog = new ActionLog(132);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    //点击版本更新
    public static void clickVersionUpdate(){
        ActionLog actionLog = new ActionLog(183);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    //点击行为:版本更新
    public static void versionUpdate() {
        // Separate from clickVersionUpdate (183) and from the failure log (184), so the three
        // version events are counted apart.
        ActionLog actionLog = new ActionLog(185);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    //检查版本更新失败
    public static void checkVersionUpdateFail(String reason){
        ActionLog actionLog = new ActionLog(184);
        actionLog.setReason(reason);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    //允许系统通知
    public static void allowSystemNotify(boolean isAllow) {
        // Example: allowSystemNotify(true) saves code 257 and allowSystemNotify(false) saves code
        // 258; both one-way helpers are private, so this method is the only way to log them.
        if (isAllow) {
            allowSystemNotify();
        } else {
            disallowSystemNotify();
        }
    }

    //不允许系统通知
    private static void disallowSystemNotify() {
        ActionLog actionLog = new ActionLog(258);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    //允许系统通知
    private static void allowSystemNotify() {
        ActionLog actionLog = new ActionLog(257);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    //内容推送
    public static void contentPush(boolean isOpen) {
        // contentPush(true) saves 252 and contentPush(false) saves 251, so in this pair the lower
        // code means the setting was closed.
        if (isOpen) {
            openContentPush();
        } else {
            closeContentPush();
        }
    }


    //关闭内容推送
    private static void closeContentPush() {
        ActionLog actionLog = new ActionLog(251);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    //开启内容推送
    private static void openContentPush() {
        ActionLog actionLog = new ActionLog(252);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }


    //视频播放设置
    public static void autoPlayVideoWIFI(boolean isAutoPlay) {
        // true saves 248 and false saves 249; the two one-way methods are also public and can be
        // called directly.
        if (isAutoPlay) {
            openAutoPlayVideoWIFI();
        } else {
            closeAutoPlayVideoWIFI();
        }
    }

    //打开 开启WIFI环境自动播放
    public static void openAutoPlayVideoWIFI() {
        ActionLog actionLog = new ActionLog(248);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    //关闭 开启WIFI环境自动播放
    public static void closeAutoPlayVideoWIFI() {
        ActionLog actionLog = new ActionLog(249);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }


    //非WIFI 播放视频设置
    public static void allowPlayVideoNoWIFI(boolean isAutoPlay) {
        // true saves 202 and false saves 203, through public one-way methods like the pair above.
        if (isAutoPlay) {
            openAllowPlayVideoNoWIFI();
        } else {
            closeAllowPlayVideoNoWIFI();
        }
    }

    //打开 允许非WIFI网络环境下播放视频
    public static void openAllowPlayVideoNoWIFI() {
        ActionLog actionLog = new ActionLog(202);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    //关闭 允许非WIFI网络环境下播放视频
    public static void closeAllowPlayVideoNoWIFI() {
        ActionLog actionLog = new ActionLog(203);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    //清空缓存
    public static void clearCache(){
        ActionLog actionLog = new ActionLog(204);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }
    //点击应用市场去评论
    public static void clickAppPraise(){
        ActionLog actionLog = new ActionLog(205);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }
}
