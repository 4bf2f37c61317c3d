/*
 * Opens the search screen by passing host "search" and path "/searchActivity" to
 * RouterUtils.goToActivity and returning its result.
 */
package com.melvabex.joke.componentservice.module.search;

import android.content.Context;

import com.melvabex.joke.componentservice.util.RouterUtils;

public class SearchUIRouterHelper {

    private static final String HOST = "search";
    private static final String SEARCH_ACTIVITY_PATH = "/searchActivity";

    public static boolean startSearchActivity(Context context) {
        return RouterUtils.goToActivity(context, HOST, SEARCH_ACTIVITY_PATH);
    }

}
