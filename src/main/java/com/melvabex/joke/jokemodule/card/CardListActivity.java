/*
 * Hosts the card list screen at route path /cardList. The base activity gets the fragment from
 * createMVPFragment, and init then creates a CardtListPresenter and links it and the fragment to
 * each other.
 */
package com.melvabex.joke.jokemodule.card;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.luojilab.router.facade.annotation.RouteNode;
import com.melvabex.joke.baselibrary.base.BaseMvpActivity;

@RouteNode(path = "/cardList")
public class CardListActivity extends BaseMvpActivity<CardListFragment> {

    @Override
    protected void init(@Nullable Bundle savedInstanceState, CardListFragment mvpFragment) {
        // Both links are needed: the fragment calls getPresenter() for loads and deletes, and the
        // presenter calls getView() to report results.
        CardtListPresenter cardtListPresenter = new CardtListPresenter();
        mvpFragment.setPresenter(cardtListPresenter);
        cardtListPresenter.setView(mvpFragment);
    }

    @Override
    protected CardListFragment createMVPFragment() {
        return CardListFragment.newInstance();
    }

    public static void startActivity(Context context) {
        // Builds the intent with the base class helper and starts it from the given context.
        Intent intent = getNewIntent(context, CardListActivity.class);
        context.startActivity(intent);
    }
}
