/*
 * Bundles a follow status code, a user ID string and a UserInfo record; the constructor stores all
 * three in public fields without checking them.
 */
package com.melvabex.joke.componentservice.event;

import com.melvabex.joke.componentservice.db.table.UserInfo;

import java.io.Serializable;

public class AttentionUserEvent implements Serializable {

    public UserInfo userInfo;
    public int followStatus;
    public String userId;

    public AttentionUserEvent(int followStatus, String userId, UserInfo userInfo) {
        this.followStatus = followStatus;
        this.userId = userId;
        this.userInfo = userInfo;
    }

}
