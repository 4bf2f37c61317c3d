/*
 * Holds one recorded user action as a persisted row: what was done and when, the page and content
 * involved, report details, and the user, device and network fields that go with it. ActionLogDao
 * maps each field to a column of ACTION_LOG in declared order. It reads rows through the
 * no-argument constructor and the setters and writes them through the getters. Unset Long and
 * String fields are stored as SQL NULL, while the int and long fields sit in NOT NULL columns and
 * are stored as 0 when unset.
 */
package com.melvabex.joke.componentservice.db.table;

import java.io.Serializable;

/**
 * 实体类--用户行为日志：一次行为的类型、时间、所在页面与所涉内容，以及上传时附带的用户、设备与网络信息
 */
public class ActionLog implements Serializable {

    /**
     * Fixed version number; Java serialization rejects a stream whose value differs, so changing
     * it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null until the row is inserted; ActionLogDao then writes the generated row id back through
     * setId, and its hasKey tests this field for null.
     */
    private Long id;
    /**
     * Stored in a NOT NULL column, so a log built with the no-argument constructor and never given
     * a type is saved as 0.
     */
    private int actionType;
    private String actionName;
    /**
     * Milliseconds since the epoch, as returned by System.currentTimeMillis; the int constructor
     * stamps it, and otherwise it stays 0 unless set.
     */
    private long operationTime;
    private String topPage;
    private String currentPage;
    private String pageName;
    private String articleId;
    private String articleType;
    private String category;
    private String title;
    /**
     * Long rather than long, so an absent publish time is stored as NULL instead of 0.
     */
    private Long publishTime;
    private String jokeUserId;
    private String jokeNickname;
    /**
     * Primitive int, so an unset duration is stored as 0 and cannot be told apart from a zero
     * value.
     */
    private int videoDuration;
    private String topicId;
    private String topicName;
    private String linkUrl;
    private String otherUseId;
    private String reason;
    private String reportType;
    private String reportReason;
    private String reportContentId;
    private String reportContentAuthorId;
    /**
     * The fields from here to netType carry user, session, device and network details; nothing in
     * this class fills them, so each stays null and is stored as NULL until its setter is called.
     */
    private String userId;
    private String token;
    private String uuid;
    private String imei;
    private String androidId;
    private String channel;
    private String appVersion;
    private String androidVersion;
    private String mobileBrand;
    private String mobileModel;
    private String netType;

    /**
     * Used by ActionLogDao.readEntity, which then sets every field from the cursor row; by itself
     * it leaves operationTime at 0.
     */
    public ActionLog() {
    }

    /**
     * Stamps operationTime with the current wall-clock time, so the log should be built when the
     * action happens. id stays null, so inserting the object creates a new row.
     */
    public ActionLog(int actionType) {
        this.actionType = actionType;
        this.operationTime = System.currentTimeMillis();
    }

    public Long getId() {
        return id;
    }

    /**
     * ActionLogDao calls this after insert with the new row id. An id set by hand is bound as
     * parameter 1, so the row is written under that key.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public long getOperationTime() {
        return operationTime;
    }

    /**
     * Overrides the constructor's stamp; readEntity uses it to restore the stored time.
     */
    public void setOperationTime(long operationTime) {
        this.operationTime = operationTime;
    }

    public String getTopPage() {
        return topPage;
    }

    public void setTopPage(String topPage) {
        this.topPage = topPage;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleType() {
        return articleType;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(Long publishTime) {
        this.publishTime = publishTime;
    }

    public String getJokeUserId() {
        return jokeUserId;
    }

    public void setJokeUserId(String jokeUserId) {
        this.jokeUserId = jokeUserId;
    }

    public String getJokeNickname() {
        return jokeNickname;
    }

    public void setJokeNickname(String jokeNickname) {
        this.jokeNickname = jokeNickname;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getOtherUseId() {
        return otherUseId;
    }

    public void setOtherUseId(String otherUseId) {
        this.otherUseId = otherUseId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getReportReason() {
        return reportReason;
    }

    public void setReportReason(String reportReason) {
        this.reportReason = reportReason;
    }

    public String getReportContentId() {
        return reportContentId;
    }

    public void setReportContentId(String reportContentId) {
        this.reportContentId = reportContentId;
    }

    public String getReportContentAuthorId() {
        return reportContentAuthorId;
    }

    public void setReportContentAuthorId(String reportContentAuthorId) {
        this.reportContentAuthorId = reportContentAuthorId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public String getMobileBrand() {
        return mobileBrand;
    }

    public void setMobileBrand(String mobileBrand) {
        this.mobileBrand = mobileBrand;
    }

    public String getMobileModel() {
        return mobileModel;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }

    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

}
