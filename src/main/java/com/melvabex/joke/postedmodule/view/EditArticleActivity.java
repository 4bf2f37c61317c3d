/*
 * Hosts the post editor. The static start helpers put one of three type strings into the launching
 * Intent. createMVPFragment copies that string into the fragment's arguments under "type", and
 * init pairs the fragment with a new PublishArticlePresenter. The fragment reads the "type"
 * argument to decide whether to open a picker right away.
 */
package com.melvabex.joke.postedmodule.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.luojilab.router.facade.annotation.RouteNode;
import com.melvabex.joke.baselibrary.base.BaseMvpActivity;
import com.melvabex.joke.baselibrary.utils.MvpUtils;
import com.melvabex.joke.postedmodule.PublishArticlePresenter;

/**
 * Registered with the component router under the /post path.
 */
@RouteNode(path = "/post", desc = "发帖")
public class EditArticleActivity extends BaseMvpActivity<EditArticleFragment> {
    /**
     * This key and these values must match the constants in EditArticleFragment, which compares
     * the "type" argument against the same strings.
     */
    private static final String INTENT_KEY_TYPE = "intent_key_type";
    private static final String INTENT_TYPE_PHOTO = "intent_type_photo";

    private static final String INTENT_TYPE_VIDEO = "intent_type_video";


    private static final String INTENT_TYPE_TEXT = "intent_type_text";

    private String stringExtra;

    @Override
    protected void init(@Nullable Bundle savedInstanceState, EditArticleFragment fragment) {
        //绑定M层、P层与V层
        PublishArticlePresenter publishArticlePresenter = new PublishArticlePresenter();
        // The presenter gets the passed fragment as its view; every init call makes a fresh
        // presenter.
        MvpUtils.bindViewAndPresenter(publishArticlePresenter, fragment);
    }

    @Override
    protected EditArticleFragment createMVPFragment() {
        EditArticleFragment editArticleFragment = new EditArticleFragment();
        // Without the extra, stringExtra is null, and the fragment then opens no picker, just as
        // for a text post.
        stringExtra = getIntent().getStringExtra(INTENT_KEY_TYPE);

        Bundle bundle = new Bundle();
        bundle.putString("type",stringExtra);
        editArticleFragment.setArguments(bundle);

        return editArticleFragment;
    }

    /**
     * Starts the editor with no picker opened first.
     */
    public static void startActivityForText(Context context) {
        Intent intent = getNewIntent(context, EditArticleActivity.class);
        intent.putExtra(INTENT_KEY_TYPE, INTENT_TYPE_TEXT);
        context.startActivity(intent);
    }

    public static void startActivityForPhoto(Context context) {
        Intent intent = getNewIntent(context, EditArticleActivity.class);
        intent.putExtra(INTENT_KEY_TYPE, INTENT_TYPE_PHOTO);
        context.startActivity(intent);
    }

    public static void startActivityForVideo(Context context) {
        Intent intent = getNewIntent(context, EditArticleActivity.class);
        intent.putExtra(INTENT_KEY_TYPE, INTENT_TYPE_VIDEO);
        context.startActivity(intent);
    }
}
