/*
 * Fetches hot words with the search API's getHotWords call, run through the shared
 * ApiServiceManager.
 */
package com.melvabex.joke.search.data.engine;

import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.module.search.SearchBean;

public class SearchDataEngineImpl implements SearchDataEngine {

    @Override
    public void getSearchHotWord(ApiServiceManager.NetCallback<SearchBean> callback) {
        // The anonymous callback forwards each outcome unchanged to the caller's callback, so a
        // failure yields onFailed with the same ErrorMsg and a success yields onSucceed with the
        // same SearchBean.
        ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getSearchApiService()
                        .getHotWords(),
                new ApiServiceManager.NetCallback<SearchBean>() {
                    @Override
                    public void onFailed(ErrorMsg errorMsg) {
                        callback.onFailed(errorMsg);
                    }

                    @Override
                    public void onSucceed(SearchBean output) {
                        callback.onSucceed(output);
                    }

                });
    }
}
