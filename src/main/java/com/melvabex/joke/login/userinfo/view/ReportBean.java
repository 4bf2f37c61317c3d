/*
 * Plain data for one report row. It is Serializable, so rows can be put in a Bundle or Intent.
 */
package com.melvabex.joke.login.userinfo.view;

import java.io.Serializable;

/**
 * 举报列表中的一行：type 1 为分类标题（hasMore 为“其他”，点击后填写原因），type 2 为可单选的举报原因
 */
public class ReportBean implements Serializable {

    public int type;
    public String title;
    public String desc;
    public boolean hasMore;
    /**
     * Starts false; only setChoose changes it, and the adapter reads it for highlighting.
     */
    public boolean choose;

    /**
     * The constructor leaves choose unset, so every new row starts unselected.
     */
    public ReportBean(int type, String title, String desc, boolean hasMore) {
        this.type = type;
        this.title = title;
        this.desc = desc;
        this.hasMore = hasMore;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
