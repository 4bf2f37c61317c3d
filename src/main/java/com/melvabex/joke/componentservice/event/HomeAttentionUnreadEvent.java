/*
 * Stores a single boolean set by the constructor, not a count.
 */
package com.melvabex.joke.componentservice.event;

/** 未读数 */
public class HomeAttentionUnreadEvent {

    public boolean hasUnread;

    public HomeAttentionUnreadEvent(boolean hasUnread) {
        this.hasUnread = hasUnread;
    }
}
