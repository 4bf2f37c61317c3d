/*
 * Serializable entry of a feedback picture list, where type marks either an add-picture slot (1)
 * or a picture (2) whose location is kept in url.
 */
package com.melvabex.joke.componentservice.module.my;

import java.io.Serializable;

public class FeedBackBean implements Serializable {

    public static final int TYPE_ADD_PICTURE = 1;

    public static final int TYPE_PICTURE = 2;

    public int type;

    public String url;

    public FeedBackBean() {}

    /**
     * Leaves url null, as an entry with no picture behind it.
     */
    public FeedBackBean(int type) {
        this.type = type;
    }

    public FeedBackBean(int type, String url) {
        this.type = type;
        this.url = url;

    }
}
