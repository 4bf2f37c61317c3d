/*
 * Declares the data engine the search presenter uses to fetch hot words.
 */
package com.melvabex.joke.search.data.engine;

import com.melvabex.joke.baselibrary.base.BaseDataEngine;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.module.search.SearchBean;

/**
 * 对应Presenter(借口和实现)
 * 将Model和Presenter做解耦, Presenter对Model的访问一律通过Engine进行。
 * 数据引擎层：负责处理数据相关的工作，避免presenter过于臃肿
 */
public interface SearchDataEngine extends BaseDataEngine {

    /**
     * The result arrives through the callback, not as a return value.
     */
    void getSearchHotWord(ApiServiceManager.NetCallback<SearchBean> netCallback);

}
