/*
 * Declares the contract for the feed list of DynamicBean items: the presenter loads a first or
 * next page and gives a title, and the view receives the lists and ends the loading animation.
 */
package com.melvabex.joke.jokemodule.personnel.dynamicold;

import com.melvabex.joke.baselibrary.base.BasePresenter;
import com.melvabex.joke.baselibrary.base.BaseView;
import com.melvabex.joke.componentservice.module.joke.bean.DynamicBean;

import java.util.List;

@Deprecated
public class DynamicContract {

    public interface Presenter extends BasePresenter {
        void loadData(boolean isRefresh);
        String getTitle();
    }

    public interface View extends BaseView<Presenter> {
         void fillData(List<DynamicBean> allList, List<DynamicBean> newList, boolean isRefresh);

         void finishLoadingAnim(boolean isRefresh, boolean isEmptyResult);
    }

}
