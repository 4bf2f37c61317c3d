/*
 * Presenter that loads hot words through a reflectively built data engine and hands a success to
 * the view or a failure to a short toast.
 */
package com.melvabex.joke.search.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.melvabex.joke.baselibrary.base.BaseMvpPresenter;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.module.search.SearchBean;
import com.melvabex.joke.search.data.engine.EngineFactory;
import com.melvabex.joke.search.data.engine.SearchDataEngine;

public class SearchPresenter extends BaseMvpPresenter<SearchContract.View> implements SearchContract.Presenter {

    private SearchDataEngine mDataEngine;

    public SearchPresenter() {
        // The engine is built at construction, so getSearchHotWord can be called right after
        // setView.
        start();
    }

    @Override
    public void start() {
        mDataEngine = EngineFactory.getInstance().buildEngine(SearchDataEngine.class);
    }

    @Override
    public void getSearchHotWord() {
        mDataEngine.getSearchHotWord(new ApiServiceManager.NetCallback<SearchBean>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                // Shows the server's error text; the view is not told of failures.
                showToast(errorMsg.getMsg());
            }

            @Override
            public void onSucceed(SearchBean output) {
                // A view must be set through setView before the response arrives.
                getView().onGetSearchHotWordSuccess(output);
            }
        });
    }

    @Override
    public void destroy() {

    }

    private void showToast(String content) {
        ToastUtils.showShort(content);
    }
}
