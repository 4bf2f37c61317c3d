/*
 * Resolves the search module's service lazily through the Router and forwards calls to it; when
 * none is registered, the boolean methods return false and getSearchView returns null. The
 * resolved service is cached, so the lookup repeats only until one is found.
 */
package com.melvabex.joke.componentservice.module.search;

import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.luojilab.component.componentlib.router.Router;

public class SearchServiceHelper {

    private static volatile SearchServiceHelper instance = null;

    private SearchService service;

    /**
     * Double-checked locking; the volatile instance field makes the built helper visible across
     * threads.
     */
    public static SearchServiceHelper getInstance() {
        if (instance == null) {
            synchronized (SearchServiceHelper.class) {
                if (instance == null) {
                    instance = new SearchServiceHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 跳转到searchActivity 并可输入
     */
    public boolean localShowSearchView() {
        createService();
        if (service == null) {
            return false;
        }
        return service.localShowSearchView();
    }

    /**
     * 判断是否能跳转到searchactivity
     */
    public boolean showSearchView() {
        createService();
        if (service == null) {
            return false;
        }
        return service.showSearchView();
    }

    /**
     * 获取主页hotword
     */
    public View getSearchView() {
        // Callers must handle null here, since no fallback View is created when the service is
        // missing.
        createService();
        if (service == null) {
             return null;
        }
        return service.getSearchView();

    }


    /**
     * ObjectUtils.isEmpty treats null as empty, so the Router is queried again on each call while
     * no service is cached.
     */
    private void createService() {
        if (ObjectUtils.isEmpty(service)) {
            service = (SearchService) Router.getInstance().getService(SearchService.class.getSimpleName());
        }
    }
}
