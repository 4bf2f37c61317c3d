/*
 * Holds one public beRefresh flag, set by the constructor, for the new refresh state.
 */
package com.melvabex.joke.componentservice.event;

import java.io.Serializable;

/** 首页刷新状态变化 */
public class HomeBtnRefreshChangeEvent implements Serializable {
    public boolean beRefresh;

    public HomeBtnRefreshChangeEvent(boolean beRefresh) {
        this.beRefresh = beRefresh;
    }
}
