/*
 * Hosts the collection list screen at route path /collectList. The base activity gets the fragment
 * from createMVPFragment, and init then creates a CollectListPresenter and links it and the
 * fragment to each other.
 */
package com.melvabex.joke.jokemodule.collect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.luojilab.router.facade.annotation.RouteNode;
import com.melvabex.joke.baselibrary.base.BaseMvpActivity;

@RouteNode(path = "/collectList")
public class CollectListActivity extends BaseMvpActivity<CollectListFragment> {

    @Override
    protected void init(@Nullable Bundle savedInstanceState, CollectListFragment mvpFragment) {
        // The presenter needs the view for its callbacks, and the fragment needs the presenter for
        // loading and uncollecting, so both links are set here.
        CollectListPresenter historyListPresenter = new CollectListPresenter();
        mvpFragment.setPresenter(historyListPresenter);
        historyListPresenter.setView(mvpFragment);
    }

    @Override
    protected CollectListFragment createMVPFragment() {
        return CollectListFragment.newInstance();
    }

    public static void startActivity(Context context) {
        // Builds the intent with the base class helper and starts it from the given context.
        Intent intent = getNewIntent(context, CollectListActivity.class);
        context.startActivity(intent);
    }
}
