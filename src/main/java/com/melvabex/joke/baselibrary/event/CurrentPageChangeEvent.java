/*
 * Carries the name of the page that became current, as one public string field.
 */
package com.melvabex.joke.baselibrary.event;

public class CurrentPageChangeEvent {
    public String currentPage;
    public CurrentPageChangeEvent(String currentPage) {
        this.currentPage = currentPage;
    }
}
