/*
 * Presenter and view roles for a paged user list: the presenter loads pages, and the view shows
 * them and ends the refresh animations.
 */
package com.melvabex.joke.login.attention.user;

import com.melvabex.joke.baselibrary.base.BasePresenter;
import com.melvabex.joke.baselibrary.base.BaseStatusView;
import com.melvabex.joke.componentservice.db.table.UserInfo;

import java.util.List;

public class AttentionUserContract {

    public interface  Presenter extends BasePresenter {
        /**
         * The UserInfo is the last item shown, used as the paging cursor when refresh is false.
         */
        void loadData(UserInfo mUserInfo, boolean refresh);
    }

    public interface View<P extends Presenter> extends BaseStatusView<P> {
        void fillData(List<UserInfo> list, List<UserInfo> newData, boolean refresh);
        void finishLoadingAnim(boolean refresh, boolean noMoreData);
        void autoRefresh();
    }
}
