/*
 * Records user analytics events: every static method builds an ActionLog with a fixed numeric
 * event code and hands it to the DataAnalysisServiceHelper singleton to save. Where an event has
 * them, the method first attaches the related user id, a failure reason or the report details. The
 * class holds no state, so its methods can be called from anywhere and in any order. Its only
 * effect besides saving is the toast shown by report.
 */
package com.melvabex.joke.login;

import com.blankj.utilcode.util.ToastUtils;
import com.melvabex.joke.componentservice.db.table.ActionLog;
import com.melvabex.joke.componentservice.module.dataAnalysis.DataAnalysisServiceHelper;

/**
 * Has no fields, and no method checks its arguments: a null user id or reason is handed to the
 * ActionLog setter unchanged by this class.
 */
public class UserActionLog {

    /**
     * 取消关注用户成功数
     */
    public static void cancelAttentionUser(String otherUserId) {
        ActionLog actionLog = new ActionLog(301);
        // Follow and unfollow events have the same shape, differing only in event code. A change
        // to how the target user is recorded must be made in both.
        actionLog.setOtherUseId(otherUserId);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 关注用户成功
     */
    public static void attentionUser(String otherUserId) {
        ActionLog actionLog = new ActionLog(300);
        actionLog.setOtherUseId(otherUserId);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 登录成功数
     */
    public static void loginSuccess() {
        DataAnalysisServiceHelper.getInstance().saveActionLog(new ActionLog(26));
    }

    /**
     * 登录失败数
     */
    public static void loginFail(String msg) {
        ActionLog actionLog = new ActionLog(27);
        // Failure events carry the caller's message as the reason. Success events such as
        // loginSuccess carry no extra data.
        actionLog.setReason(msg);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 点击注册数
     */
    public static void clickRegister() {
        DataAnalysisServiceHelper.getInstance().saveActionLog(new ActionLog(215));
    }

    /**
     * 注册成功数
     */
    public static void registerSuccess() {
        DataAnalysisServiceHelper.getInstance().saveActionLog(new ActionLog(37));
    }

    /**
     * 注册失败数
     */
    public static void registerFail(String errorMsg) {
        ActionLog actionLog = new ActionLog(216);
        actionLog.setReason(errorMsg);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 点击输入验证码次数
     */
    public static void inputVerifyCode() {
        DataAnalysisServiceHelper.getInstance().saveActionLog(new ActionLog(115));
    }

    /**
     * 点击更换头像
     */
    public static void clickUpdateAvatar() {
        DataAnalysisServiceHelper.getInstance().saveActionLog(new ActionLog(136));
    }

    /**
     * 修改昵称成功数
     */
    public static void updateNickNameSuccess() {
        DataAnalysisServiceHelper.getInstance().saveActionLog(new ActionLog(134));
    }

    /**
     * 修改昵称失败数
     */
    public static void updateNickNameFail(String errorMsg) {
        ActionLog actionLog = new ActionLog(135);
        actionLog.setReason(errorMsg);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 修改头像成功数
     */
    public static void updateAvatarSuccess() {
        DataAnalysisServiceHelper.getInstance().saveActionLog(new ActionLog(137));
    }

    /**
     * 修改头像失败数
     */
    public static void updateAvatarFail(String errorMsg) {
        ActionLog actionLog = new ActionLog(138);
        actionLog.setReason(errorMsg);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 进入个人主页
     */
    public static void entryPersonalHomepage(String otherUseId){
        ActionLog actionLog = new ActionLog(305);
        // Entering and refreshing a personal homepage both record the viewed user's id through
        // setOtherUseId, as the follow events do.
        actionLog.setOtherUseId(otherUseId);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 刷新个人主页
     */
    public static void refreshPersonalHomepage(String otherUseId){
        ActionLog actionLog = new ActionLog(306);
        actionLog.setOtherUseId(otherUseId);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 能获取到用户id的数量
     */
    public static void hasGetUserId(){
        // UserServiceImpl.saveUserId calls this method or noGetUserId, depending on whether the
        // incoming id was empty.
        ActionLog actionLog = new ActionLog(321);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 没有用户id的数量
     */
    public static void noGetUserId(){
        ActionLog actionLog = new ActionLog(322);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }

    /**
     * 举报
     */
    public static void report(String type, String otherUseId, String contentId, String resason) {
        // The toast is shown before the event is built and saved, so the user sees the success
        // message even if saving throws.
        ToastUtils.showShort("举报成功");
        ActionLog actionLog = new ActionLog(326);
        // The report fields go into their own setters; setReportReason is separate from the
        // setReason used by failure events.
        actionLog.setReportType(type);
        actionLog.setReportContentAuthorId(otherUseId);
        actionLog.setReportContentId(contentId);
        actionLog.setReportReason(resason);
        DataAnalysisServiceHelper.getInstance().saveActionLog(actionLog);
    }
}
