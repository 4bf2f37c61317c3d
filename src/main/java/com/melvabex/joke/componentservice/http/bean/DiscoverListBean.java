/*
 * Serializable data holder for one discover-list entry. Plain getters and setters read and write
 * private fields with no checks, so nulls and any int values pass through unchanged, and the unset
 * ints and the boolean default to 0 and false.
 */
package com.melvabex.joke.componentservice.http.bean;

import java.io.Serializable;

public class DiscoverListBean implements Serializable {

    private int id;
    private String title;
    private String content;
    private String topicTypeId;
    private String coverUrl;
    private int pv;
    private int followNum;
    private String backUrl;
    private boolean follow;

    /**
     * The Discover-prefixed accessor pairs use names that differ from their fields: Thumburl reads
     * and writes coverUrl, and the Title and Content pairs read and write title and content.
     */
    public String getDiscoverThumburl() {
        return coverUrl;
    }

    public void setDiscoverThumburl(String discoverThumburl) {
        this.coverUrl = discoverThumburl;
    }

    public String getDiscoverTitle() {
        return title;
    }

    public void setDiscoverTitle(String discoverTitle) {
        this.title = discoverTitle;
    }

    public String getDiscoverContent() {
        return content;
    }

    public void setDiscoverContent(String discoverContent) {
        this.content = discoverContent;
    }

    public String getTopicTypeId() {
        return topicTypeId;
    }

    public void setTopicTypeId(String topicTypeId) {
        this.topicTypeId = topicTypeId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    /**
     * The Follow_num pair reads and writes followNum, so a name-based mapper sees a follow_num
     * property rather than followNum.
     */
    public int getFollow_num() {
        return followNum;
    }

    public void setFollow_num(int follow_num) {
        this.followNum = follow_num;
    }

    public int getPv() {
        return pv;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }
}
