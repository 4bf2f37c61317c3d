/*
 * Presenter for the home screen that supplies joke categories to the view. On start it builds the
 * article data engine and shows the categories cached in shared preferences; only when that cache
 * is empty does it fetch them from the network. Each successful fetch overwrites the cache, and
 * only fetches made with init set push the result to the view.
 */
package com.melvabex.joke.jokemodule.home;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;
import com.melvabex.joke.baselibrary.base.BaseMvpPresenter;
import com.melvabex.joke.componentservice.db.table.JokeCategory;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.jokemodule.data.engine.ArticleDataEngine;
import com.melvabex.joke.jokemodule.data.engine.EngineFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends BaseMvpPresenter<HomeContract.View> implements HomeContract.Presenter {
    private ArticleDataEngine mDataEngine;
    /**
     * Shared-preferences key under which the last fetched category list is stored as JSON.
     */
    private final static String SP_KEY_CATEGORY_CACHE = "sp_key_category_cache";

    @Override
    public void start() {
        // The engine must exist before requestJokeCategory runs, since fillCachedJokeCategory may
        // call it right away.
        mDataEngine = EngineFactory.getInstance().buildEngine(ArticleDataEngine.class);
        fillCachedJokeCategory();
    }

    @Override
    public void destroy() {

    }


    @Override
    public void requestJokeCategory(final boolean init) {
        mDataEngine.getJokeCategory(new ApiServiceManager.NetCallback<List<JokeCategory>>() {

            @Override
            public void onFailed(ErrorMsg errorMsg) {
                // When an initial load fails, the view still gets a one-tab COMMEND list, so the
                // home screen has a page; the fragment's tryRequestTab treats that single tab as a
                // reason to fetch again.
                if (init){
                    List<JokeCategory> defaultTabList = new ArrayList<>();
                    JokeCategory temp = new JokeCategory("COMMEND", "推荐");
                    defaultTabList.add(temp);
                    getView().initTabTitle(defaultTabList);
                }
            }

            @Override
            public void onSucceed(List<JokeCategory> data) {
                // The list is cached on every success, even when init is false, in which case the
                // view is left alone and the new list is shown only on the next start.
                SPUtils.getInstance().put(SP_KEY_CATEGORY_CACHE, GsonUtils.toJson(data));
                if (init) {
                    getView().initTabTitle(data);
                }
            }
        });
    }

    @Override
    public void fillCachedJokeCategory() {
        String cacheJson = SPUtils.getInstance().getString(SP_KEY_CATEGORY_CACHE);
        Type listType = new TypeToken<List<JokeCategory>>() {
        }.getType();
        List<JokeCategory> categoryList = GsonUtils.fromJson(cacheJson, listType);
        // isEmpty treats a missing or unparsable cache, giving null, the same as an empty list;
        // both lead to a network request that rebuilds the tabs.
        if (ObjectUtils.isEmpty(categoryList)) {
            requestJokeCategory(true);
        } else {
            getView().initTabTitle(categoryList);
        }
    }
}
