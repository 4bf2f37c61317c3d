/*
 * Declares the contract between a paged comment list and its presenter: the presenter loads a
 * first or next page and gives a title, and the view receives the accumulated and newest items and
 * ends loading.
 */
package com.melvabex.joke.jokemodule.personnel.dynamic.comment;

import com.melvabex.joke.componentservice.http.bean.MyCommentBean;
import com.melvabex.joke.jokemodule.personnel.mycomment.MyCommentContract;

import java.util.List;

public class DynamicCommentListContract {


    public interface Presenter extends MyCommentContract.Presenter{
        void loadData(boolean backgroundRefresh);

        String getTitle();
    }

    public interface View extends MyCommentContract.View<Presenter>{

        void fillData(List<MyCommentBean> allList, List<MyCommentBean> newList, boolean isRefresh);

        void finishLoadingAnim(boolean isRefresh, boolean isEmptyResult);
    }

}
