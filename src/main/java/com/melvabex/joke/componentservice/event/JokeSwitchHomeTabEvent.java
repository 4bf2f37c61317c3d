/*
 * Identifies a home tab either by code or by index; each constructor sets just one of them,
 * leaving tabIndex at 0 or tabCode null.
 */
package com.melvabex.joke.componentservice.event;

public class JokeSwitchHomeTabEvent {

    public int tabIndex;
    public String tabCode;

    public JokeSwitchHomeTabEvent(String tabCode) {
        this.tabCode = tabCode;
    }

    public JokeSwitchHomeTabEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }
}
