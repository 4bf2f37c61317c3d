/*
 * Contract the search module exposes: a View for hosts to embed and two boolean-returning show
 * methods.
 */
package com.melvabex.joke.componentservice.module.search;

import android.view.View;

/**
 * 搜索模块对外提供的服务
 */
public interface SearchService {

    View getSearchView();

    boolean localShowSearchView();

    boolean showSearchView();
}
