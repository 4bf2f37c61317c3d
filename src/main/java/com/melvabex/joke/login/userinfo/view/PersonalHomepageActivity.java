/*
 * Hosts the personal home page as a routed screen. It reads the user id and tab index from the
 * launching intent, builds PersonalHomepageFragment from them, and gives that fragment a new
 * presenter linked to it in both directions. Activity results are also passed to the share service
 * when one is registered.
 */
package com.melvabex.joke.login.userinfo.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.luojilab.component.componentlib.router.Router;
import com.luojilab.router.facade.annotation.RouteNode;
import com.melvabex.joke.baselibrary.base.BaseMvpActivity;
import com.melvabex.joke.componentservice.module.share.ShareService;
import com.melvabex.joke.login.userinfo.presenter.PersonalHomepagePresenter;

@RouteNode(path = "/personalHomepageActivity", desc = "个人主页")
public class PersonalHomepageActivity extends BaseMvpActivity<PersonalHomepageFragment> {

    /**
     * Filled from the intent in createMVPFragment; userId is null if the extra is absent, and
     * chooseTab defaults to 0.
     */
    String userId;
    int chooseTab;
    @Override
    protected void init(@Nullable Bundle savedInstanceState, PersonalHomepageFragment mvpFragment) {
        PersonalHomepagePresenter presenter = new PersonalHomepagePresenter();
        // The presenter gets the fragment as its view and the fragment gets the presenter, so each
        // can call the other.
        presenter.setView(mvpFragment);
        mvpFragment.setPresenter(presenter);
    }

    @Override
    protected PersonalHomepageFragment createMVPFragment() {
        userId = getIntent().getStringExtra("userId");
        chooseTab = getIntent().getIntExtra("chooseTab", 0);
        return PersonalHomepageFragment.getInstance(userId,chooseTab);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Services are looked up by the interface's simple class name; a null result means no
        // share module is registered, and the result is then dropped.
        ShareService service = (ShareService) Router.getInstance().getService(ShareService.class.getSimpleName());
        if (service != null) {
            service.initQQshareCallBack(this, requestCode, resultCode, data);
        }
    }

    /**
     * Exposes the base class's current fragment, typed as the home page fragment.
     */
    public PersonalHomepageFragment getFragment(){
        return getCurrentFragment();
    }
}
