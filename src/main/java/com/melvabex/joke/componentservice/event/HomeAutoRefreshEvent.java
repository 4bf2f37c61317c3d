/*
 * Carries no data, and its explicit constructor does nothing, so only the type conveys meaning.
 */
package com.melvabex.joke.componentservice.event;

import java.io.Serializable;

/** 首页自动刷新事件 */
public class HomeAutoRefreshEvent implements Serializable {

    public HomeAutoRefreshEvent() {
    }
}
