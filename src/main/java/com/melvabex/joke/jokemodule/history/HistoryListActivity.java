/*
 * Screen that hosts the history list fragment, reachable through the router path on the class. It
 * pairs the fragment with a new presenter and forwards activity results to the share service.
 */
package com.melvabex.joke.jokemodule.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.luojilab.component.componentlib.router.Router;
import com.luojilab.router.facade.annotation.RouteNode;
import com.melvabex.joke.baselibrary.base.BaseMvpActivity;
import com.melvabex.joke.componentservice.module.share.ShareService;

@RouteNode(path = "/historyList")
public class HistoryListActivity extends BaseMvpActivity<HistoryListFragment> {

    @Override
    protected void init(@Nullable Bundle savedInstanceState, HistoryListFragment fragment) {
        // Each side gets a reference to the other: fragment calls reach the presenter, and
        // presenter results reach the fragment.
        HistoryListPresenter mPresent = new HistoryListPresenter();
        fragment.setPresenter(mPresent);
        mPresent.setView(fragment);
    }

    @Override
    protected HistoryListFragment createMVPFragment() {
        return HistoryListFragment.newInstance();
    }

    public static void startActivity(Context context) {
        Intent intent = getNewIntent(context, HistoryListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share service is looked up by its simple class name so QQ share results can be
        // delivered. If no service is registered, only the base handling runs.
        ShareService shareService = (ShareService) Router.getInstance().getService(ShareService.class.getSimpleName());
        if (shareService != null) {
            shareService.initQQshareCallBack(this, requestCode, resultCode, data);
        }
    }

}
