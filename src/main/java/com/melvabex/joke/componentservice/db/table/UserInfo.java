/*
 * Serializable holder for one user's data. UserInfoDao fills it from a USER_INFO row, and it can
 * also be filled directly through its setters. It carries identity, token, profile text, counters
 * and several long timestamps. userId is the field UserInfoDao treats as primary key, while id is
 * a separate plain column. Primitive fields default to 0 or false when never set, and
 * bindingMobile is the one boxed Boolean so that it can stay null.
 */
package com.melvabex.joke.componentservice.db.table;

import java.io.Serializable;

/**
 * 实体类--用户信息：登录用户存库，也是接口返回的用户数据
 */
public class UserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Must be non-null before UserInfoDao stores this object, since it maps to the NOT NULL
     * primary key column.
     */
    private String userId;
    private String id;
    private String token;
    private String nickName;
    private String headPic;
    /**
     * An int code stored in a NOT NULL column; this class places no limit on its values.
     */
    private int sex;
    private String signature;
    /**
     * Boxed so that an unknown value survives a database round trip: UserInfoDao stores null as
     * SQL NULL and reads NULL back as null.
     */
    private Boolean bindingMobile;
    private int fansNum;
    private int followNum;
    private int followStatus;
    private int upNum;
    private boolean recommend;
    /**
     * Like the other long fields, stored as an SQL INTEGER and read back with getLong, so the full
     * 64-bit value round-trips.
     */
    private long registerTime;
    private long sortId;
    private long timeCreated;
    private long systemTime;

    public UserInfo() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public Boolean getBindingMobile() {
        return bindingMobile;
    }

    public void setBindingMobile(Boolean bindingMobile) {
        this.bindingMobile = bindingMobile;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public int getUpNum() {
        return upNum;
    }

    public void setUpNum(int upNum) {
        this.upNum = upNum;
    }

    /**
     * Uses the getX form for a primitive boolean; UserInfoDao calls this exact name when binding
     * slot 13.
     */
    public boolean getRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public long getSortId() {
        return sortId;
    }

    public void setSortId(long sortId) {
        this.sortId = sortId;
    }

    public long getTimeCreated() {
        return timeCreated;
    }

    public void setTimeCreated(long timeCreated) {
        this.timeCreated = timeCreated;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    @Override
    public String toString() {
        return "UserInfo{userId='" + userId + "', nickName='" + nickName + "', sex=" + sex + ", followStatus=" + followStatus + "}";
    }
}
